/*
 * Builds the garage's not-enough-diamonds dialog in code. onCreateDialog creates a translucent
 * full-screen Dialog and finds its views. It then sizes each view from the screen, so the panel,
 * close button, message, diamond icon and buy button keep the same proportions on any screen.
 * Every size is derived from the panel's width or height, and those come from the screen width, so
 * the panel's params are set first. The dialog is shown from inside onCreateDialog, and both
 * buttons get a listener holding this fragment.
 */
package app.dialogs;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralavia.carparking.R;

import app.util.SizeUtil;

import app.common.support.math.MathHelper;

import java.util.Locale;

/**
 * Shown in the garage when the player lacks diamonds. The get button leads to the market and the
 * close button dismisses it.
 */
public class NotEnoughDiamondsDialog extends androidx.fragment.app.DialogFragment {
    /**
     * Views found in onCreateDialog; they are null until it has run.
     */
    public Button closeButton;
    public RelativeLayout dialogLayout;
    public Button getButton;
    public TextView needOilText;
    public TextView buyItemText;
    public ImageView iconImage;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The translucent, title-less full-screen theme leaves only the sized panel visible over
        // the screen behind it.
        final Dialog dialog = new Dialog(this.getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.not_enough_oil_dialog);
        this.closeButton = dialog.findViewById(R.id.closeButton);
        this.dialogLayout = dialog.findViewById(R.id.dialogLayout);
        this.buyItemText = dialog.findViewById(R.id.buyItemText);
        this.iconImage = dialog.findViewById(R.id.iconImageView);
        this.needOilText = dialog.findViewById(R.id.needOilText);
        this.getButton = dialog.findViewById(R.id.getButton);
        // Screen sizes are refreshed from this window manager before any SizeUtil size is read
        // below; onResume repeats it.
        if (this.getActivity() != null) {
            SizeUtil.initScreenSize(this.getActivity().getWindowManager());
        }

        int resourceId = this.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            this.getResources().getDimensionPixelSize(resourceId);
        }

        RelativeLayout.LayoutParams layParam = (RelativeLayout.LayoutParams) this.dialogLayout.getLayoutParams();
        // Panel size from the screen width: on a 1080-pixel-wide screen the width is 1080 / 1.205
        // = 896 and the height 896 * 1.1941 = 1069, both truncated.
        layParam.width = (int) (SizeUtil.getScreenWidth() / 1.205F);
        layParam.height = (int) (layParam.width * 1.1941F);
        RelativeLayout.LayoutParams buttonParam = (RelativeLayout.LayoutParams) this.closeButton.getLayoutParams();
        // In the same example the close button is 896 / 5.3 = 169 wide and 169 / 1.08 = 156 high.
        buttonParam.width = (int) (layParam.width / 5.3F);
        buttonParam.height = (int) (buttonParam.width / 1.08F);
        // (screenHeight - panelHeight) / 2 is the top edge of a vertically centred panel;
        // subtracting the button height and adding 0.65 of it leaves 0.35 of the button above that
        // edge. On a 1920-pixel-high screen: (1920 - 1069) / 2 - 156 = 269.5, truncated to 269,
        // plus 101.4 gives 370.
        buttonParam.topMargin = (int) (buttonParam.height * 0.65F + (int) ((SizeUtil.getScreenHeight() - layParam.height) / 2.0F - buttonParam.height));
        // The same offset horizontally: (1080 - 896) / 2 - 169 * 0.2 + 0 = 58.2, so the button
        // sits 58 pixels from the right and reaches about 34 pixels, 0.2 of its width, past the
        // panel's right edge.
        buttonParam.rightMargin = (int) MathHelper.multiplyAdd(buttonParam.width, 0.2F, (SizeUtil.getScreenWidth() - layParam.width) / 2.0F, 0.0F);
        RelativeLayout.LayoutParams textParam = (RelativeLayout.LayoutParams) this.needOilText.getLayoutParams();
        textParam.height = (int) (layParam.height / 2.13F);
        textParam.width = (int) (layParam.width / 1.36F);
        textParam.topMargin = (int) (layParam.height / 3.86F);
        // The message and the buy button share this size, scaled by SizeUtil from a base of 20 and
        // applied in dip.
        float textFontSize = SizeUtil.scaleByScreenSize(this.getActivity().getWindowManager(), 20);
        Typeface myriadTypefaceBold = Typeface.createFromAsset(this.getActivity().getAssets(), "fonts/myriadprobold.otf");
        Typeface myriadTypeface = Typeface.createFromAsset(this.getActivity().getAssets(), "fonts/myriadproregular.otf");
        this.needOilText.setTypeface(myriadTypefaceBold);
        this.needOilText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textFontSize);
        this.needOilText.setText(this.getString(R.string.not_enough_diamond));
        RelativeLayout.LayoutParams button1Param = (RelativeLayout.LayoutParams) this.getButton.getLayoutParams();
        button1Param.height = (int) (layParam.height / 6.9F);
        button1Param.width = (int) (button1Param.height * 1.92F);
        button1Param.bottomMargin = (int) (layParam.height / 20.3F);
        this.getButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textFontSize);
        this.getButton.setTypeface(myriadTypeface);
        this.getButton.setAllCaps(true);
        this.getButton.setText(this.getString(R.string.buy_text));
        RelativeLayout.LayoutParams text1Param = (RelativeLayout.LayoutParams) this.buyItemText.getLayoutParams();
        text1Param.height = (int) (layParam.height / 7.56F);
        text1Param.width = (int) (layParam.width / 1.58F);
        text1Param.topMargin = (int) (layParam.height / 29.0F);
        float textViewFontSize = SizeUtil.scaleByScreenSize(this.getActivity().getWindowManager(), 20);
        // The title uses a base of 24; textViewFontSize, from base 20, replaces it for the locales
        // checked below.
        float textFontSize1 = SizeUtil.scaleByScreenSize(this.getActivity().getWindowManager(), 24);
        this.buyItemText.setTypeface(myriadTypefaceBold);
        this.buyItemText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textFontSize1);
        this.buyItemText.setText(this.getActivity().getString(R.string.buy_diamonds_text));
        this.buyItemText.setAllCaps(true);
        Locale currentLocale = this.getResources().getConfiguration().locale;
        // Russian-country locales and any locale whose string contains Locale.FRENCH's "fr", such
        // as fr_CA, get the smaller title size.
        if (currentLocale != null && currentLocale.getCountry().equals("RU")) {
            this.buyItemText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textViewFontSize);
        }

        if (currentLocale != null && currentLocale.toString().contains(Locale.FRENCH.toString())) {
            this.buyItemText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textViewFontSize);
        }

        this.iconImage.setBackgroundResource(R.drawable.diamond);
        RelativeLayout.LayoutParams imageParam = (RelativeLayout.LayoutParams) this.iconImage.getLayoutParams();
        // A square icon, an eighth of the panel height, at the same top margin as the message
        // text.
        imageParam.height = (int) (layParam.height / 8.0F);
        imageParam.width = imageParam.height;
        imageParam.topMargin = (int) (layParam.height / 3.86F);
        // Show unfocusable first, then switch to immersive mode and restore focus
        if (dialog.getWindow() != null) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }

        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }

        // Both listeners hold this fragment; the close one dismisses it.
        this.closeButton.setOnClickListener(new GarageDismissListener(this));
        this.getButton.setOnClickListener(new GarageMarketListener(this));
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sizes are re-read on each resume, so later SizeUtil readers get the current window's
        // values.
        if (this.getActivity() != null) {
            SizeUtil.initScreenSize(this.getActivity().getWindowManager());
        }

    }
}
