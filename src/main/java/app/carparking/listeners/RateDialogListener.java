package app.carparking.listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public final class RateDialogListener implements DialogInterface.OnClickListener {
  public final Activity activity;
  public final SharedPreferences.Editor editor;

  public RateDialogListener(final Activity activity, final SharedPreferences.Editor editor) {
    this.activity = activity;
    this.editor = editor;
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int i) {
    // The store link uses this app's own package name.
    final String appPackageName = activity.getPackageName();
    try {
      activity.startActivity(new Intent(Intent.ACTION_VIEW,
        Uri.parse("market://details?id=" + appPackageName)));
      // These lines come after startActivity, so when no activity can handle the link, the
      // exception skips them and alreadyRated stays unset.
      editor.putBoolean("alreadyRated", true);
      editor.apply();
    } catch (ActivityNotFoundException anfe) {
      // no app can open the store link
    }
  }
}
