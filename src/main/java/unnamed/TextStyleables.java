/*
 * Supplies the attribute array that is passed to obtainStyledAttributes for text views. A value's
 * index in the returned TypedArray is its position here. Reordering or inserting entries shifts
 * every index that readers rely on.
 */
package unnamed;

import static android.R.attr.*;

import com.mytoptechs.almenex.direct.R;

/** Text view attributes in id order, as obtainStyledAttributes needs; index 14 is emojiCompatEnabled. */
public final class TextStyleables {
    public static final int[] appCompatTextView = {textAppearance, drawableTop, drawableBottom, drawableLeft, drawableRight,
            drawableStart, drawableEnd, drawableTint, drawableTintMode, autoSizeTextType, autoSizeStepGranularity,
            autoSizePresetSizes, autoSizeMinTextSize, autoSizeMaxTextSize, R.attr.emojiCompatEnabled};

    private TextStyleables() {
    }
}
