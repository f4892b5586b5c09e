/*
 * Applies a Scrubber to a TextView after each edit, writing the cleaned text back into the
 * editable and remembering the result as the previous value for the next scrub.
 */
package sqip.internal.scrubbing;

import android.text.Editable;
import android.widget.TextView;

/**
 * This class watches for modifications on views, and applies a {@link Scrubber} to clean input.
 */
public final class ScrubbingTextWatcher extends EmptyTextWatcher {

  private final Scrubber scrubber;
  private final TextView view;
  private String current = "";
  private boolean formatting;

  public ScrubbingTextWatcher(final Scrubber scrubber, final TextView view) {
    super();
    this.scrubber = scrubber;
    this.view = view;
  }

  @Override
  public void afterTextChanged(final Editable s) {
    // Replacing the text below can trigger afterTextChanged again on this same watcher. The flag
    // makes that nested call return at once, so the scrubber runs only once per edit.
    if (formatting){
      return;
    }
    formatting= true;
    final String scrubbed = scrubber.scrub(current, s.toString());
    if (!s.toString().equals(scrubbed)) {
      s.replace(0, s.length(), scrubbed);
    }
    // The previous value is read back from the view after the replacement, so the next scrub
    // compares against the text actually shown.
    current = view.getText().toString();
    formatting = false;
  }

  public final TextView getView() {
    return view;
  }
}
