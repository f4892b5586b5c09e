package unnamed;

import com.mytoptechs.almenex.direct.R;

/** Attribute arrays of the text widgets; index 14 of appCompatTextView is emojiCompatEnabled. */
public final class TextStyleables {
    public static final int[] appCompatTextView = R.styleable.AppCompatTextView;

    private TextStyleables() {
    }
}
