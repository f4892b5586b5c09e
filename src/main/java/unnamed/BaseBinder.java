/*
 * A service-side binder that attaches itself as the local interface under one of two descriptors.
 * A same-process lookup with that descriptor then finds this object.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Base of the service-side binder stubs; which picks the interface descriptor. */
public class BaseBinder extends Binder implements IInterface {
    static final String[] DESCRIPTORS = {BillingOverrideService.DESCRIPTOR, OverrideResultStub.DESCRIPTOR};

    /**
     * which 0 selects BillingOverrideService and 1 selects OverrideResultStub; any other index
     * throws ArrayIndexOutOfBoundsException.
     */
    protected BaseBinder(int which) {
        attachInterface(this, DESCRIPTORS[which]);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
