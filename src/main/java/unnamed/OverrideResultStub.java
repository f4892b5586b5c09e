/*
 * Turns binder transaction 1 into one listener call; any other code goes to BaseBinder's
 * onTransact.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

/** The callback binder: the service sends the answer as transaction 1 with one int. */
public class OverrideResultStub extends BaseBinder {
    static final String DESCRIPTOR = "unnamed.OverrideResultCallback";
    private final OverrideResultListener listener;

    public OverrideResultStub(OverrideResultListener listener) {
        super(1);
        this.listener = listener;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        // Throws SecurityException before any data is read if the caller wrote a different
        // interface token.
        data.enforceInterface(DESCRIPTOR);
        listener.onResult(data.readInt());
        // Returning true marks the transaction as handled.
        return true;
    }
}
