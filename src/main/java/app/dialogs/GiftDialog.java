/*
 * Shows a gift dialog and adds the gift's oil and diamonds to the wallet as soon as the dialog is
 * created, before any button is pressed. onCreateDialog plays the completion sound when allowed
 * and reads a gift index from shared preferences, resetting it straight away. It takes the amounts
 * for that index from MapLevelData, or keeps the defaults of one each, and credits them through
 * Wallet. It then sizes every view from the screen size held by SizeUtil. The window goes through
 * the same non-focusable, immersive, then focusable sequence as the sale dialog. onResume
 * refreshes the stored screen size.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralavia.carparking.Preferences;
import com.dralavia.carparking.R;

import app.carparking.listeners.SoundEffects;
import app.carparking.listeners.Wallet;
import app.loading.MapLevelData;
import app.util.SizeUtil;
import app.common.support.helpers.MarginHelper;

import java.util.Locale;

public class GiftDialog extends DialogFragment {
    public Button closeButton, getButton;
    public RelativeLayout dialogLayout;
    public TextView giftText, diamondCountText, oilCountText;
    public ImageView giftImage, diamondImage, oilImage;
    /**
     * The default of one is credited and displayed whenever no gift index is stored.
     */
    public int oilAmount = 1;
    public int diamondAmount = 1;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.gift_dialog);

        // Play sound
        Activity activity = getActivity();
        // The shared SoundEffects instance is created lazily, and only when an activity is
        // available. With no activity, the instance can stay null and the sound is skipped.
        if (SoundEffects.instance == null && activity != null) {
            SoundEffects.instance = new SoundEffects(activity);
        }
        SoundEffects soundEffects = SoundEffects.instance;
        if ((soundEffects != null) && Preferences.isSoundEnabled(getActivity())) {
            SoundPool soundPool = SoundEffects.soundPool;
            // The completion sound plays only when sound is enabled in preferences and every sound
            // has loaded.
            if (soundPool != null && soundEffects.loaded == true) {
                // The arguments are left and right volume 1, priority 1, loop 0 (play once) and
                // rate 1f (normal speed).
                soundPool.play(soundEffects.completedSoundId, 1, 1, 1, 0, 1f);
            }
        }

        closeButton = dialog.findViewById(R.id.closeButton);
        dialogLayout = dialog.findViewById(R.id.dialogLayout);
        giftText = dialog.findViewById(R.id.giftText);
        giftImage = dialog.findViewById(R.id.giftImage);
        diamondImage = dialog.findViewById(R.id.diamondImage);
        diamondCountText = dialog.findViewById(R.id.diamondCountTextView);
        oilImage = dialog.findViewById(R.id.oilImage);
        oilCountText = dialog.findViewById(R.id.oilCountTextView);
        getButton = dialog.findViewById(R.id.getButton);

        closeButton.setOnClickListener(new DismissDialogListener(this));
        getButton.setOnClickListener(new DismissClickListener(this));

        //Shared Preferences
        SharedPreferences sharedPreferences =
                getActivity().getSharedPreferences("com.dralavia.carparking.utils.SHARED_PREF_NAME",
                        Context.MODE_PRIVATE);

        // A value of -1 means no gift index was stored. That value keeps the default amounts of
        // one oil and one diamond.
        int index = sharedPreferences.getInt("com.dralavia.carparking.GIFT_INDEX", -1);
        // The key is reset to -1 right after it is read, so a later gift dialog falls back to the
        // defaults unless a new index is stored. apply() writes the change asynchronously.
        sharedPreferences.edit().putInt("com.dralavia.carparking.GIFT_INDEX", -1).apply();
        System.out.println("GIFT index = " + index);

        if (index != -1) {
            // The same index picks from both arrays, so any stored index must be within range of
            // routeOilGifts and routeCoinGifts, or this lookup throws.
            oilAmount = MapLevelData.getInstance().routeOilGifts[index];
            diamondAmount = MapLevelData.getInstance().routeCoinGifts[index];
            System.out.println("GIFT oil = " + oilAmount);
            System.out.println("GIFT diamond = " + diamondAmount);
        }

        // The credit runs every time onCreateDialog runs, independent of which button the user
        // later taps.
        Wallet.addOil(oilAmount);
        Wallet.addDiamonds2(diamondAmount);

        if (getActivity() != null) {
            SizeUtil.initScreenSize(getActivity().getWindowManager());
        }
        int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            getResources().getDimensionPixelSize(resourceId);
        }

        RelativeLayout.LayoutParams dialogParams = (RelativeLayout.LayoutParams) dialogLayout.getLayoutParams();
        dialogParams.width = (int) (SizeUtil.getScreenWidth() / 1.205f);
        dialogParams.height = (int) (dialogParams.width * 1.1941f);

        RelativeLayout.LayoutParams closeParams = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
        closeParams.width = (int) (dialogParams.width / 5.3f);
        closeParams.height = (int) (closeParams.width / 1.08f);
        closeParams.topMargin = (int) ((int) (((SizeUtil.getScreenHeight() - dialogParams.height) / 2.0f) -
                closeParams.height) + (closeParams.height * 0.65f));
        closeParams.rightMargin = (int) MarginHelper.computeMargin(closeParams.width, 0.2f,
                (SizeUtil.getScreenWidth() - dialogParams.width) / 2.0f, 0);

        RelativeLayout.LayoutParams giftTextParams = (RelativeLayout.LayoutParams) giftText.getLayoutParams();
        giftTextParams.height = (int) (dialogParams.height / 7.18f);
        giftTextParams.width = (int) (dialogParams.width * 1.58f);
        giftTextParams.topMargin = (int) (dialogParams.height / 29.0f);

        float gotItTextSize = SizeUtil.scaleByScreenSize(getActivity().getWindowManager(), 24);
        float getTextSize = SizeUtil.scaleByScreenSize(getActivity().getWindowManager(), 16);
        float amountTextSize = SizeUtil.scaleByScreenSize(getActivity().getWindowManager(), 28);
        float getButtonTextSize = SizeUtil.scaleByScreenSize(getActivity().getWindowManager(), 30);
        Typeface myriadProBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/myriadprobold.otf");
        Typeface myriadProRegular = Typeface.createFromAsset(getActivity().getAssets(), "fonts/myriadproregular.otf");
        giftText.setTypeface(myriadProBold);
        giftText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, gotItTextSize);
        giftText.setText(getString(R.string.gift_text));

        RelativeLayout.LayoutParams giftParams = (RelativeLayout.LayoutParams) giftImage.getLayoutParams();
        giftParams.width = (int) (dialogParams.width / 1.45f);
        // The gift image keeps a 1.375:1 aspect ratio. An 896-pixel-wide dialog gives a width of
        // 617 and a height of 448.
        giftParams.height = (int) (giftParams.width / 1.375f);

        RelativeLayout.LayoutParams oilTextParams = (RelativeLayout.LayoutParams) oilCountText.getLayoutParams();
        oilTextParams.height = (int) (dialogParams.height / 8.54f);
        oilTextParams.width = (int) (oilTextParams.height * 2.21f);
        oilTextParams.topMargin = (int) (dialogParams.height / 10.15f);

        oilCountText.setTypeface(myriadProBold);
        oilCountText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getButtonTextSize);
        // The oil label shows the credited amount with a plus sign, such as "+1" for the default.
        oilCountText.setText("+" + oilAmount);

        RelativeLayout.LayoutParams oilImageParams = (RelativeLayout.LayoutParams) oilImage.getLayoutParams();
        oilImageParams.height = oilImageParams.width = (int) (oilTextParams.height * 0.8f);
        // The icon is 80% of the label height and is pushed down by 20% of that height, so its
        // bottom lines up with the label's bottom. For a 1069 dialog, the label is 125 tall at top
        // 105, and the icon is 100 tall at top 130, so both end at 230.
        oilImageParams.topMargin = (int) (((int) (dialogParams.height / 10.15f) + (oilTextParams.height * 0.2f)));
        oilImageParams.rightMargin = (int) (dialogParams.width / 5.81f);

        RelativeLayout.LayoutParams diamondTextParams = (RelativeLayout.LayoutParams) diamondCountText.getLayoutParams();
        diamondTextParams.height = (int) (dialogParams.height / 8.54f);
        diamondTextParams.width = (int) (diamondTextParams.height * 2.21f);
        diamondTextParams.topMargin = (int) (dialogParams.height / 10.15f);

        diamondCountText.setTypeface(myriadProBold);
        diamondCountText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getButtonTextSize);
        diamondCountText.setText("+" + diamondAmount);

        RelativeLayout.LayoutParams diamondImageParams = (RelativeLayout.LayoutParams) diamondImage.getLayoutParams();
        diamondImageParams.height = diamondImageParams.width = (int) (diamondTextParams.height * 0.8f);
        // The offset uses the oil label's height. That is the same number as the diamond label's
        // height, because both come from dialogParams.height / 8.54f.
        diamondImageParams.topMargin = (int) (((int) (dialogParams.height / 10.15f) + (oilTextParams.height * 0.2f)));

        RelativeLayout.LayoutParams getButtonParams = (RelativeLayout.LayoutParams) getButton.getLayoutParams();
        getButtonParams.height = (int) (dialogParams.height / 6.54f);
        getButtonParams.width = (int) (getButtonParams.height * 1.919f);
        getButtonParams.bottomMargin = (int) (dialogParams.height / 20.3f);

        getButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, amountTextSize);
        getButton.setTypeface(myriadProRegular);
        getButton.setAllCaps(true);
        // The button text is set here in code, after the all-caps flag is turned on above.
        getButton.setText(getString(R.string.get_text));

        Locale current = getResources().getConfiguration().locale;
        if (current != null && current.getCountry().equals("RU")) {
            // An RU locale country shrinks the button text from the 28 size to the 16 size.
            getButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getTextSize);
        }

        if (dialog.getWindow() != null) {
            // The window stays non-focusable while it is shown, so it does not take focus before
            // the immersive flags below are applied.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }

        dialog.show();

        if (dialog.getWindow() != null) {
            dialog.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            // Focus is restored only after the sticky immersive and hidden-navigation flags are
            // applied to the decor view.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored screen size is refreshed whenever the fragment resumes and an activity is
        // attached, so later size reads reflect the current window.
        if (getActivity() != null) {
            SizeUtil.initScreenSize(getActivity().getWindowManager());
        }
    }
}
