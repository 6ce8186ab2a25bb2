/*
 * Holds process-wide static settings with their starting values, and decides when to ask the
 * player for a rating. showRateDialog reads a counter named rate from the SETTINGS preferences and
 * picks one of two dialogs by mode and counter. Every call stores the counter plus one, so it
 * advances whether or not a dialog appeared.
 */
package app.carparking.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.widget.TextView;

import com.dralavia.carparking.R;

import app.dialogs.RateDialog;
import app.game.support.CustomDialog;

public class RateManager {
    /**
     * Static, so once a RateDialog is shown no other RateDialog appears for the rest of the
     * process.
     */
    public static boolean rateDialogShown;
    public static boolean musicEnabled;
    public static char difficultyGrade;
    public static int lastLevelIndex;
    public static CarType currentMode;

    public static long lastAdTime;
    public static int rateInterval;
    public static int rateMinCount;
    public static int adStartLevel;
    public static long adIntervalMs;
    public static int saleCarInterval;
    public static int coinCount;
    public static boolean isPaused;
    public static boolean isLoading;

    static {
        musicEnabled = true;
        difficultyGrade = 'A';
        lastLevelIndex = -1;
        currentMode = CarType.DEFAULT;
        lastAdTime = 0;
        rateInterval = 15;
        rateMinCount = 15;
        adStartLevel = 6;
        // 3 × 60 × 1000 = 180000 milliseconds; the L suffix makes the product a long.
        adIntervalMs = 3 * 60 * 1000L;
        saleCarInterval = 8;
        coinCount = 0;
        isPaused = false;
        isLoading = false;
    }

    public static void showRateDialog(Activity activity, CarType mode, int levelNumber) {
        SharedPreferences prefs = activity.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        System.out.println("RATE_DIALOG___ ");
        System.out.println("RATE_DIALOG___ " + prefs.getInt("rate", 0));
        System.out.println("RATE_DIALOG___ " + rateInterval);
        System.out.println("RATE_DIALOG___ " + !prefs.getBoolean("alreadyRated", false));
        System.out.println("RATE_DIALOG___ " + levelNumber);
        // OLD_GAME shows the custom dialog when the counter, read before this call's increment, is
        // a nonzero multiple of 5 and alreadyRated is false. For example, 10 qualifies, while 0
        // and 12 do not.
        if (mode == CarType.OLD_GAME && prefs.getInt("rate", 0) != 0 && prefs.getInt("rate", 0) % 5 == 0 && !prefs.getBoolean("alreadyRated", false)) {
            final CustomDialog customDialog = new CustomDialog(activity);
            ((TextView) customDialog.findViewById(R.id.titleTextView)).setText("Please Rate");
            customDialog.setMessage(activity.getString(R.string.rate_text));
            TextView dialogTitleTV = customDialog.findViewById(R.id.titleTextView);
            TextView dialogMessageTV = customDialog.findViewById(R.id.messageTextView);
            Typeface tf2 = Typeface.createFromAsset(activity.getAssets(), "myfont.ttf");
            dialogTitleTV.setTypeface(tf2);
            dialogMessageTV.setTypeface(tf2);
            // The same editor that later stores the incremented counter is handed to
            // RateDialogListener.
            customDialog.setPositiveButton("Rate", new RateDialogListener(activity, editor));
            customDialog.setNegativeButton("Cancel", DismissDialogListener.instance);
            customDialog.setCancelable(false);
            customDialog.show();
        } else {
            // Other cases need a nonzero multiple of rateInterval (15 by default), levelNumber of
            // at least rateMinCount, and no earlier RateDialog in this process. Testing
            // rateInterval != 0 first keeps the modulo from dividing by zero. Example: counter 30
            // at level 20 shows it.
            if (prefs.getInt("rate", 0) != 0 && rateInterval != 0 && prefs.getInt("rate", 0) % rateInterval == 0 && !prefs.getBoolean("alreadyRated", false) && levelNumber >= rateMinCount && !rateDialogShown) {
                try {
                    RateDialog rateDialog = new RateDialog();
                    // This uses the platform fragment manager. If show throws, rateDialogShown
                    // stays false, so a later qualifying call can try again.
                    rateDialog.show(activity.getFragmentManager(), "rate");
                    rateDialogShown = true;
                } catch (IllegalStateException e) {
                    // ignore
                }
            }
        }
        // Runs on every path, including when no dialog was shown.
        editor.putInt("rate", prefs.getInt("rate", 0) + 1);
        editor.apply();
    }
}
