/*
 * Click handler for a LevelCompletedDialog that acts on the first click only. It sets the dialog's
 * isCompletedShown flag, tries to dismiss the dialog and then finishes the hosting activity.
 */
package app.dialogs;

import android.view.View;

public final class CloseOnceListener implements View.OnClickListener {
    public final LevelCompletedDialog fragment;

    @Override
    public final void onClick(View v) {
        if (!this.fragment.isCompletedShown) {
            this.fragment.isCompletedShown = true;
            // An IllegalStateException from dismiss is swallowed so that finish() below still
            // runs. The flag is already set, so later clicks do nothing.
            try {
                fragment.dismiss();
            } catch (IllegalStateException e) {
            }
            this.fragment.getActivity().finish();
        }
    }

    public CloseOnceListener(LevelCompletedDialog dialog) {
        super();
        this.fragment = dialog;
    }

}
