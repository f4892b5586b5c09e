/*
 * The watcher is attached in the constructor, so each new instance adds one more EmojiTextWatcher
 * to the same EditText.
 */
package unnamed;

import android.widget.EditText;

/** Puts an EmojiTextWatcher on the EditText. */
public final class EmojiHelperImpl {
    public final EditText editText;
    public final EmojiTextWatcher textWatcher;

    public EmojiHelperImpl(EditText editText) {
        this.editText = editText;
        this.textWatcher = new EmojiTextWatcher(editText);
        editText.addTextChangedListener(textWatcher);
    }
}
