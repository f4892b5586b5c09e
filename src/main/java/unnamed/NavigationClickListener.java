/*
 * Builds one home MenuItem up front and reuses it for every click.
 */
package unnamed;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.widget.i;

/** Sends navigation clicks to the window callback as the home item once the menu is prepared. */
public final class NavigationClickListener implements View.OnClickListener {
    private final i decor;
    private final MenuItem home;

    public NavigationClickListener(i decor) {
        this.decor = decor;
        // A throwaway PopupMenu only supplies a Menu for creating the item with id
        // android.R.id.home.
        this.home = new PopupMenu(decor.a.getContext(), decor.a).getMenu().add(0, android.R.id.home, 0, decor.h);
    }

    @Override
    public void onClick(View view) {
        // Clicks that come before both conditions hold are dropped.
        if (decor.k != null && decor.l) {
            decor.k.onMenuItemSelected(0, home);
        }
    }
}
