package androidx.fragment.app;

import android.util.Log;

/** Stand-in for AndroidX Fragment's FragmentManager: only its logging switch. */
public abstract class FragmentManager {
    public static boolean isLoggingEnabled(int level) {
        // Only the log tag's level counts here, whereas AndroidX also returns true once debug
        // logging has been switched on.
        return Log.isLoggable("FragmentManager", level);
    }
}
