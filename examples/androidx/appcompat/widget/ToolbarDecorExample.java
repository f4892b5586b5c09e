/*
 * Builds a Toolbar that reads its attributes from LibDecorTheme and wraps it in i with true. It
 * prints i's b with the toolbar's title, navigation content description and child count, then
 * prints title and child count again after a(2).
 */
package androidx.appcompat.widget;

import android.view.ContextThemeWrapper;

import com.mytoptechs.almenex.direct.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToolbarDecorExample {
    @Test
    public void run() {
        Toolbar toolbar = new Toolbar(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.LibDecorTheme));
        i decor = new i(toolbar, true);
        System.out.println("options " + decor.b + ": " + toolbar.getTitle() + ", nav '" + toolbar.getNavigationContentDescription()
                + "', views " + toolbar.getChildCount());
        decor.a(2);
        System.out.println("options 2: " + toolbar.getTitle() + ", views " + toolbar.getChildCount());
    }
}
