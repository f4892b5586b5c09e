/*
 * Attaches emoji handling to one EditText by wrapping its key listener and input connection in
 * emoji-aware versions and by turning the emoji text watcher on or off, starting from an XML
 * attribute. All three paths go through the holder and implementation created in the constructor.
 */
package unnamed;

import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class EmojiEditTextHelper {
    public final EditText editText;
    public final EmojiHelperHolder helper;

    public EmojiEditTextHelper(EditText editText) {
        this.editText = editText;
        this.helper = new EmojiHelperHolder(editText);
    }

    /**
     * Number key listeners, listeners already wrapped, and null are returned as they are; anything
     * else is wrapped once.
     */
    public final KeyListener filterKeyListener(KeyListener keyListener) {
        if (keyListener instanceof NumberKeyListener) {
            return keyListener;
        }
        ((EmojiHelperImpl) this.helper.impl).getClass();
        if (keyListener instanceof EmojiKeyListener) {
            return keyListener;
        }
        if (keyListener == null) {
            return null;
        }
        if (keyListener instanceof NumberKeyListener) {
            return keyListener;
        }
        return new EmojiKeyListener(keyListener);
    }

    public final void readAttributes(AttributeSet attributeSet, int i) {
        EditText editText = this.editText;
        TypedArray obtainStyledAttributes = editText.getContext().obtainStyledAttributes(attributeSet, TextStyleables.appCompatTextView, i, 0);
        boolean enabled;
        try {
            // Attribute 14 of the appCompatTextView styleable defaults to true when absent, and
            // the array is recycled even if reading fails.
            enabled = obtainStyledAttributes.hasValue(14) ? obtainStyledAttributes.getBoolean(14, true) : true;
        } finally {
            obtainStyledAttributes.recycle();
        }
        setEnabled(enabled);
    }

    public final EmojiInputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        InputConnection wrapped;
        EmojiHelperHolder holder = this.helper;
        // A null connection stays null, and an existing emoji connection is not wrapped twice.
        if (inputConnection == null) {
            holder.getClass();
            wrapped = null;
        } else {
            EmojiHelperImpl impl = (EmojiHelperImpl) holder.impl;
            impl.getClass();
            if (inputConnection instanceof EmojiInputConnection) {
                wrapped = inputConnection;
            } else {
                wrapped = new EmojiInputConnection(editorInfo, inputConnection, impl.editText);
            }
        }
        return (EmojiInputConnection) wrapped;
    }

    public final void setEnabled(boolean enabled) {
        EmojiTextWatcher watcher = ((EmojiHelperImpl) this.helper.impl).textWatcher;
        // Nothing happens when the state is unchanged.
        if (watcher.enabled != enabled) {
            if (watcher.initCallback != null) {
                EmojiRegistry registry = EmojiRegistry.get();
                EmojiInitCallback callback = watcher.initCallback;
                registry.getClass();
                Checks.checkNotNull(callback, "initCallback cannot be null");
                // The pending init callback is removed under the registry's write lock, so removal
                // cannot interleave with other locked registry work.
                ReentrantReadWriteLock reentrantReadWriteLock = registry.initLock;
                reentrantReadWriteLock.writeLock().lock();
                try {
                    registry.initCallbacks.remove(callback);
                } finally {
                    reentrantReadWriteLock.writeLock().unlock();
                }
            }
            watcher.enabled = enabled;
            // Enabling reprocesses the current text with the registry's present load state.
            if (enabled) {
                EmojiTextWatcher.processTextOnEnabling(watcher.editText, EmojiRegistry.get().getLoadState());
            }
        }
    }
}
