/*
 * Captures a text view, typeface and style, and applies them together through setTypeface when
 * run, so the change can be handed to anything that accepts a Runnable.
 */
package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

public final class TypefaceApplier implements Runnable {
    public final TextView textView;
    public final Typeface typeface;
    public final int style;

    public TypefaceApplier(TextView textView, Typeface typeface, int i) {
        this.textView = textView;
        this.typeface = typeface;
        this.style = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.textView.setTypeface(this.typeface, this.style);
    }
}
