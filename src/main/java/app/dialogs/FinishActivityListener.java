/*
 * Click handler for a LevelCompletedDialog that finishes the hosting activity first and then
 * dismisses the dialog. It ignores an IllegalStateException from the dismiss and has no guard
 * against repeated clicks.
 */
package app.dialogs;

import android.view.View;

public final class FinishActivityListener implements View.OnClickListener {
    public final LevelCompletedDialog fragment;

    @Override
    public final void onClick(View arg1) {
        fragment.getActivity().finish();
        try {
            fragment.dismiss();
        } catch (IllegalStateException e) {
        }
    }

    public FinishActivityListener(LevelCompletedDialog dialog) {
        super();
        this.fragment = dialog;
    }

}
