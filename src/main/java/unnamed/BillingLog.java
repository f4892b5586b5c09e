/*
 * Routes billing warnings to Android's Log.w; with a null throwable only the message is logged.
 */
package unnamed;

import android.util.Log;

/** Billing log output. */
public final class BillingLog {
    private BillingLog() {
    }

    public static void warn(String tag, String message, Throwable t) {
        Log.w(tag, message, t);
    }
}
