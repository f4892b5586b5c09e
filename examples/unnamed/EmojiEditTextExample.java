/*
 * Sets up an EditText with EmojiEditTextHelper, wrapping its key listener and its input
 * connection, and fills it with text that holds multi-char emoji sequences. It deletes once with
 * the backspace key and once through the IME connection, printing the text after each delete.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmojiEditTextExample {
    @Test
    public void run() {
        EmojiRegistry registry = EmojiRegistry.init();
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        EmojiEditTextHelper helper = new EmojiEditTextHelper(edit);
        helper.readAttributes(null, 0);
        edit.setKeyListener(helper.filterKeyListener(edit.getKeyListener()));
        edit.setText("hi \uD83D\uDC4D\uD83C\uDFFD \u2600\uFE0F!");
        registry.load();
        // Puts the cursor just before the final "!", so both deletes act on the sequence ahead of
        // it.
        edit.setSelection(edit.length() - 1);
        edit.getKeyListener().onKeyDown(edit, edit.getText(), KeyEvent.KEYCODE_DEL, new KeyEvent(0, KeyEvent.KEYCODE_DEL));
        System.out.println("backspace: " + edit.getText());
        EditorInfo info = new EditorInfo();
        helper.wrapInputConnection(edit.onCreateInputConnection(info), info).deleteSurroundingText(2, 0);
        System.out.println("IME deletes 2 chars: " + edit.getText());
    }
}
