/*
 * Click handler that dismisses the SettingsDialog passed to its constructor and changes no setting
 * itself.
 */
package app.dialogs;

import android.view.View;

/**
 * Listener for closing settings dialog.
 */
public final class SettingsCloseListener implements View.OnClickListener {
    public final SettingsDialog dialog;
    public SettingsCloseListener(SettingsDialog dialog) { this.dialog = dialog; }

    @Override
    public void onClick(View v) { dialog.dismiss(); }
}
