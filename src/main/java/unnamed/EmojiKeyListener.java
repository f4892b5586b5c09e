/*
 * Decorates another KeyListener. A backspace with a collapsed cursor just after a multi-char Span
 * deletes the whole Span here; every other event and query goes straight to the wrapped listener.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;

/** Wraps a key listener so that backspace removes a marked emoji whole. */
public final class EmojiKeyListener implements KeyListener {
    private final KeyListener keyListener;

    public EmojiKeyListener(KeyListener keyListener) {
        this.keyListener = keyListener;
    }

    @Override
    public boolean onKeyDown(View view, Editable content, int keyCode, KeyEvent event) {
        int at = Selection.getSelectionStart(content);
        if (keyCode == KeyEvent.KEYCODE_DEL && at > 0 && at == Selection.getSelectionEnd(content)) {
            // The one char before the cursor is widened over any Span that covers it. E.g. a
            // cursor at 5 inside Span [1,5) gives [1,5).
            int[] range = EmojiRegistry.widen(content, at - 1, at);
            // A range that is still one char long means no Span was hit, so the wrapped listener
            // does the normal delete.
            if (range[1] - range[0] > 1) {
                content.delete(range[0], range[1]);
                // Returning true marks the key as consumed, so the wrapped listener never sees it.
                return true;
            }
        }
        return keyListener.onKeyDown(view, content, keyCode, event);
    }

    @Override
    public int getInputType() {
        return keyListener.getInputType();
    }

    @Override
    public boolean onKeyUp(View view, Editable content, int keyCode, KeyEvent event) {
        return keyListener.onKeyUp(view, content, keyCode, event);
    }

    @Override
    public boolean onKeyOther(View view, Editable content, KeyEvent event) {
        return keyListener.onKeyOther(view, content, event);
    }

    @Override
    public void clearMetaKeyState(View view, Editable content, int states) {
        keyListener.clearMetaKeyState(view, content, states);
    }
}
