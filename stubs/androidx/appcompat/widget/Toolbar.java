// Stands in for AppCompat's Toolbar widget (an Android library archive, not usable here): the
// framework Toolbar already has every member the toolbar decor calls.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
