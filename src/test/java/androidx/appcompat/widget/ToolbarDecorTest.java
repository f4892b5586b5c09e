/*
 * Builds the decor i on real Robolectric toolbars and checks three things. The first is what its
 * constructor takes from a themed or a plain toolbar. The second is which toolbar parts each
 * display-option value shows or hides. The third is when a click on the navigation button is
 * forwarded to a Window.Callback. Every expectation is read through the toolbar's own getters or
 * the decor's fields, so no mock of the toolbar is needed.
 */
package androidx.appcompat.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import com.mytoptechs.almenex.direct.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ToolbarDecorTest {
    private static Toolbar styled() {
        // The theme wrapper puts LibDecorTheme within reach of the toolbar and the decor. The
        // styled title, the styled subtitle and the inset of 16 all come from it.
        return new Toolbar(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.LibDecorTheme));
    }

    @Test
    public void styleIsAppliedAndNavClickReachesWindowOnceMenuPrepared() {
        Toolbar toolbar = styled();
        i decor = new i(toolbar, true);
        // 31 is binary 11111, so all five low bits start out set.
        assertEquals(31, decor.b);
        assertEquals("Styled title", toolbar.getTitle().toString());
        assertEquals(16, toolbar.getContentInsetStart());
        List<MenuItem> selected = new ArrayList<>();
        Class<?> type = Window.Callback.class;
        // A JDK dynamic proxy stands in for the window callback. It records the item of each
        // onMenuItemSelected call, answers true to methods returning boolean, and answers null to
        // the rest.
        decor.k = (Window.Callback) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("onMenuItemSelected")) selected.add((MenuItem) args[1]);
            return method.getReturnType() == boolean.class ? true : null;
        });
        View nav = null;
        for (int n = 0; n < toolbar.getChildCount(); n++) if (toolbar.getChildAt(n) instanceof ImageButton) nav = toolbar.getChildAt(n);
        nav.performClick();
        // While l is false the click must not reach the callback. Setting l is the only change
        // made before the second click.
        assertTrue(selected.isEmpty());
        decor.l = true;
        nav.performClick();
        assertEquals(android.R.id.home, selected.get(0).getItemId());
    }

    @Test
    public void displayBitsShowAndHideTheirParts() {
        Toolbar toolbar = styled();
        i decor = new i(toolbar, true);
        // a(2) keeps only the bit worth 2. The asserts show the title and navigation icon cleared,
        // d as the logo, and c detached from any parent.
        decor.a(2);
        assertNull(toolbar.getTitle());
        assertNull(toolbar.getNavigationIcon());
        assertSame(decor.d, toolbar.getLogo());
        assertNull(decor.c.getParent());
        decor.a(0);
        assertNull(toolbar.getLogo());
        // Turning all five bits on brings back the styled subtitle and shows o as the navigation
        // icon. It also swaps the logo from d to e and attaches c to the toolbar.
        decor.a(31);
        assertEquals("Styled subtitle", toolbar.getSubtitle().toString());
        assertSame(decor.o, toolbar.getNavigationIcon());
        assertSame(decor.e, toolbar.getLogo());
        assertSame(toolbar, decor.c.getParent());
    }

    @Test
    public void unstyledDecorTakesBitFourFromTheToolbarsIcon() {
        Toolbar plain = new Toolbar(RuntimeEnvironment.getApplication());
        Toolbar withNav = new Toolbar(RuntimeEnvironment.getApplication());
        withNav.setNavigationIcon(new ColorDrawable());
        // Without a style the decor starts at 11, binary 1011. A toolbar that already has a
        // navigation icon adds the bit worth 4, giving 15.
        assertEquals(11, new i(plain, false).b);
        assertEquals(15, new i(withNav, false).b);
        // The plain toolbar is left with no navigation description, while the one with an icon
        // gets Navigate up.
        assertNull(plain.getNavigationContentDescription());
        assertEquals("Navigate up", withNav.getNavigationContentDescription());
    }
}
