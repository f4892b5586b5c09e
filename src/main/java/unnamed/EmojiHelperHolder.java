/*
 * Builds an EmojiHelperImpl for the EditText on construction and exposes it only as an Object.
 */
package unnamed;

import android.widget.EditText;

/** Holds the emoji helper implementation of one EditText. */
public final class EmojiHelperHolder {
    public final Object impl;

    public EmojiHelperHolder(EditText editText) {
        this.impl = new EmojiHelperImpl(editText);
    }
}
