/*
 * Builds a full-screen translucent rating prompt from the rate_dialog layout. It sizes each view
 * it looks up in pixels from SizeUtil's screen width, so the proportions stay the same on any
 * screen. Text sizes come from SizeUtil.scaleByScreenSize and are overridden for RU-country and
 * French locales. The close, rate and later buttons get listeners that receive this fragment; the
 * rate listener also gets an editor on the SETTINGS preferences. The dialog is shown inside
 * onCreateDialog, with its window unfocusable around show().
 */
package app.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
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

public class RateDialog extends DialogFragment {


    /**
     * View references are filled in by onCreateDialog and stay null until the dialog is created.
     */
    public Button closeButton;

    public RelativeLayout dialogLayout;
    public TextView rateTitleText;

    public ImageView starsImage;

    public TextView rateText;

    public Button rateButton;
    public Button laterButton;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.rate_dialog);

        closeButton = dialog.findViewById(R.id.closeButton);

        dialogLayout = dialog.findViewById(R.id.dialogLayout);

        rateTitleText = dialog.findViewById(R.id.rateTitleText);

        starsImage = dialog.findViewById(R.id.rateStarsImage);

        rateText = dialog.findViewById(R.id.rateText);

        rateButton = dialog.findViewById(R.id.rateButton);
        laterButton = dialog.findViewById(R.id.laterButton);


        // The screen size is refreshed before any sizing, because every dimension below derives
        // from SizeUtil.getScreenWidth() and getScreenHeight().
        if (getActivity() != null) {
            SizeUtil.initScreenSize(getActivity().getWindowManager());
        }

        int resId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");

        if (resId > 0) {
            getResources().getDimensionPixelSize(resId);
        }


        SizeUtil.getScreenHeight();

        RelativeLayout.LayoutParams dialogParams = (RelativeLayout.LayoutParams) dialogLayout.getLayoutParams();

        // The dialog box width is the screen width divided by 1.205, and its height keeps a
        // 1:1.1941 ratio. On a 1080-pixel-wide screen that gives 1080/1.205 = 896 wide and
        // 896*1.1941 = 1069 high. All later sizes hang off these two numbers.
        dialogParams.width = (int) (SizeUtil.getScreenWidth() / 1.205f);
        dialogParams.height = (int) (dialogParams.width * 1.1941f);


        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
        // With the box above, the close button is 896/5.3 = 169 wide and 169/1.08 = 156 high.
        rlParams.width = (int) (dialogParams.width / 5.3f);
        rlParams.height = (int) (rlParams.width / 1.08f);

        // Margins are measured from the screen edges, and (screenHeight - boxHeight)/2 is the top
        // of a vertically centred box. The button is raised by one height and lowered by 0.65 of
        // it, so it straddles the box's top edge. On a 1920-high screen: (1920-1069)/2 - 156 =
        // 269, plus 101 = 370. The right margin is (1080-896)/2 - 33.8 = 58, pushing the button
        // 20% of its width past the box's right side.
        rlParams.topMargin = (int) (rlParams.height * 0.65f + (int) ((SizeUtil.getScreenHeight() - dialogParams.height) / 2f - rlParams.height));
        rlParams.rightMargin = ((int) ((SizeUtil.getScreenWidth() - dialogParams.width) / 2f - rlParams.width * 0.2f + 0));


        rlParams = (RelativeLayout.LayoutParams) rateTitleText.getLayoutParams();
        // The title band is 1/7.56 of the box height and sits 1/29 of the height below its top.
        rlParams.height = (int) (dialogParams.height / 7.56f);
        rlParams.width = (int) (dialogParams.width / 1.58f);
        rlParams.topMargin = (int)(dialogParams.height / 29f);


        Locale current = getResources().getConfiguration().locale;

        // Text sizes start from base values (20 for buttons, 26 for the title), are scaled by
        // SizeUtil and are applied as dip.
        float buttonTextSize = SizeUtil.scaleByScreenSize(getActivity().getWindowManager(), 20);
        float titleTextSize = SizeUtil.scaleByScreenSize(getActivity().getWindowManager(), 26);

        Typeface font1 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/myriadprobold.otf");


        rateTitleText.setTypeface(font1);
        rateTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleTextSize);

        rateTitleText.setText(getActivity().getString(R.string.rate_title));
        rateTitleText.setAllCaps(true);


        // getCountry() tests the region, not the language. A locale with country RU drops the
        // title to the smaller size scaled from 20; any other country, including an empty one,
        // keeps the size scaled from 26.
        if (current != null) {
            String language1 = current.getCountry();
            if (language1.equals("RU")) {
                rateTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonTextSize);
            }
        }


        rlParams = (RelativeLayout.LayoutParams) rateText.getLayoutParams();
        // Body text sits a little past the middle of the box (height/1.915) and takes about a
        // quarter of its height.
        rlParams.height = (int) (dialogParams.height / 4.27f);
        rlParams.width = (int) (dialogParams.width / 1.65f);
        rlParams.topMargin = (int)(dialogParams.height / 1.91509f);

        SizeUtil.scaleByScreenSize(getActivity().getWindowManager(), 12);
        float textSize = SizeUtil.scaleByScreenSize(getActivity().getWindowManager(), 14);
        titleTextSize = SizeUtil.scaleByScreenSize(getActivity().getWindowManager(), 16);

        float offTextSize = SizeUtil.scaleByScreenSize(getActivity().getWindowManager(), 28);

        font1 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/myriadprobold.otf");
        Typeface font2 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/myriadproregular.otf");


        rateText.setTypeface(font1);
        rateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        rateText.setText(getString(R.string.rate_text));


        rlParams = (RelativeLayout.LayoutParams)starsImage.getLayoutParams();

        // The stars image is sized from the box height: 1069/2.28 = 468 high and 468*1.62115 = 758
        // wide. It sits 1069/3.867 = 276 down and 896/7.556 = 118 from the left.
        rlParams.height = (int)(dialogParams.height / 2.28f);
        rlParams.width = (int) (rlParams.height * 1.62115f);
        rlParams.topMargin = (int)(dialogParams.height / 3.86666f);
        rlParams.leftMargin =  (int)(dialogParams.width / 7.55555f);


        rlParams = (RelativeLayout.LayoutParams) laterButton.getLayoutParams();
        // The later and rate buttons share one size and bottom margin and mirror each other
        // through left and right margins. Each is 1069/6.9 = 154 high and 154*1.92 = 295 wide,
        // sitting 1069/20.3 = 52 from the bottom and 896/6.8 = 131 from its side.
        rlParams.height = (int) (dialogParams.height / 6.9f);
        rlParams.width = (int) (rlParams.height * 1.92f);
        rlParams.bottomMargin = (int) (dialogParams.height / 20.3f);
        rlParams.leftMargin = (int)(dialogParams.width / 6.8f);

        laterButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, offTextSize);
        laterButton.setTypeface(font2);
        laterButton.setAllCaps(true);
        laterButton.setText(getString(R.string.later_text));


        rlParams = (RelativeLayout.LayoutParams) rateButton.getLayoutParams();
        rlParams.height = (int) (dialogParams.height / 6.9f);
        rlParams.width = (int) (rlParams.height * 1.92f);
        rlParams.bottomMargin = (int) (dialogParams.height / 20.3f);
        rlParams.rightMargin = (int)(dialogParams.width / 6.8f);

        rateButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, offTextSize);
        rateButton.setTypeface(font2);
        rateButton.setAllCaps(true);
        rateButton.setText(getString(R.string.rate_button_text));


        {
            // The two overrides run in order, so the French check wins. A locale with country RU
            // first gets the size scaled from 16. Any locale whose toString() contains "fr", such
            // as fr_RU, then ends with the size scaled from 14.
            Locale current11 = getResources().getConfiguration().locale;

            if (current11 != null) {
                String language1 = current11.getCountry();
                if (language1.equals("RU")) {
                    laterButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleTextSize);
                    rateButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleTextSize);
                }
            }

            if (current11 != null) {
                String language1 = current11.toString();
                if (language1.contains(Locale.FRENCH.toString())) {
                    laterButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                    rateButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

                }
            }
        }

        closeButton.setOnClickListener(new RateDismissListener(this));

        // One Editor is opened here and handed to RateAppListener together with this fragment;
        // this method writes nothing through it.
        final SharedPreferences.Editor prefsEditor = getActivity().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit();

        rateButton.setOnClickListener(new RateAppListener(this, prefsEditor));

        laterButton.setOnClickListener(new RateLaterListener(this));


        // Show without focus first so the system bars stay hidden, then restore focus
        if (dialog.getWindow() != null) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }

        return dialog;
    }

    @Override
    public void onResume() {
        // The screen size is refreshed from the activity's window on each resume, but the views
        // sized in onCreateDialog are not re-measured here.
        super.onResume();
        if (getActivity() != null) {
            SizeUtil.initScreenSize(getActivity().getWindowManager());
        }
    }

}
