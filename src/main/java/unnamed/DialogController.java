/*
 * Holds the state for AppAlertDialog. The constructor reads three list layout ids from the
 * alertDialogStyle. Callers fill in the public title, icon, custom title, adapter, list view and
 * checked item. installContent, called from the dialog's onCreate, builds a vertical layout from
 * them. titleView and iconView are created only there, and they stay null when a custom title is
 * used. Fields set after installContent has run are not shown.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mytoptechs.almenex.direct.R;

/** Holds an alert dialog's parts and the list layouts of its style, and puts them in the dialog. */
public class DialogController {
    public final AppAlertDialog dialog;
    private final Context context;
    public final int listLayout;
    public final int listItemLayout;
    public final int singleChoiceLayout;
    public View customTitleView;
    public CharSequence title;
    public Drawable icon;
    public TextView titleView;
    public ImageView iconView;
    public ListAdapter adapter;
    public int checkedItem = -1;
    public ListView listView;

    public DialogController(Context context, AppAlertDialog dialog) {
        this.context = context;
        this.dialog = dialog;
        // Attributes come from the theme's alertDialogStyle with no default style resource; a
        // missing one reads as 0.
        TypedArray a = context.obtainStyledAttributes(null, R.styleable.CspAlertDialog, R.attr.alertDialogStyle, 0);
        listLayout = a.getResourceId(R.styleable.CspAlertDialog_listLayout, 0);
        listItemLayout = a.getResourceId(R.styleable.CspAlertDialog_listItemLayout, 0);
        singleChoiceLayout = a.getResourceId(R.styleable.CspAlertDialog_singleChoiceItemLayout, 0);
        // The TypedArray is recycled once the three ids are read, since it is a shared pooled
        // object.
        a.recycle();
    }

    /** Lays out the custom title, or the icon (shown only when set) and title, above the list. */
    void installContent() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // A custom title replaces the icon and title bar entirely; title and icon are then
        // ignored.
        if (customTitleView != null) {
            root.addView(customTitleView);
        } else {
            LinearLayout bar = new LinearLayout(context);
            iconView = new ImageView(context);
            iconView.setImageDrawable(icon);
            // GONE rather than INVISIBLE, so an absent icon takes no space next to the title.
            iconView.setVisibility(icon == null ? View.GONE : View.VISIBLE);
            titleView = new TextView(context);
            titleView.setText(title);
            bar.addView(iconView);
            bar.addView(titleView);
            root.addView(bar);
        }
        // The list appears only when the caller has created listView; an adapter alone adds
        // nothing.
        if (listView != null) {
            listView.setAdapter(adapter);
            // -1 means nothing is checked. checkedItem 2 checks the third row and scrolls to it,
            // and the check only takes effect if the list's choice mode allows it.
            if (checkedItem > -1) {
                listView.setItemChecked(checkedItem, true);
                listView.setSelection(checkedItem);
            }
            root.addView(listView);
        }
        // setContentView replaces any earlier content with this root.
        dialog.setContentView(root);
    }
}
