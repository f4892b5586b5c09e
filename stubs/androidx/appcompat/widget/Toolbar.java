// Stands in for AppCompat's Toolbar (an Android library archive, not usable here); the framework
// Toolbar has every member the toolbar decor calls.
package androidx.appcompat.widget;

import android.content.Context;

public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context) {
        super(context);
    }
}
