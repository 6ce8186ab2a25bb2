/*
 * Builds a full-screen translucent dialog showing infoMessage with an OK button and a close
 * button. The panel size is derived from the screen width cached in SizeUtil, and every other size
 * and margin is a fraction of the panel, so the panel must be sized first. The message is compared
 * with the alternative-road string to decide whether an icon is shown and the text is moved below
 * it. The window is shown without focus, switched to immersive mode, then made focusable again
 * before it is returned.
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

public class InfoDialog extends androidx.fragment.app.DialogFragment {
    public Button closeButton;
    public Button okButton;
    public String infoMessage;
    public TextView infoText;
    public RelativeLayout dialogLayout;
    public ImageView iconImage;
    public boolean isAlternativeRoad = false;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(this.getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.info_dialog);
        this.dialogLayout = dialog.findViewById(R.id.dialogLayout);
        this.closeButton = dialog.findViewById(R.id.closeButton);
        this.okButton = dialog.findViewById(R.id.okButton);
        this.infoText = dialog.findViewById(R.id.infoText);
        this.iconImage = dialog.findViewById(R.id.iconImageView);
        this.closeButton.setOnClickListener(new CloseDialogListener(this));
        this.okButton.setOnClickListener(new HideDialogListener(this));
        if (this.getActivity() != null) {
            // SizeUtil's cached screen size must be refreshed before the width and height reads
            // below.
            SizeUtil.initScreenSize(this.getActivity().getWindowManager());
        }

        int resourceId = this.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            this.getResources().getDimensionPixelSize(resourceId);
        }

        RelativeLayout.LayoutParams layParam = (RelativeLayout.LayoutParams) this.dialogLayout.getLayoutParams();
        // Panel width is the screen width divided by 1.205, and its height is 1.1941 times that
        // width. On a 1080 by 1920 screen this gives 896 by 1069 pixels, the base for every size
        // below.
        layParam.width = (int) (SizeUtil.getScreenWidth() / 1.205F);
        layParam.height = (int) (layParam.width * 1.1941F);
        RelativeLayout.LayoutParams buttonParam = (RelativeLayout.LayoutParams) this.closeButton.getLayoutParams();
        buttonParam.width = (int) (layParam.width / 5.3F);
        buttonParam.height = (int) (buttonParam.width / 1.08F);
        // Half the height the panel leaves free, less one button height, puts the button just
        // above the panel's top edge. Adding 65% of its height pulls it down to overlap that edge.
        // For 1080 by 1920 the button is 169 by 156 pixels, so the margin is 101 plus 269, which
        // is 370.
        buttonParam.topMargin = (int) (buttonParam.height * 0.65F + (int) ((SizeUtil.getScreenHeight() - layParam.height) / 2.0F - buttonParam.height));
        // Right margin is the side gap outside the panel less 20% of the button width, so the
        // button overlaps the corner.
        buttonParam.rightMargin = (int) MathHelper.multiplyAdd(buttonParam.width, 0.2F, (SizeUtil.getScreenWidth() - layParam.width) / 2.0F, 0.0F);
        Typeface myriadTypeface = Typeface.createFromAsset(this.getActivity().getAssets(), "fonts/myriadproregular.otf");
        float buttonFontSize = SizeUtil.scaleByScreenSize(this.getActivity().getWindowManager(), 28);
        float textFontSize = SizeUtil.scaleByScreenSize(this.getActivity().getWindowManager(), 18);
        float textFontSizeSmall = SizeUtil.scaleByScreenSize(this.getActivity().getWindowManager(), 16);
        // infoMessage must be set before the dialog is created, because a null value throws here.
        // Only an exact match with the alternative-road string switches the layout.
        if (this.infoMessage.equals(this.getString(R.string.alternative_road_text))) {
            this.isAlternativeRoad = true;
        }

        RelativeLayout.LayoutParams textParam = (RelativeLayout.LayoutParams) this.infoText.getLayoutParams();
        textParam.height = (int) (layParam.height / 2.136F);
        textParam.width = (int) (layParam.width / 1.33F);
        textParam.topMargin = (int) (layParam.height / 3.86F);
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) this.iconImage.getLayoutParams();
        imageParams.height = imageParams.width = (int) (layParam.height / 6.76F);
        imageParams.topMargin = (int) (layParam.height / 3.86F);
        // With a 1069-pixel panel the icon is 158 pixels high at top 276. The text top moves to
        // 434, exactly where the icon ends, and its height is cut to 342.
        if (this.isAlternativeRoad) {
            this.iconImage.setVisibility(View.VISIBLE);
            textParam.height = (int) (layParam.height / 3.12F);
            textParam.topMargin = (int) (layParam.height / 2.46F);
        }

        this.infoText.setText(this.infoMessage);
        this.infoText.setTextSize(textFontSize);
        this.infoText.setTypeface(myriadTypeface);
        Locale currentLocale = this.getResources().getConfiguration().locale;
        // The country code is checked, not the language, so Russian paired with another country
        // keeps the normal size.
        if (currentLocale != null && currentLocale.getCountry().equals("RU")) {
            this.infoText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textFontSizeSmall);
        }

        // Any locale whose string contains the French language code, such as a French-Canadian
        // one, also gets the smaller size.
        if (currentLocale != null && currentLocale.toString().contains(Locale.FRENCH.toString())) {
            this.infoText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textFontSizeSmall);
        }

        RelativeLayout.LayoutParams okButtonParam = (RelativeLayout.LayoutParams) this.okButton.getLayoutParams();
        // The OK button is panel height over 6.9 high and 1.92 times that wide, so 154 by 295
        // pixels for a 1069-pixel panel, sitting 52 pixels above the bottom.
        okButtonParam.height = (int) (layParam.height / 6.9F);
        okButtonParam.width = (int) (okButtonParam.height * 1.92F);
        okButtonParam.bottomMargin = (int) (layParam.height / 20.3F);
        this.okButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonFontSize);
        this.okButton.setTypeface(myriadTypeface);
        this.okButton.setAllCaps(true);
        this.okButton.setText(getString(R.string.ok_text));
        // Show unfocusable first, then switch to immersive mode and restore focus
        if (dialog.getWindow() != null) {
            // Without FLAG_NOT_FOCUSABLE, showing the dialog would bring back the system bars.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }

        dialog.show();
        if (dialog.getWindow() != null) {
            // Focus is restored afterwards so the buttons can receive input.
            dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }

        return dialog;
    }
}
