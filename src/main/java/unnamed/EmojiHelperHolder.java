package unnamed;

import android.widget.EditText;

/** Holds the emoji helper implementation of one EditText. */
public final class EmojiHelperHolder {
    public final Object impl;

    public EmojiHelperHolder(EditText editText) {
        Checks.checkNotNull(editText, "editText cannot be null");
        this.impl = new EmojiHelperImpl(editText);
    }
}
