/*
 * Click handler that dismisses the InfoDialog passed to its constructor, whatever view was
 * clicked.
 */
package app.dialogs;

import android.view.View;

public final class CloseDialogListener implements View.OnClickListener {
    public final InfoDialog dialog;

    @Override
    public final void onClick(View arg1) {
        dialog.dismiss();
    }

    public CloseDialogListener(InfoDialog dialog) {
        super();
        this.dialog = dialog;
    }

}
