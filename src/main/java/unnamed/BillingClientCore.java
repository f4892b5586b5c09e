/*
 * Holds the context and acts as the ServiceConnection for the billing override service.
 * bindOverrideService asks the platform to bind, the connection callbacks set or clear
 * overrideService, and logFailure writes a warning. overrideService is volatile because the
 * callbacks arrive on the main thread while other threads may read it. It is null before the
 * connection and after a disconnection.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/** The billing client's core: its context, the bound override service, and failure logging. */
public class BillingClientCore implements ServiceConnection {
    public final Context context;
    public volatile BillingOverrideService overrideService;

    public BillingClientCore(Context context) {
        this.context = context;
    }

    /** Binds the override service; it is set once connected. */
    public boolean bindOverrideService(ComponentName service) {
        // The result says whether the bind request was accepted, not whether the service is
        // connected. BIND_AUTO_CREATE creates the service if it is not running.
        return context.bindService(new Intent().setComponent(service), this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Each connection wraps the new binder in a fresh proxy.
        overrideService = new BillingOverrideProxy(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        overrideService = null;
    }

    public void logFailure(int reason, int operation, int responseCode) {
        // logFailure(2, 5, 6) logs "Failure 2 in operation 5, response 6" under tag BillingClient,
        // with no throwable.
        BillingLog.warn("BillingClient", "Failure " + reason + " in operation " + operation + ", response " + responseCode, null);
    }
}
