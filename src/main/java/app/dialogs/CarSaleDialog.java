/*
 * Builds a full-screen translucent sale dialog for the car named by the carId field.
 * onCreateDialog inflates the layout and sizes its views from the screen size held by SizeUtil. It
 * decodes the car's bitmap and reads its price through CarInfo2, then fills the old price and a
 * halved new price. If no bitmap decodes, the dialog dismisses itself and only the close button
 * gets a listener. The window is shown non-focusable, switched to immersive mode, and only then
 * made focusable again.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dralavia.carparking.GameView;
import com.dralavia.carparking.R;

import app.carparking.listeners.CarInfo2;
import app.util.SizeUtil;
import app.common.support.helpers.MarginHelper;

import java.util.Locale;

public class CarSaleDialog extends DialogFragment {
    public Button closeButton, getButton;
    public ImageView saleCarImage;
    public RelativeLayout dialogLayout, priceLayout;
    public TextView saleText, oldPriceText, newPriceText;
    public ImageView crossImage, newPriceDiamondImage, oldPriceDiamondImage;
    /**
     * Read only inside onCreateDialog, for both the drawable lookup and the price, so the caller
     * has to assign it on the instance before the fragment creates its dialog.
     */
    public String carId;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The translucent full-screen theme makes the dialog window span the whole screen, so the
        // margins below, which are computed from full screen dimensions, are measured against the
        // same area.
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.car_sale_dialog);

        //Firebase Analytics
        FirebaseAnalytics.getInstance(getActivity());

        //Shared Preferences
        getActivity().getSharedPreferences("com.dralavia.carparking.utils.SHARED_PREF_NAME",
                Context.MODE_PRIVATE);

        // Views are looked up on the Dialog itself, because this fragment builds its own Dialog in
        // onCreateDialog rather than inflating a fragment view.
        closeButton = dialog.findViewById(R.id.closeButton);
        dialogLayout = dialog.findViewById(R.id.dialogLayout);
        saleText = dialog.findViewById(R.id.saleText);
        saleCarImage = dialog.findViewById(R.id.saleCar);
        priceLayout = dialog.findViewById(R.id.priceLayout);
        oldPriceText = dialog.findViewById(R.id.oldPrice);
        newPriceText = dialog.findViewById(R.id.newPrice);
        crossImage = dialog.findViewById(R.id.cross);
        newPriceDiamondImage = dialog.findViewById(R.id.newPriceDiamond);
        oldPriceDiamondImage = dialog.findViewById(R.id.oldPriceDiamond);
        getButton = dialog.findViewById(R.id.getButton);

        new CarInfo2(getActivity());

        if (getActivity() != null) {
            // The screen size is initialised here, before the getScreenWidth and getScreenHeight
            // reads in the sizing code below.
            SizeUtil.initScreenSize(getActivity().getWindowManager());
        }
        int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            getResources().getDimensionPixelSize(resourceId);
        }

        RelativeLayout.LayoutParams dialogParams = (RelativeLayout.LayoutParams) dialogLayout.getLayoutParams();
        // The dialog width and height are tied to the screen width. For a 1080-pixel-wide screen,
        // the width is (int)(1080 / 1.205) = 896 and the height is (int)(896 * 1.1941) = 1069.
        dialogParams.width = (int) (SizeUtil.getScreenWidth() / 1.205f);
        dialogParams.height = (int) (dialogParams.width * 1.1941f);

        RelativeLayout.LayoutParams closeParams = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
        closeParams.width = (int) (dialogParams.width / 5.3f);
        closeParams.height = (int) (closeParams.width / 1.08f);
        // The margin works out to half the spare vertical space minus 35% of the button's height.
        // For example, with a 1920-pixel screen, a 1069 dialog and a 156 button: (int)(425.5 -
        // 156) = 269, plus 101.4, gives 370. The button therefore pokes above that half-gap line
        // by about a third of its height.
        closeParams.topMargin = (int) ((int) (((SizeUtil.getScreenHeight() - dialogParams.height) / 2.0f) -
                closeParams.height) + (closeParams.height * 0.65f));
        // MarginHelper receives the button width, a 0.2 factor, and the horizontal gap on each
        // side of the dialog ((1080 - 896) / 2 = 92 in the example above).
        closeParams.rightMargin = (int) MarginHelper.computeMargin(closeParams.width, 0.2f,
                (SizeUtil.getScreenWidth() - dialogParams.width) / 2.0f, 0);

        RelativeLayout.LayoutParams saleTextParams = (RelativeLayout.LayoutParams) saleText.getLayoutParams();
        saleTextParams.height = (int) (dialogParams.height / 7.56f);
        saleTextParams.width = (int) (dialogParams.width / 1.58f);
        saleTextParams.topMargin = (int) (dialogParams.height / 29.0f);

        float agreeTextSize = SizeUtil.scaleByScreenSize(getActivity().getWindowManager(), 14);
        float playTextSize = SizeUtil.scaleByScreenSize(getActivity().getWindowManager(), 20);
        float gotTextSizeLarge, gotTextSizeSmall, priceTextSize;
        gotTextSizeLarge = SizeUtil.scaleByScreenSize(getActivity().getWindowManager(), 24);
        // The sale title and both prices share the same scaled size of 36.
        gotTextSizeSmall = priceTextSize = SizeUtil.scaleByScreenSize(getActivity().getWindowManager(), 36);
        Typeface myriadProBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/myriadprobold.otf");
        Typeface myriadProRegular = Typeface.createFromAsset(getActivity().getAssets(), "fonts/myriadproregular.otf");
        Typeface fontForTimer = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fontfortimer.ttf");
        saleText.setTypeface(myriadProBold);
        saleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, gotTextSizeSmall);
        saleText.setText(getActivity().getString(R.string.sale_text));
        saleText.setAllCaps(true);
        Locale current = getResources().getConfiguration().locale;
        // For devices whose locale country is RU, the title drops from the 36 size to the 24 size.
        if (current != null && current.getCountry().equals("RU")) {
            saleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, gotTextSizeLarge);
        }

        RelativeLayout.LayoutParams saleCarImageParams = (RelativeLayout.LayoutParams) saleCarImage.getLayoutParams();
        saleCarImageParams.height = (int) (dialogParams.height / 4.1f);
        saleCarImageParams.width = (int) (saleCarImageParams.height * 2.01f);
        saleCarImageParams.topMargin = (int) (dialogParams.height / 2.706f);

        // The carId decides which drawable is decoded. A null bitmap from this decode is handled
        // by the branch below.
        Bitmap image = BitmapFactory.decodeResource(getResources(),
                CarInfo2.getDrawableId(carId));

        Matrix mat = new Matrix();
        // A -90 degree rotation is a quarter turn counter-clockwise, which swaps the bitmap's
        // sides. A 100x200 source becomes 200x100 before it is resized into the roughly 2:1 box
        // computed above.
        mat.postRotate(-90);

        if (image == null) {
            // Without a car image, the dialog is dismissed. The rest of the content is then
            // neither sized nor filled, and the get button is left without a listener.
            dismiss();
        } else {
            Bitmap updatedImage = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), mat, true);
            // The rotated bitmap is scaled to exactly the pixel size just assigned to the image
            // view's layout params.
            updatedImage = GameView.resizeBitmap(updatedImage, saleCarImageParams.width, saleCarImageParams.height);
            saleCarImage.setImageBitmap(updatedImage);

            RelativeLayout.LayoutParams priceLayoutParams = (RelativeLayout.LayoutParams) priceLayout.getLayoutParams();
            priceLayoutParams.height = (int) (dialogParams.height / 8.12f);
            priceLayoutParams.width = (int) (dialogParams.width / 1.28f);
            priceLayoutParams.topMargin = (int) (dialogParams.height / 1.76f);

            RelativeLayout.LayoutParams oldPriceTextParams = (RelativeLayout.LayoutParams) oldPriceText.getLayoutParams();
            RelativeLayout.LayoutParams newPriceTextParams = (RelativeLayout.LayoutParams) newPriceText.getLayoutParams();

            oldPriceTextParams.width = (int) (dialogParams.width / 4.85f);
            newPriceTextParams.width = (int) (dialogParams.width / 4.85f);

            oldPriceText.setTypeface(fontForTimer);
            oldPriceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, priceTextSize);
            oldPriceText.setText(String.valueOf(CarInfo2.getPrice(carId)));

            int price = CarInfo2.getPrice(carId);
            // Integer division halves the price and rounds down, so a price of 25 shows 12 as the
            // new price.
            price = price / 2;

            newPriceText.setTypeface(fontForTimer);
            newPriceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, priceTextSize);
            newPriceText.setText(String.valueOf(price));

            RelativeLayout.LayoutParams crossImageParams = (RelativeLayout.LayoutParams) crossImage.getLayoutParams();
            crossImageParams.height = (int) (priceLayoutParams.height / 1.66f);
            crossImageParams.width = (int) (priceLayoutParams.width / 5.3f);
            crossImageParams.leftMargin = (int) (priceLayoutParams.width / 14.7f);

            RelativeLayout.LayoutParams oldPriceImageParams = (RelativeLayout.LayoutParams) oldPriceDiamondImage.getLayoutParams();
            RelativeLayout.LayoutParams newPriceImageParams = (RelativeLayout.LayoutParams) newPriceDiamondImage.getLayoutParams();
            // The chained assignment gives both diamond icons the same height, derived from the
            // price row height.
            oldPriceImageParams.height = newPriceImageParams.height = (int) (priceLayoutParams.height / 1.35f);
            // The width is computed from newPriceImageParams.height, which the line above already
            // made equal for both icons, so both icons end up the same size.
            oldPriceImageParams.width = newPriceImageParams.width = (int) (newPriceImageParams.height * 1.03f);

            RelativeLayout.LayoutParams getButtonParams = (RelativeLayout.LayoutParams) getButton.getLayoutParams();
            getButtonParams.height = (int) (dialogParams.height / 6.9f);
            getButtonParams.width = (int) (getButtonParams.height * 1.92f);
            getButtonParams.bottomMargin = (int) (dialogParams.height / 20.3f);

            getButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, playTextSize);
            getButton.setTypeface(myriadProRegular);
            getButton.setAllCaps(true);

            if (current != null && current.getCountry().equals("RU")) {
                // As with the title, an RU locale country switches the button text to the smaller
                // size (14 instead of 20).
                getButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, agreeTextSize);
            }

            getButton.setOnClickListener(new PlayClickListener(this));
            priceLayout.setVisibility(View.GONE);
        }

        // The close listener is set outside the image check, so it is attached even when the
        // dialog has already dismissed itself.
        closeButton.setOnClickListener(new CarDialogHostDismissListener(this));

        if (dialog.getWindow() != null) {
            // The window is kept non-focusable while it is shown, so it does not take focus before
            // the immersive flags below are applied.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        dialog.show();

        if (dialog.getWindow() != null) {
            dialog.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            // Focus is allowed again only after the sticky immersive and hidden-navigation flags
            // are on the decor view, so the buttons can then receive input.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        return dialog;
    }
}
