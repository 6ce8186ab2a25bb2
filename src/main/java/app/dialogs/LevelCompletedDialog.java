/*
 * Builds the full-screen level-end dialog with a title, a flags image, an animated oil counter and
 * icon, and next, map and close buttons. Every size derives from the panel, which is a fraction of
 * the screen width cached in SizeUtil. After the window is shown in immersive mode, a fresh
 * creation adds one oil to Wallet. The host activity is then asked to update progress on every
 * creation, and click listeners are attached last.
 */
package app.dialogs;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralavia.carparking.GamePlayActivity;
import com.dralavia.carparking.R;

import app.carparking.listeners.Wallet;

import app.util.SizeUtil;

import app.common.support.math.MathHelper;

import java.util.Locale;

/**
 * Shown when a level ends, it also credits the player with one oil when the dialog is first
 * created; a dialog restored after a configuration change credits nothing.
 */
public class LevelCompletedDialog extends androidx.fragment.app.DialogFragment {

    public Button closeButton;
    public RelativeLayout dialogLayout;
    public Button nextButton;
    public Button mapButton;
    public TextView levelCompletedText;
    public ImageView oilImage;
    public TextView oilCountText;
    public ImageView levelFlagsImage;
    public boolean isCompletedShown = false;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(this.getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.level_completed_dialog);
        this.closeButton = dialog.findViewById(R.id.closeButton);
        this.dialogLayout = dialog.findViewById(R.id.dialogLayout);
        this.levelCompletedText = dialog.findViewById(R.id.levelCompletedText);
        this.levelFlagsImage = dialog.findViewById(R.id.levelCompletedFlagsImage);
        this.oilImage = dialog.findViewById(R.id.oilImage);
        this.oilCountText = dialog.findViewById(R.id.oilCountTextView);
        this.mapButton = dialog.findViewById(R.id.mapButton);
        this.nextButton = dialog.findViewById(R.id.nextButton);
        if (this.getActivity() != null) {
            SizeUtil.initScreenSize(this.getActivity().getWindowManager());
        }

        int resourceId = this.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            this.getResources().getDimensionPixelSize(resourceId);
        }

        // This vertical gap offsets the oil icon and is 1/73 of the screen height, which is 26
        // pixels on a 1920-pixel screen.
        int space = (int) (SizeUtil.getScreenHeight() / 73.0F);
        RelativeLayout.LayoutParams layParam = (RelativeLayout.LayoutParams) this.dialogLayout.getLayoutParams();
        layParam.width = (int) (SizeUtil.getScreenWidth() / 1.205F);
        layParam.height = (int) (layParam.width * 1.1941F);
        RelativeLayout.LayoutParams buttonParam = (RelativeLayout.LayoutParams) this.closeButton.getLayoutParams();
        buttonParam.width = (int) (layParam.width / 5.3F);
        buttonParam.height = (int) (buttonParam.width / 1.08F);
        // Half the free vertical space, less the button height, plus 65% of that height makes the
        // close button overlap the panel's top edge.
        buttonParam.topMargin = (int) (buttonParam.height * 0.65F + (int) ((SizeUtil.getScreenHeight() - layParam.height) / 2.0F - buttonParam.height));
        buttonParam.rightMargin = (int) MathHelper.multiplyAdd(buttonParam.width, 0.2F, (SizeUtil.getScreenWidth() - layParam.width) / 2.0F, 0.0F);
        RelativeLayout.LayoutParams textParam = (RelativeLayout.LayoutParams) this.levelCompletedText.getLayoutParams();
        textParam.height = (int) (layParam.height / 7.56F);
        textParam.width = (int) (layParam.width / 1.58F);
        // The title box is 141 by 567 pixels, 36 pixels from the top, on a 1069 by 896 panel.
        textParam.topMargin = (int) (layParam.height / 29.0F);
        float textViewFontSize = SizeUtil.scaleByScreenSize(this.getActivity().getWindowManager(), 20);
        float textFontSize = SizeUtil.scaleByScreenSize(this.getActivity().getWindowManager(), 26);
        SizeUtil.scaleByScreenSize(this.getActivity().getWindowManager(), 36);
        float oilCountFontSize = SizeUtil.scaleByScreenSize(this.getActivity().getWindowManager(), 40);
        Typeface myriadTypeface = Typeface.createFromAsset(this.getActivity().getAssets(), "fonts/myriadprobold.otf");
        this.levelCompletedText.setTypeface(myriadTypeface);
        this.levelCompletedText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textFontSize);
        this.levelCompletedText.setText(this.getActivity().getString(R.string.level_completed_text));
        this.levelCompletedText.setAllCaps(true);
        Locale currentLocale = this.getResources().getConfiguration().locale;
        // Russian-country locales replace the 26-based title size with the 20-based one.
        if (currentLocale != null && currentLocale.getCountry().equals("RU")) {
            this.levelCompletedText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textViewFontSize);
        }

        Animation zoominAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.zoom);
        // The same Animation instance is started on both the oil icon and the count text.
        this.oilImage.startAnimation(zoominAnimation);
        this.oilCountText.startAnimation(zoominAnimation);
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) this.levelFlagsImage.getLayoutParams();
        imageParams.height = (int) (layParam.height / 6.46F);
        imageParams.width = (int) (imageParams.height * 2.524F);
        // The flags image keeps a 2.524 width-to-height ratio: 165 by 416 pixels, 131 pixels from
        // the top of a 1069-pixel panel.
        imageParams.topMargin = (int) (layParam.height / 8.12F);
        RelativeLayout.LayoutParams oilCountParam = (RelativeLayout.LayoutParams) this.oilCountText.getLayoutParams();
        oilCountParam.height = (int) (layParam.height / 5.93F);
        oilCountParam.width = (int) (oilCountParam.height * 1.16F);
        oilCountParam.topMargin = (int) (layParam.height / 40.6F);
        this.oilCountText.setTypeface(myriadTypeface);
        this.oilCountText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, oilCountFontSize);
        this.oilCountText.setText(this.getActivity().getString(R.string.oil_count));
        RelativeLayout.LayoutParams oilParams = (RelativeLayout.LayoutParams) this.oilImage.getLayoutParams();
        // The icon is a square 1/1.64 the height of the count box and is centred on that box,
        // offset down by space. With a 180-pixel box the icon is 109 pixels and its top margin is
        // 26 plus 35, which is 61.
        oilParams.height = (int) (oilCountParam.height / 1.64F);
        oilParams.width = oilParams.height;
        oilParams.topMargin = (space + ((int) ((oilCountParam.height - oilParams.height) / 2.0F)));
        // The right margin is panel width over 2.81, which is 318 pixels on an 896-pixel panel.
        oilParams.rightMargin = (int) (layParam.width / 2.81F);
        RelativeLayout.LayoutParams button1Param = (RelativeLayout.LayoutParams) this.nextButton.getLayoutParams();
        button1Param.height = (int) (layParam.height / 6.9F);
        button1Param.width = (int) (button1Param.height * 1.92F);
        // Both buttons sit 52 pixels, panel height over 20.3, above the bottom. The next button is
        // inset from the right by panel width over 5.42, and the map button is inset from the left
        // by panel width over 4.75.
        button1Param.rightMargin = (int) (layParam.width / 5.42F);
        button1Param.bottomMargin = (int) (layParam.height / 20.3F);
        RelativeLayout.LayoutParams button2Param = (RelativeLayout.LayoutParams) this.mapButton.getLayoutParams();
        button2Param.height = (int) (layParam.height / 6.88F);
        button2Param.width = (int) (button2Param.height / 1.04F);
        button2Param.bottomMargin = (int) (layParam.height / 20.3F);
        button2Param.leftMargin = (int) (layParam.width / 4.75F);
        // Show unfocusable first, then switch to immersive mode and restore focus
        if (dialog.getWindow() != null) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }

        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }

        // savedInstanceState is null only on the first creation, so a rebuilt dialog adds nothing.
        if (savedInstanceState == null) {
            Wallet.addOil(1);
        }
        ((GamePlayActivity) this.getActivity()).updateProgress();
        this.closeButton.setOnClickListener(new CloseOnceListener(this));
        this.nextButton.setOnClickListener(new GameNextLevelListener(this));
        this.mapButton.setOnClickListener(new FinishActivityListener(this));
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes SizeUtil's cached screen size on each resume; the layout values set in
        // onCreateDialog are not recomputed here.
        if (this.getActivity() != null) {
            SizeUtil.initScreenSize(this.getActivity().getWindowManager());
        }

    }
}
