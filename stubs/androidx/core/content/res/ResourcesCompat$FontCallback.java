package androidx.core.content.res;

import android.graphics.Typeface;

/** Stand-in for AndroidX Core's font-load callback (named with a $ as its callers write it). */
public abstract class ResourcesCompat$FontCallback {
    public abstract void onFontRetrieved(Typeface typeface);

    /** Hands a loaded typeface to the callback. */
    public final void e(Typeface typeface) {
        onFontRetrieved(typeface);
    }
}
