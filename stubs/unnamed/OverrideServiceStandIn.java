// Stands in for the store's billing override service (the service side): every operation is answered
// UNPAID unless a test sets another answer.
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

public class OverrideServiceStandIn extends AbstractBaseSetting {
    /** ITEM_NOT_OWNED: nothing was paid. */
    public static final int UNPAID = 8;
    private final Map<String, Integer> answers = new HashMap<>();

    public void setAnswer(String operation, int answer) {
        answers.put(operation, answer);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != GET_BILLING_OVERRIDE) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        data.readString();
        Integer answer = answers.get(data.readString());
        IBinder callback = data.readStrongBinder();
        Parcel out = Parcel.obtain();
        out.writeInterfaceToken(OverrideResultStub.DESCRIPTOR);
        out.writeInt(answer == null ? UNPAID : answer);
        try {
            callback.transact(1, out, null, IBinder.FLAG_ONEWAY);
        } finally {
            out.recycle();
        }
        return true;
    }
}
