/*
 * Click handler that dismisses the GiftDialog it was constructed with, ignoring which view was
 * clicked.
 */
package app.dialogs;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final GiftDialog dialog;

    @Override
    public final void onClick(View arg1) {
        dialog.dismiss();
    }

    public DismissClickListener(GiftDialog dialog) {
        super();
        this.dialog = dialog;
    }

}
