/*
 * Holds a static reference to the generated ActionBar attribute array.
 */
package unnamed;

import com.mytoptechs.almenex.direct.R;

/** Attribute arrays of the action bar style, ordered as in res/values/lib.xml. */
public final class Styleables {
    public static final int[] actionBar = R.styleable.ActionBar;

    private Styleables() {
    }
}
