/*
 * Builds a full-screen dialog telling the player a car is needed, with a get button and a close
 * button. The message and picture come from the carType field, which must be assigned before
 * creation because its messageRes and imageRes are read then. Sizes follow the same scheme as the
 * other dialogs: the panel is a fraction of the cached screen width and every view is a fraction
 * of the panel. It extends the platform android.app.DialogFragment rather than the AndroidX one.
 */
package app.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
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

import app.carparking.listeners.CarType;

import app.util.SizeUtil;

import app.common.support.math.MathHelper;

import java.util.Locale;

public class NeedCarDialog extends DialogFragment {
    public Button closeButton;
    public RelativeLayout dialogLayout;
    public ImageView needItemImage;
    public Button getButton;
    /**
     * This field is read during onCreateDialog for the text string and the background image, and a
     * null value at that point throws.
     */
    public CarType carType;
    public TextView needItemText;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(this.getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.need_a_car_dialog);
        this.closeButton = dialog.findViewById(R.id.closeButton);
        this.dialogLayout = dialog.findViewById(R.id.dialogLayout);
        this.needItemText = dialog.findViewById(R.id.needItemText);
        this.needItemImage = dialog.findViewById(R.id.needItemImage);
        this.getButton = dialog.findViewById(R.id.getButton);
        if (this.getActivity() != null) {
            SizeUtil.initScreenSize(this.getActivity().getWindowManager());
        }

        int resourceId = this.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            this.getResources().getDimensionPixelSize(resourceId);
        }

        SizeUtil.getScreenHeight();
        RelativeLayout.LayoutParams layParam = (RelativeLayout.LayoutParams) this.dialogLayout.getLayoutParams();
        layParam.width = (int) (SizeUtil.getScreenWidth() / 1.205F);
        layParam.height = (int) (layParam.width * 1.1941F);
        RelativeLayout.LayoutParams buttonParam = (RelativeLayout.LayoutParams) this.closeButton.getLayoutParams();
        buttonParam.width = (int) (layParam.width / 5.3F);
        buttonParam.height = (int) (buttonParam.width / 1.08F);
        buttonParam.topMargin = (int) (buttonParam.height * 0.65F + (int) ((SizeUtil.getScreenHeight() - layParam.height) / 2.0F - buttonParam.height));
        buttonParam.rightMargin = (int) MathHelper.multiplyAdd(buttonParam.width, 0.2F, (SizeUtil.getScreenWidth() - layParam.width) / 2.0F, 0.0F);
        RelativeLayout.LayoutParams textParam = (RelativeLayout.LayoutParams) this.needItemText.getLayoutParams();
        // The message box is 289 by 658 pixels, starting 276 pixels from the top of a 1069 by 896
        // panel.
        textParam.height = (int) (layParam.height / 3.69F);
        textParam.width = (int) (layParam.width / 1.36F);
        textParam.topMargin = (int) (layParam.height / 3.86F);
        float buttonSmallFontSize = SizeUtil.scaleByScreenSize(this.getActivity().getWindowManager(), 16);
        float textFontSize = SizeUtil.scaleByScreenSize(this.getActivity().getWindowManager(), 20);
        Typeface myriadTypefaceBold = Typeface.createFromAsset(this.getActivity().getAssets(), "fonts/myriadprobold.otf");
        Typeface myriadTypeface = Typeface.createFromAsset(this.getActivity().getAssets(), "fonts/myriadproregular.otf");
        this.needItemText.setTypeface(myriadTypefaceBold);
        this.needItemText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textFontSize);
        this.needItemText.setText(this.getString(carType.messageRes));
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) this.needItemImage.getLayoutParams();
        imageParams.height = (int) (layParam.height / 5.8F);
        // The image keeps a 1.42 width-to-height ratio, giving 184 by 261 pixels, 42 pixels from
        // the top of a 1069-pixel panel.
        imageParams.width = (int) (imageParams.height * 1.42F);
        imageParams.topMargin = (int) (layParam.height / 25.3F);
        // The drawable is set as the background, so it fills the box computed above.
        this.needItemImage.setBackgroundResource(carType.imageRes);
        RelativeLayout.LayoutParams buttonParam1 = (RelativeLayout.LayoutParams) this.getButton.getLayoutParams();
        buttonParam1.height = (int) (layParam.height / 6.9F);
        buttonParam1.width = (int) (buttonParam1.height * 1.92F);
        buttonParam1.bottomMargin = (int) (layParam.height / 20.3F);
        // The get button starts with the same 20-based size as the message, and Russian-country
        // locales lower it to the 16-based size below.
        this.getButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textFontSize);
        this.getButton.setTypeface(myriadTypeface);
        this.getButton.setAllCaps(true);
        this.getButton.setText(this.getString(R.string.get_text));
        Locale currentLocale = this.getResources().getConfiguration().locale;
        if (currentLocale != null && currentLocale.getCountry().equals("RU")) {
            this.getButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonSmallFontSize);
        }

        // Show unfocusable first, then switch to immersive mode and restore focus
        if (dialog.getWindow() != null) {
            // Showing a focusable window here would bring back the system bars, so focus is
            // cleared only after the immersive flags are set.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }

        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }

        // Listeners are bound only after the window has been shown.
        this.closeButton.setOnClickListener(new DialogCloseListener(this));
        this.getButton.setOnClickListener(new GarageOpenListener(this));
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the cached screen size on resume; the sizes computed at creation stay as they
        // are.
        if (this.getActivity() != null) {
            SizeUtil.initScreenSize(this.getActivity().getWindowManager());
        }

    }
}
