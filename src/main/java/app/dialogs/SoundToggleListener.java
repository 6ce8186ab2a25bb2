/*
 * On each click, flips the settings dialog's soundEnabled flag, saves it under "sound" in the
 * default SharedPreferences, and relabels the sound button to match.
 */
package app.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.dralavia.carparking.R;

/**
 * Listener for sound On/Off button in the settings menu.
 */
public final class SoundToggleListener implements View.OnClickListener {
    public final SettingsDialog dialog;
    public SoundToggleListener(SettingsDialog dialog) { this.dialog = dialog; }

    @Override
    public void onClick(View v) {
        dialog.soundEnabled = !dialog.soundEnabled;
        Context applicationContext = dialog.getActivity().getApplicationContext();
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(applicationContext).edit();
        editor.putBoolean("sound", dialog.soundEnabled);
        // apply() writes the preference in the background, so the in-memory flag on the dialog is
        // the value to read right away.
        editor.apply();
        // The label names what the next click will do: once sound is enabled the button shows the
        // off text, and otherwise the on text.
        dialog.soundButton.setText(dialog.getString(
                dialog.soundEnabled ? R.string.off_text : R.string.on_text
        ));
    }
}
