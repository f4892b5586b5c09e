/*
 * The descriptor and transaction code are shared constants; the proxy and the service side must
 * use the same values to reach each other.
 */
package unnamed;

import android.os.IInterface;

/** The billing override service: transaction 1 takes [packageName, operation, callback binder]. */
public interface BillingOverrideService extends IInterface {
    String DESCRIPTOR = "unnamed.BillingOverrideService";
    int GET_BILLING_OVERRIDE = 1;
}
