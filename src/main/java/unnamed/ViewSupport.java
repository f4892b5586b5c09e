/*
 * Guards a platform call that exists from API 28. Older devices run the same code and simply get
 * no pane title.
 */
package unnamed;

import android.os.Build;
import android.view.View;

public final class ViewSupport {
    private ViewSupport() {
    }

    /** Sets the accessibility pane title where the platform has it (API 28+). */
    public static void setPaneTitle(View view, CharSequence title) {
        if (Build.VERSION.SDK_INT >= 28) {
            view.setAccessibilityPaneTitle(title);
        }
    }
}
