package androidx.appcompat.widget;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageButton;

import com.mytoptechs.almenex.direct.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A Toolbar used as the action bar under a theme with an action bar style. */
@RunWith(RobolectricTestRunner.class)
public class ToolbarDecorExample {
    @Test
    public void run() {
        Toolbar toolbar = new Toolbar(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.LibDecorTheme));
        i decor = new i(toolbar, true);
        System.out.println("options " + decor.b + ": title '" + toolbar.getTitle() + "', subtitle '" + toolbar.getSubtitle()
                + "', logo " + (toolbar.getLogo() != null) + ", nav '" + toolbar.getNavigationContentDescription()
                + "', inset " + toolbar.getContentInsetStart() + ", children " + toolbar.getChildCount());
        decor.a(decor.b & ~(8 | 16));
        System.out.println("without title and custom view: title " + toolbar.getTitle() + ", children " + toolbar.getChildCount());
        for (int n = 0; n < toolbar.getChildCount(); n++) {
            View child = toolbar.getChildAt(n);
            if (child instanceof ImageButton) {
                System.out.println("nav click before the menu is prepared: " + child.performClick());
            }
        }
    }
}
