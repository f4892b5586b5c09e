package unnamed;

import android.content.DialogInterface;

/** A key listener of a dialog built by ConstraintStateParser. */
public interface DialogKeyListener extends DialogInterface.OnKeyListener {
}
