/*
 * Click handler that dismisses the GiftDialog given to its constructor, whatever view was clicked.
 */
package app.dialogs;

import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final GiftDialog dialog;

    @Override
    public final void onClick(View arg1) {
        dialog.dismiss();
    }

    public DismissDialogListener(GiftDialog dialog) {
        super();
        this.dialog = dialog;
    }

}
