package app.dialogs;

import android.view.View;

/**
 * Close button listener for {@link NeedCarDialog}.
 * Dismisses the dialog.
 */

public final class DialogCloseListener implements View.OnClickListener {
    public final NeedCarDialog dialog;

    public DialogCloseListener(NeedCarDialog dialog) { this.dialog = dialog; }

    /**
     * Only closes the dialog; nothing else changes.
     */
    @Override
    public final void onClick(View v) { dialog.dismiss(); }
}
