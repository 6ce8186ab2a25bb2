/*
 * Builds a full-screen dialog saying there is not enough oil, with a title, an oil icon, a
 * message, a buy button and a close button. Every size is a fraction of the panel, which comes
 * from the screen width cached in SizeUtil. One LayoutParams variable is pointed at each view in
 * turn, and one float holds two different font sizes at different times, so edits must respect
 * which value is current. Click listeners are attached before the window is shown in immersive
 * mode.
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

import java.util.Locale;

public class NotEnoughOilDialog extends androidx.fragment.app.DialogFragment {


    public RelativeLayout dialogLayout;
    public Button closeButton;

    public ImageView iconImage;
    public TextView buyItemText;

    public TextView needOilText;
    public Button getButton;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.not_enough_oil_dialog);

        closeButton = dialog.findViewById(R.id.closeButton);

        dialogLayout = dialog.findViewById(R.id.dialogLayout);

        iconImage = dialog.findViewById(R.id.iconImageView);

        buyItemText = dialog.findViewById(R.id.buyItemText);
        needOilText = dialog.findViewById(R.id.needOilText);
        getButton = dialog.findViewById(R.id.getButton);


        if (getActivity() != null) {
            SizeUtil.initScreenSize(getActivity().getWindowManager());
        }

        int resId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");

        if (resId > 0) {
            getResources().getDimensionPixelSize(resId);
        }


        RelativeLayout.LayoutParams dialogParams = (RelativeLayout.LayoutParams) dialogLayout.getLayoutParams();

        dialogParams.width = (int) (SizeUtil.getScreenWidth() / 1.205f);
        dialogParams.height = (int) (dialogParams.width * 1.1941f);


        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
        rlParams.width = (int) (dialogParams.width / 5.3f);
        rlParams.height = (int) (rlParams.width / 1.08f);

        rlParams.topMargin = (int) (rlParams.height * 0.65f + (int) ((SizeUtil.getScreenHeight() - dialogParams.height) / 2f - rlParams.height));
        // This is the gap beside the panel less 20% of the button width, so the button overlaps
        // the corner. On a 1080-wide screen with an 896 panel and a 169 button, 92 minus 33.8
        // gives 58.
        rlParams.rightMargin = ((int) ((SizeUtil.getScreenWidth() - dialogParams.width) / 2f - rlParams.width * 0.2f + 0));


        // From here rlParams refers to the message view's params, and the close button keeps the
        // values already written to its own params.
        rlParams = (RelativeLayout.LayoutParams) needOilText.getLayoutParams();
        rlParams.height = (int) (dialogParams.height / 2.13f);
        rlParams.width = (int) (dialogParams.width / 1.36f);
        // The message box is 501 by 658 pixels on a 1069 by 896 panel, 276 pixels from the top,
        // which is the same offset as the icon.
        rlParams.topMargin = (int)(dialogParams.height / 3.86f);


        // This 16-based size is used first for the Russian message text and is reassigned to the
        // 26-based title size further down.
        float buttonTextSize = SizeUtil.scaleByScreenSize(getActivity().getWindowManager(), 16);
        float titleTextSize = SizeUtil.scaleByScreenSize(getActivity().getWindowManager(), 20);

        Typeface font1 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/myriadprobold.otf");
        Typeface font2 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/myriadproregular.otf");


        needOilText.setTypeface(font1);
        needOilText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleTextSize);

        needOilText.setText(getString(R.string.not_enough_oil));


        Locale current = getResources().getConfiguration().locale;

        if (current != null) {
            String language = current.getCountry();
            // This reads the country code, not the language.
            if (language.equals("RU")) {
                needOilText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonTextSize);
            }
        }

        rlParams = (RelativeLayout.LayoutParams) getButton.getLayoutParams();
        rlParams.height = (int) (dialogParams.height / 6.9f);
        rlParams.width = (int) (rlParams.height * 1.92f);
        rlParams.bottomMargin = (int) (dialogParams.height / 20.3f);

        // The buy button uses the 20-based size held in titleTextSize.
        getButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleTextSize);
        getButton.setTypeface(font2);
        getButton.setAllCaps(true);
        getButton.setText(getString(R.string.buy_text));


        rlParams = (RelativeLayout.LayoutParams) buyItemText.getLayoutParams();
        rlParams.height = (int) (dialogParams.height / 7.56f);
        rlParams.width = (int) (dialogParams.width / 1.58f);
        rlParams.topMargin = (int)(dialogParams.height / 29f);

        // From here buttonTextSize holds the larger title size for buyItemText.
        buttonTextSize = SizeUtil.scaleByScreenSize(getActivity().getWindowManager(), 26);

        buyItemText.setTypeface(font1);
        buyItemText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonTextSize);
        buyItemText.setText(getActivity().getString(R.string.buy_oil_text));
        buyItemText.setAllCaps(true);

        if (current != null) {
            String language = current.toString();
            // Locales whose string contains the French language code drop the title from the
            // 26-based size to the 20-based one.
            if (language.contains(Locale.FRENCH.toString())) {
                buyItemText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleTextSize);
            }
        }


        iconImage.setBackgroundResource(R.drawable.oil_icon);

        rlParams = (RelativeLayout.LayoutParams)iconImage.getLayoutParams();

        // The icon is a square of panel height over 8, 133 pixels on a 1069-pixel panel, and it
        // shares the message's top margin of 276.
        rlParams.height = rlParams.width = (int)(dialogParams.height / 8f);
        rlParams.topMargin = (int)(dialogParams.height / 3.86f);



        // Listeners are bound here before show(), whereas LevelCompletedDialog and NeedCarDialog
        // bind theirs afterwards.
        closeButton.setOnClickListener(new GameplayDismissListener(this));

        getButton.setOnClickListener(new GameplayMarketListener(this));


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
        super.onResume();
        // Refreshes SizeUtil's cached screen size on resume, without recomputing the layout built
        // in onCreateDialog.
        if (getActivity() != null) {
            SizeUtil.initScreenSize(getActivity().getWindowManager());
        }
    }




}
