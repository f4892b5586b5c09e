/*
 * Caller side of a binder interface. obtainData starts a Parcel with the interface token, the
 * caller writes the arguments, and transactOneway sends the parcel and recycles it. The descriptor
 * has to match the one the service attached.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Client side of a remote binder interface. */
public class BaseProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public Parcel obtainData() {
        Parcel data = Parcel.obtain();
        // The interface token comes first so the receiving side can check the call is meant for
        // this interface.
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public void transactOneway(Parcel data, int code) throws RemoteException {
        try {
            // FLAG_ONEWAY returns without waiting for the service, so no reply parcel is passed.
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            // The parcel is recycled even when transact throws, so callers must not touch data
            // after this call.
            data.recycle();
        }
    }
}
