/*
 * Once the registry is loaded, only the newly inserted text is marked. Until then, one lazily made
 * callback is registered; when load() runs it, the whole EditText is processed at once.
 */
package unnamed;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

/** Marks emoji typed into the EditText; before the registry loads, it waits to mark the whole text. */
public final class EmojiTextWatcher implements TextWatcher {
    public final EditText editText;
    public boolean enabled = true;
    public EmojiInitCallback initCallback;

    public EmojiTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public static void processTextOnEnabling(EditText editText, int loadState) {
        // A null editText, or any state other than LOADED, does nothing.
        if (loadState == EmojiRegistry.LOADED && editText != null) {
            EmojiRegistry.get().process(editText.getEditableText(), 0, editText.length());
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Skips edits that removed more chars than they added, e.g. 3 replaced by 2; replacing 2
        // with 2 is still processed.
        if (!enabled || before > count || !(s instanceof Spannable)) return;
        EmojiRegistry registry = EmojiRegistry.get();
        if (registry.getLoadState() == EmojiRegistry.LOADED) {
            registry.process((Spannable) s, start, start + count);
            return;
        }
        // The callback is made once and reused, so the registry's set holds it only once, however
        // many edits arrive while loading.
        if (initCallback == null) {
            initCallback = new EmojiInitCallback() {
                @Override
                public void onInitialized() {
                    processTextOnEnabling(editText, EmojiRegistry.LOADED);
                }
            };
        }
        registry.registerInitCallback(initCallback);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
