/*
 * Click handler that dismisses the InfoDialog passed to its constructor, ignoring the clicked
 * view.
 */
package app.dialogs;

import android.view.View;

public final class HideDialogListener implements View.OnClickListener {
    public final InfoDialog dialog;

    @Override
    public final void onClick(View arg1) {
        dialog.dismiss();
    }

    public HideDialogListener(InfoDialog dialog) {
        super();
        this.dialog = dialog;
    }

}
