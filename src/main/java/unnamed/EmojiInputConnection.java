/*
 * Passes IME calls through to the wrapped connection, but widens deletions around the cursor with
 * EmojiRegistry.widen so they never cut through a marked emoji.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

/** Wraps the IME connection so that deleting around the cursor removes marked emoji whole. */
public final class EmojiInputConnection extends InputConnectionWrapper {
    private final EditText editText;

    public EmojiInputConnection(EditorInfo editorInfo, InputConnection inputConnection, EditText editText) {
        super(inputConnection, false);
        this.editText = editText;
    }

    @Override
    public boolean deleteSurroundingText(int before, int after) {
        Editable text = editText.getEditableText();
        int start = Selection.getSelectionStart(text);
        int end = Selection.getSelectionEnd(text);
        // With no selection (-1), the counts go through unchanged.
        if (start >= 0 && end >= start) {
            int[] range = EmojiRegistry.widen(text, Math.max(start - before, 0), Math.min(end + after, text.length()));
            // The counts are re-measured from the widened range. E.g. with the cursor at 5, a Span
            // over [1,5) and before 1, widen(4,5) gives [1,5), so before becomes 4. A before that
            // reaches past the text start is clamped to start.
            before = start - range[0];
            after = range[1] - end;
        }
        return super.deleteSurroundingText(before, after);
    }
}
