package app.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

/**
 * "Rate" button action listener for rate dialog.
 * <p>
 * This class is responsible for launching the Google Play Store from the Rate app dialog.
 */
public final class RateAppListener implements View.OnClickListener {
    public final RateDialog dialog;
    public final SharedPreferences.Editor editor;

    public RateAppListener(RateDialog dialog, SharedPreferences.Editor editor) {
        this.dialog = dialog;
        this.editor = editor;
    }

    @Override
    public final void onClick(View v) {
        try {
            String appPackageName = dialog.getActivity().getPackageName();
            dialog.getActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName)));
            editor.putBoolean("alreadyRated", true);
            editor.apply();
        } catch (ActivityNotFoundException e) {/* Do nothing! */}
        dialog.dismiss();
    }
}
