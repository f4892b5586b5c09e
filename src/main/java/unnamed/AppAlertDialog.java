/*
 * The constructor resolves the theme before the Dialog superclass applies it. It then makes a
 * DialogController that works with the dialog's themed context. Callers set the controller's
 * public fields, and onCreate has the controller build the view. Because the layout is built in
 * onCreate, fields changed after the dialog is first created are not laid out again.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;

import com.mytoptechs.almenex.direct.R;

/** An alert dialog whose title, icon and list its controller lays out when it is first shown. */
public class AppAlertDialog extends Dialog {
    public final DialogController controller;

    public AppAlertDialog(Context context, int themeResId) {
        super(context, resolveTheme(context, themeResId));
        // getContext returns the themed context of the dialog, so the controller reads its styled
        // attributes from the resolved theme.
        controller = new DialogController(getContext(), this);
    }

    /** A theme resource id is kept; anything else gives the context theme's alertDialogTheme. */
    public static int resolveTheme(Context context, int resId) {
        // Resource ids keep the package id in the top byte. The unsigned shift keeps ids with the
        // top bit set positive. 0x7f0b0001 gives 0x7f and is kept; 0 gives 0 and is resolved from
        // the attribute.
        if ((resId >>> 24) >= 1) {
            return resId;
        }
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.alertDialogTheme, value, true);
        // resourceId stays 0 when the theme does not define alertDialogTheme.
        return value.resourceId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller.installContent();
    }
}
