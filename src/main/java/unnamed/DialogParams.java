/*
 * A dialog builder fills this plain mutable holder before the dialog is made.
 * DialogItemClickListener then reads singleChoice and clickListener from it on every list click.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

/** What a dialog is built from: its title or custom title view, icon, list and listeners. */
public class DialogParams {
    public final Context context;
    public final LayoutInflater inflater;
    public View customTitleView;
    public CharSequence title;
    public Drawable icon;
    public ListAdapter adapter;
    public boolean singleChoice;
    /**
     * -1 means that no row is checked, because list positions start at 0.
     */
    public int checkedItem = -1;
    public DialogInterface.OnClickListener clickListener;
    public DialogKeyListener keyListener;

    public DialogParams(Context context) {
        this.context = context;
        // The inflater is fetched once from the context's system services.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
