package app.dialogs;

import android.view.View;
import android.widget.Toast;

import com.google.ads.consent.ConsentInformation;
import com.dralavia.carparking.R;

/**
 * Listener for "Consent Reset Button" in the {@link SettingsDialog}.
 * <p>
 * Resets the user's consent in Consent SDK.
 */
public final class ConsentResetListener implements View.OnClickListener {
    public final SettingsDialog dialog;
    public ConsentResetListener(SettingsDialog dialog) { this.dialog = dialog; }

    /**
     * Does nothing once the dialog is detached from its activity. Otherwise it resets the stored
     * consent and shows a short toast.
     */
    @Override
    public void onClick(View v) {
        if (dialog.getActivity() != null) {
            ConsentInformation.getInstance(dialog.getActivity().getApplicationContext()).j();
            Toast.makeText(dialog.getActivity().getApplicationContext(), R.string.reset_text, Toast.LENGTH_SHORT).show();
        }
    }
}
