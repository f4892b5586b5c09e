package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An EditText set up the way an emoji-aware edit text widget does it. */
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
        System.out.println("typed before load, marked: " + edit.getText().getSpans(0, edit.length(), EmojiRegistry.Span.class).length);
        registry.load();
        System.out.println("after load, marked: " + edit.getText().getSpans(0, edit.length(), EmojiRegistry.Span.class).length);
        edit.setSelection(edit.length() - 1);
        edit.getKeyListener().onKeyDown(edit, edit.getText(), KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        System.out.println("backspace: " + edit.getText());
        EditorInfo info = new EditorInfo();
        helper.wrapInputConnection(edit.onCreateInputConnection(info), info).deleteSurroundingText(2, 0);
        System.out.println("IME deletes 2 chars: " + edit.getText());
    }
}
