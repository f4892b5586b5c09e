/*
 * Forwards a row click in a dialog's list to the DialogInterface click listener from DialogParams,
 * passing the row position as the chosen index.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

/** Passes a list click to the dialog's click listener; a plain list closes the dialog then. */
public class DialogItemClickListener implements AdapterView.OnItemClickListener {
    private final DialogParams params;
    private final DialogController controller;

    public DialogItemClickListener(DialogParams params, DialogController controller) {
        this.params = params;
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        params.clickListener.onClick(controller.dialog, position);
        // Single-choice lists keep the dialog open after a pick. clickListener must be non-null,
        // or the click throws before this check.
        if (!params.singleChoice) {
            controller.dialog.dismiss();
        }
    }
}
