/*
 * Stable ids equal to positions hold only while the item array's order stays fixed; ListView uses
 * stable ids to track checked items.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

/** The items of a dialog list; an item's id is its position. */
public class ChoiceItemAdapter extends ArrayAdapter<CharSequence> {
    public ChoiceItemAdapter(Context context, int resource, int textViewResourceId, CharSequence[] items) {
        super(context, resource, textViewResourceId, items);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
