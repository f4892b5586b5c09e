/*
 * Ties BaseProxy to BillingOverrideService's descriptor, so every parcel it obtains carries that
 * interface token.
 */
package unnamed;

import android.os.IBinder;

/** The billing override service reached through its binder. */
public class BillingOverrideProxy extends BaseProxy implements BillingOverrideService {
    public BillingOverrideProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
