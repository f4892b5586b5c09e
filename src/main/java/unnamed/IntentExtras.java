/*
 * Reads the stream Uri from an Intent and returns null when EXTRA_STREAM is absent.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

public final class IntentExtras {
    private IntentExtras() {
    }

    /** The Uri in EXTRA_STREAM, read with its type (API 33+). */
    public static Uri getStreamUri(Intent intent) {
        return intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
    }
}
