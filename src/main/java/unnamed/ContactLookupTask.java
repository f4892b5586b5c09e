/*
 * Run on a background thread: run asks MainActivity for the detail map of the picked contact, then
 * posts a DispatchRunnable tagged 11 with that map and the method result to the UI thread.
 */
package unnamed;

import android.net.Uri;

import com.almenex.locksmith_pro.MainActivity;

import java.util.Map;

/** Reads the picked contact's field off the main thread, then answers the request on the main thread. */
public final class ContactLookupTask implements Runnable {
    private final MainActivity activity;
    private final Uri uri;
    private final String key;
    private final MethodResult cb;

    public ContactLookupTask(MainActivity activity, Uri uri, String key, MethodResult cb) {
        this.activity = activity;
        this.uri = uri;
        this.key = key;
        this.cb = cb;
    }

    @Override
    public void run() {
        Map map;
        try {
            map = activity.queryContactDetails(uri, key);
        } catch (Exception e) {
            // IOException, or e.g. a SecurityException without READ_CONTACTS: answered as unreadable.
            map = null;
        }
        // The dispatch is posted whether or not the query failed, with a null map after a failure.
        activity.runOnUiThread(new DispatchRunnable(11, map, cb));
    }
}
