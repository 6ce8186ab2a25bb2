/*
 * Builds a full-screen translucent settings dialog from the settings_dialog layout, with a close
 * button, a sound toggle and a reset button. Each view is sized in pixels from SizeUtil's screen
 * width, using the same box proportions as RateDialog. The sound button's label reflects the
 * setting read through Preferences, and every click handler receives this fragment. The window is
 * shown unfocusable first and made focusable after the immersive flags are applied.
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

import com.dralavia.carparking.Preferences;
import com.dralavia.carparking.R;

import app.util.SizeUtil;

public class SettingsDialog extends DialogFragment {

    /**
     * Starts true, but is replaced by the stored setting in onCreateDialog before the sound
     * button's label is chosen.
     */
    public boolean soundEnabled = true;

    public Button closeButton;

    public RelativeLayout dialogLayout;


    public ImageView soundImage;

    public Button soundButton;

    public ImageView resetImage;

    public Button resetButton;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.settings_dialog);

        this.closeButton = dialog.findViewById(R.id.closeButton);

        dialogLayout = dialog.findViewById(R.id.dialogLayout);

        this.soundImage = dialog.findViewById(R.id.soundImage);

        this.soundButton = dialog.findViewById(R.id.soundButton);

        this.resetImage = dialog.findViewById(R.id.resetImage);

        this.resetButton = dialog.findViewById(R.id.resetButton);

        // ConsentResetListener receives this fragment and is attached as soon as the button is
        // found, before any sizing or text is applied.
        this.resetButton.setOnClickListener(new ConsentResetListener(this));


        if (getActivity() != null) {
            SizeUtil.initScreenSize(getActivity().getWindowManager());
        }

        int resId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");

        if (resId > 0) {
            getResources().getDimensionPixelSize(resId);
        }


        SizeUtil.getScreenHeight();

        RelativeLayout.LayoutParams dialogParams = (RelativeLayout.LayoutParams) dialogLayout.getLayoutParams();

        // The box matches RateDialog: on a 1080-wide screen it is 896 by 1069 pixels. The close
        // button is 169 by 156, placed astride the box's top-right corner by the same margin
        // formulas.
        dialogParams.width = (int) (SizeUtil.getScreenWidth() / 1.205f);
        dialogParams.height = (int) (dialogParams.width * 1.1941f);


        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) this.closeButton.getLayoutParams();
        rlParams.width = (int) (dialogParams.width / 5.3f);
        rlParams.height = (int) (rlParams.width / 1.08f);

        rlParams.topMargin = (int) (rlParams.height * 0.65f + (int) ((SizeUtil.getScreenHeight() - dialogParams.height) / 2f - rlParams.height));
        rlParams.rightMargin = ((int) ((SizeUtil.getScreenWidth() - dialogParams.width) / 2f - rlParams.width * 0.2f + 0));


        rlParams = (RelativeLayout.LayoutParams) this.soundImage.getLayoutParams();

        // The sound icon and sound button sit as a row sharing a 1069/3.53 = 302 top margin. The
        // icon is 280 by 168 at 131 from the left; the button is 280 wide and 280/1.92 = 145 high
        // at 131 from the right.
        rlParams.width = (int) (dialogParams.width / 3.2f);
        rlParams.height = (int) (rlParams.width * 0.6f);
        rlParams.topMargin = (int) (dialogParams.height / 3.53f);
        rlParams.leftMargin = (int) (dialogParams.width / 6.8f);


        rlParams = (RelativeLayout.LayoutParams) this.soundButton.getLayoutParams();
        rlParams.width = (int) (dialogParams.width / 3.2f);
        rlParams.height = (int) (rlParams.width / 1.92f);
        rlParams.topMargin = (int) (dialogParams.height / 3.53f);
        rlParams.rightMargin = (int) (dialogParams.width / 6.8f);

        // The sound and reset buttons share one text size scaled from 28 and the regular font;
        // unlike RateDialog there are no locale overrides.
        float offTextSize = SizeUtil.scaleByScreenSize(getActivity().getWindowManager(), 28);

        Typeface font2 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/myriadproregular.otf");

        this.soundButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, offTextSize);
        this.soundButton.setTypeface(font2);
        this.soundButton.setAllCaps(true);


        rlParams = (RelativeLayout.LayoutParams) this.resetImage.getLayoutParams();

        // The reset image is square, a quarter of the box width (896/4 = 224). It sits 1069/2.03 =
        // 526 down and 896/5.66 = 158 from the right.
        rlParams.width = dialogParams.width / 4;
        rlParams.height = rlParams.width;
        rlParams.topMargin = (int) (dialogParams.height / 2.03f);
        rlParams.rightMargin = (int) (dialogParams.width / 5.66f);


        rlParams = (RelativeLayout.LayoutParams) this.resetButton.getLayoutParams();

        // The reset button uses RateDialog's button size (154 by 295) at 1069/1.88 = 568 down,
        // inside the reset image's vertical span of 526 to 750.
        rlParams.height = (int) (dialogParams.height / 6.9f);
        rlParams.width = (int) (rlParams.height * 1.92f);
        rlParams.topMargin = (int) (dialogParams.height / 1.88f);
        rlParams.rightMargin = (int) (dialogParams.width / 6.8f);

        this.resetButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, offTextSize);
        this.resetButton.setTypeface(font2);
        this.resetButton.setAllCaps(true);
        this.resetButton.setText(getString(R.string.reset_text));

        closeButton.setOnClickListener(new SettingsCloseListener(this));

        // This must run before the label below. The label names the state a click switches to, so
        // sound on shows off_text and sound off shows on_text.
        soundEnabled = Preferences.isSoundEnabled(getActivity().getApplicationContext());

        soundButton.setText(getString(soundEnabled ? R.string.off_text : R.string.on_text));

        soundButton.setOnClickListener(new SoundToggleListener(this));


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
        // Only SizeUtil is refreshed on resume; the pixel sizes set in onCreateDialog keep their
        // values until the dialog is created again.
        if (getActivity() != null) {
            SizeUtil.initScreenSize(getActivity().getWindowManager());
        }
    }

}
