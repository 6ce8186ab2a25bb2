package app.loading;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Flags set by the map screen, and the bitmap loading helpers of LoadingDialog.
 */
public final class MapLoading {
    public static boolean mapBitmapsRequested;
    public static boolean mapScreenCreated;

    /** Decodes a drawable and stretches it to width by height. */
    public static Bitmap loadBitmap(Resources res, int drawableId, int width, int height) {
        // The full-size decode and the scaled copy exist together while scaling; true turns on
        // filtering, which smooths the stretched image.
        return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, drawableId), width, height, true);
    }

    /** Two frames of one size, first and second. */
    public static Bitmap[] loadBitmapPair(Resources res, int width, int height, int firstId, int secondId) {
        return new Bitmap[]{loadBitmap(res, firstId, width, height), loadBitmap(res, secondId, width, height)};
    }
}
