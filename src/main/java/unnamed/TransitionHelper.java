/*
 * Computes a view's screen rectangle from its on-screen origin plus its current size.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

/** Helper of fragment transitions. */
public class TransitionHelper {
    /** Sets rect to the view's bounds in screen coordinates. */
    public static void getBoundsOnScreen(View view, Rect rect) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // A view at (10, 40) sized 100 by 50 gives 10, 40, 110, 90.
        rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
