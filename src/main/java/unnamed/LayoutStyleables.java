/*
 * Holds the attribute arrays that LayoutState and LayoutVariant pass to obtainStyledAttributes.
 * Reads into the results use the matching R.styleable index constants.
 */
package unnamed;

import com.mytoptechs.almenex.direct.R;

/** Attribute arrays of the layout state-set tags, in the sorted order obtainStyledAttributes needs. */
public final class LayoutStyleables {
    public static final int[] stateSet = R.styleable.CspStateSet;
    public static final int[] state = R.styleable.CspState;
    public static final int[] variant = R.styleable.CspVariant;

    private LayoutStyleables() {
    }
}
