/*
 * Builds a full-screen translucent dialog and lays out its content box, close button, icons, texts
 * and ok button in pixels. The box width comes from the screen width, its height from that width,
 * and almost every other size and margin is a fraction of those two values, so the box must be
 * sized first. Click handling goes to listener objects that receive this fragment. Before the
 * dialog is returned, it is shown with the navigation bar hidden in sticky immersive mode.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.res.Configuration;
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

import java.util.Locale;

public class AlternativeRoadDialog extends androidx.fragment.app.DialogFragment {

    /**
     * These view references are null until onCreateDialog assigns them, and getGiftText is looked
     * up inside dialogLayout rather than on the dialog.
     */
    public RelativeLayout dialogLayout;
    public Button closeButton, okButton;
    public TextView playText, getGiftText;
    public ImageView iconImage;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.alternative_road_dialog);

        dialogLayout = dialog.findViewById(R.id.dialogLayout);
        closeButton = dialog.findViewById(R.id.closeButton);
        okButton = dialog.findViewById(R.id.okButton);
        playText = dialog.findViewById(R.id.playText);
        iconImage = dialog.findViewById(R.id.iconImageView);

        // Both listeners hold this fragment, so their clicks act on it rather than on the bare
        // Dialog.
        closeButton.setOnClickListener(new DialogHostDismissListener(this));
        okButton.setOnClickListener(new AltDialogHostDismissListener(this));

        // Screen size is initialised here, ahead of every getScreenWidth and getScreenHeight read
        // below.
        if (getActivity() != null) SizeUtil.initScreenSize(getActivity().getWindowManager());
        int resourceID = getResources().getIdentifier("navigation_bar_height","dimen", "android");

        if (resourceID > 0) getResources().getDimensionPixelSize(resourceID);

        RelativeLayout.LayoutParams dlgLayoutParams = (RelativeLayout.LayoutParams)dialogLayout.getLayoutParams();
        // On a 1080 px wide screen the box is 1080/1.205 = 896 px wide, then 896*1.1941 = 1069 px
        // tall after truncation.
        dlgLayoutParams.width = (int)(SizeUtil.getScreenWidth()/1.205F);

        dlgLayoutParams.height = (int)(dlgLayoutParams.width*1.1941F);

        RelativeLayout.LayoutParams closeBtnParams = (RelativeLayout.LayoutParams)closeButton.getLayoutParams();
        // For that box the close button is 896/5.3 = 169 px wide and 169/1.08 = 156 px tall.
        closeBtnParams.width = (int)(dlgLayoutParams.width/5.3F);
        closeBtnParams.height = (int)(closeBtnParams.width/1.08F);

        // The button starts 35% of its own height above the top edge of a vertically centred box:
        // on a 1920 px tall screen the gap is (1920-1069)/2 = 425.5, minus 156 truncates to 269,
        // and adding 156*0.65 gives a top margin of 370.
        float dlgTopSpace =  (SizeUtil.getScreenHeight() - dlgLayoutParams.height) / 2.0F;
        float space = ((int)(dlgTopSpace - closeBtnParams.height));
        float topSpace = (space + (closeBtnParams.height*0.65F));
        closeBtnParams.topMargin = (int)topSpace;

        // The right margin is the side gap of the centred box plus 20% of the button width, which
        // pulls the button inside the box edge: (1080-896)/2 = 92 plus 33.8 gives 125.
        float dlgRightSpace =  (SizeUtil.getScreenWidth() - dlgLayoutParams.width) / 2.0F;
        float rightSpace = dlgRightSpace + (closeBtnParams.width*0.2F);
        closeBtnParams.rightMargin = (int)rightSpace;

        Typeface assetTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/myriadproregular.otf");

        // Three text sizes are scaled from the bases 28, 18 and 16, and the 16 size is used only
        // in the locale branches below.
        float okText_ts = SizeUtil.scaleByScreenSize(getActivity().getWindowManager(), 28);
        float msgContent_ts = SizeUtil.scaleByScreenSize(getActivity().getWindowManager(), 18);
        float msgContent = SizeUtil.scaleByScreenSize(getActivity().getWindowManager(), 16);

        RelativeLayout.LayoutParams iconLayoutParams = (RelativeLayout.LayoutParams)iconImage.getLayoutParams();
        // The icon is a square of box height/6.76 (158 px for the 1069 px box) with a top margin
        // of height/27.066 (39 px).
        iconLayoutParams.width = (int)(dlgLayoutParams.height / 6.76F);
        iconLayoutParams.height = iconLayoutParams.width;
        iconLayoutParams.topMargin = (int)(dlgLayoutParams.height/27.066F);

        ImageView levelIcon = dialogLayout.findViewById(R.id.alternativeLevelIcon);
        RelativeLayout.LayoutParams levelLayoutParams = (RelativeLayout.LayoutParams)levelIcon.getLayoutParams();
        levelLayoutParams.height = (int)(dlgLayoutParams.height / 6.76F);
        levelLayoutParams.width = (int)(levelLayoutParams.height * 1.4F);
        levelLayoutParams.topMargin = (int)(dlgLayoutParams.height/3.3504F);
        levelLayoutParams.leftMargin = (int)(dlgLayoutParams.width/7.555F);

        RelativeLayout.LayoutParams playtextParams = (RelativeLayout.LayoutParams)playText.getLayoutParams();
        playtextParams.height = (int)(dlgLayoutParams.height/4.5617F);
        playtextParams.width = (int)(dlgLayoutParams.width/2.1380F);
        playtextParams.topMargin = (int)(dlgLayoutParams.height/3.86F);
        playText.setText(getString(R.string.alternative_text));
        // setTextSize(float) takes the value as sp, the same unit that the locale branches pass
        // explicitly.
        playText.setTextSize(msgContent_ts);
        playText.setTypeface(assetTypeface);

        getGiftText = dialogLayout.findViewById(R.id.getText);
        RelativeLayout.LayoutParams getGiftParams = (RelativeLayout.LayoutParams)getGiftText.getLayoutParams();
        getGiftParams.height = (int)(dlgLayoutParams.height/4.5617F);
        getGiftParams.width = (int)(dlgLayoutParams.width/2.8333F);
        getGiftParams.topMargin = (int)(dlgLayoutParams.height/2.03F);
        getGiftParams.leftMargin = (int)(dlgLayoutParams.width/7.555F);
        getGiftText.setText(getString(R.string.get_gift));
        getGiftText.setTextSize(msgContent_ts);
        getGiftText.setTypeface(assetTypeface);

        Configuration conf = getResources().getConfiguration();
        Locale locale = conf.locale;
        // Russian-country and French-language locales switch both texts to the smaller size. The
        // French test matches any locale string that contains "fr", such as fr_CA.
        if(locale!=null && locale.getCountry().equals("RU")) {
            playText.setTextSize(TypedValue.COMPLEX_UNIT_SP,msgContent);
            getGiftText.setTextSize(TypedValue.COMPLEX_UNIT_SP,msgContent);
        }
        if(locale!=null && locale.toString().contains(Locale.FRENCH.toString())) {
            playText.setTextSize(TypedValue.COMPLEX_UNIT_SP, msgContent);
            getGiftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, msgContent);
        }

        ImageView giftImage = dialogLayout.findViewById(R.id.giftImage);
        RelativeLayout.LayoutParams giftImageLayout = (RelativeLayout.LayoutParams)giftImage.getLayoutParams();
        // The gift image is a square of box height/2.1368, about 500 px for the example box.
        giftImageLayout.width = (int)(dlgLayoutParams.height/2.1368F);
        giftImageLayout.height = giftImageLayout.width;
        giftImageLayout.topMargin = (int)(dlgLayoutParams.height/2.7619F);
        giftImageLayout.leftMargin = (int)(dlgLayoutParams.width/2.5185F);

        RelativeLayout.LayoutParams okButtonParams = (RelativeLayout.LayoutParams)okButton.getLayoutParams();
        // The ok button is 1069/6.9 = 154 px tall and 154*1.92 = 295 px wide.
        okButtonParams.height = (int)(dlgLayoutParams.height/6.9F);
        okButtonParams.width = (int)(okButtonParams.height*1.92F);
        okButtonParams.bottomMargin = (int)(dlgLayoutParams.height/20.3F);
        okButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, okText_ts);
        okButton.setTypeface(assetTypeface);
        okButton.setAllCaps(true);
        okButton.setText(getString(R.string.ok_text));

        if(dialog.getWindow() != null){
            // The window is shown while non-focusable so that the immersive flags are set on the
            // decor view before it takes focus. Clearing the flag afterwards lets the dialog take
            // focus again.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }

        dialog.show();
        if(dialog.getWindow() !=null){

            //Hide the navigation bar (sticky immersive)
            dialog.getWindow().getDecorView().setSystemUiVisibility
                    (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        return dialog;
    }
}
