/*
 * Checks how EmojiEditTextHelper ties an EditText to EmojiRegistry. Text set before the registry
 * loads gets emoji spans once load runs, the wrapped key listener deletes a span whole, and the
 * enabled flag decides whether pending work still runs. setUp makes a fresh registry with init and
 * a helper over a new EditText. load is called explicitly, so each test controls when emoji data
 * becomes available. marked counts EmojiRegistry.Span objects across the whole text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.text.method.DigitsKeyListener;
import android.text.method.KeyListener;
import android.text.method.TextKeyListener;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.mytoptechs.almenex.direct.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmojiEditTextHelperTest {
    private EmojiRegistry registry;
    private EditText edit;
    private EmojiEditTextHelper helper;

    @Before
    public void setUp() {
        registry = EmojiRegistry.init();
        edit = new EditText(RuntimeEnvironment.getApplication());
        helper = new EmojiEditTextHelper(edit);
    }

    private int marked() {
        return edit.getText().getSpans(0, edit.length(), EmojiRegistry.Span.class).length;
    }

    @Test
    public void emojiTypedBeforeLoadIsMarkedOnLoadAndDeletedWhole() {
        edit.setKeyListener(helper.filterKeyListener(edit.getKeyListener()));
        edit.setText("a\uD83D\uDC4D\uD83C\uDFFD");
        // Before load nothing is marked, even though the text already contains the escaped
        // sequence.
        assertEquals(0, marked());
        registry.load();
        assertEquals(1, marked());
        edit.setSelection(edit.length());
        // With the cursor at the end, one DEL removes the whole marked span, leaving only "a".
        assertTrue(edit.getKeyListener().onKeyDown(edit, edit.getText(), KeyEvent.KEYCODE_DEL, new KeyEvent(0, KeyEvent.KEYCODE_DEL)));
        assertEquals("a", edit.getText().toString());
    }

    @Test
    public void numberEmojiAndNullPassThroughAndWrappingHappensOnce() {
        KeyListener digits = DigitsKeyListener.getInstance("0123");
        // A DigitsKeyListener is returned unchanged rather than wrapped.
        assertSame(digits, helper.filterKeyListener(digits));
        KeyListener wrapped = helper.filterKeyListener(TextKeyListener.getInstance());
        assertTrue(wrapped instanceof EmojiKeyListener);
        // Wrapping is idempotent: an EmojiKeyListener is returned as is, and null stays null.
        assertSame(wrapped, helper.filterKeyListener(wrapped));
        assertNull(helper.filterKeyListener(null));
        EditorInfo info = new EditorInfo();
        EmojiInputConnection ic = helper.wrapInputConnection(edit.onCreateInputConnection(info), info);
        assertSame(ic, helper.wrapInputConnection(ic, info));
        assertNull(helper.wrapInputConnection(null, info));
    }

    @Test
    public void disabledByAttributeDropsPendingCallbackAndEnablingReprocesses() {
        edit.setText("\u2600");
        // Setting text before load registers one pending init callback.
        assertEquals(1, registry.initCallbacks.size());
        helper.readAttributes(Robolectric.buildAttributeSet().addAttribute(R.attr.emojiCompatEnabled, "false").build(), 0);
        // Disabling through the attribute removes that pending callback, so the load below marks
        // nothing.
        assertTrue(registry.initCallbacks.isEmpty());
        registry.load();
        assertEquals(0, marked());
        // Enabling again processes the current text, which marks its single character.
        helper.setEnabled(true);
        assertEquals(1, marked());
    }
}
