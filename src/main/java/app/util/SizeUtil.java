package app.util;

import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * Util class that provides way to access size and screen size.
 *
 */
public final class SizeUtil {
    /**
     * Width of screen in pixels. If value is -1, size is not
     * initialized.
     */
    public static int screenWidth = -1;
    /**
     * Height of screen in pixels. If value is -1, size is not
     * initialized.
     */
    public static int screenHeight = -1;

    /**
     * Divides pixels by the per-axis dpi, so inches come out right even when xdpi and ydpi differ.
     */
    public static float diagonalInches(final DisplayMetrics metrics,
                                final int widthPixels, final int heightPixels) {
        final double x = widthPixels / metrics.xdpi;
        final double y = heightPixels / metrics.ydpi;
        double rt = Math.sqrt((y * y) + (x * x)); // Pythagoras

        /* Round to one decimal place. */
        rt = Math.round(rt * 10) / 10.0d;

        return (float) rt;
    }
    /**
     * Method to get a constant in pixels to size objects properly to screen.
     * @param windowManager
     *            Window manager from context (need to be context of Activity).
     * @param val
     *            Constant to scale.
     * @return Scaled constant.
     */
    public static float scaleByScreenSize(final WindowManager windowManager,
                                          final int val) {
        final DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        // Relies on initScreenSize having run first, because the stored fields are read directly
        // without the -1 check. A 5.5 inch diagonal gives a factor of 1.0, so val 20 on an 11 inch
        // screen scales to 40.
        final float quotient = SizeUtil.diagonalInches(dm, SizeUtil.screenWidth,
                SizeUtil.screenHeight) / 5.5f;
        final float num = val * quotient;
        return num;
    }

    /**
     * Method to initialize size options of screen. It must be called before
     * getting width and height of screen.
     *
     * @param windowManager
     *            Any WindowManager from context, but must be the context of
     *            Activity.
     */
    public static void initScreenSize(final WindowManager windowManager) {
        final DisplayMetrics displayMetrics = new DisplayMetrics();

        Display display = windowManager.getDefaultDisplay();

        display.getMetrics(displayMetrics);

        System.out.println("SIZE_BUG displayMetrics.xdpi = " + displayMetrics.xdpi);
        System.out.println("SIZE_BUG displayMetrics.ydpi = " + displayMetrics.ydpi);
        System.out.println("SIZE_BUG displayMetrics.densityDpi = " + displayMetrics.densityDpi);

        // Metrics sizes are assigned first so the fields are set even if the reflective call below
        // fails partway.
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        try {
            System.out.println("SIZE_BUG try2");
            final Point size = new Point();
            // getRealSize is looked up by reflection; when it succeeds, the full display size
            // replaces the metrics size.
            Display.class.getMethod("getRealSize", Point.class)
                    .invoke(display, size);

            screenWidth = size.x;
            screenHeight = size.y;
            System.out.println("SIZE_BUG sScreenWidth == " + SizeUtil.screenWidth);
            System.out
                    .println("SIZE_BUG sScreenHeight == " + SizeUtil.screenHeight);
        } catch (final Exception e) {
            System.out.println("SIZE_BUG catch2");
            /* Fall back to the size from displayMetrics. */
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;
        }

        // The return value is discarded, so this call leaves no state behind.
        diagonalInches(displayMetrics,
                SizeUtil.screenWidth, SizeUtil.screenHeight);

        Display dez = windowManager.getDefaultDisplay();

        Point try2 = new Point();
        // A second, direct getRealSize call fills a separate Point that is only printed and never
        // stored.
        dez.getRealSize(try2);

        System.out.println("SIZE_BUG testtest H = " + try2.y);
        System.out.println("SIZE_BUG testtest W = " + try2.x);

        System.out.println("SIZE_BUG sizeUtil H = " + SizeUtil.screenHeight);
        System.out.println("SIZE_BUG sizeUtil W = " + SizeUtil.screenWidth);
    }

    /**
     * Method to compute size in pixels from number of percents of screen
     * width. Screen size must be initialized before using this method.
     *
     * @param percents
     *            Number of percents from 0 to 100 of screen width to that
     *            size corresponds.
     * @return Number of pixels that represent size of {@code percents} from
     *         width of screen.
     */
    public static int widthPercent(final double percents) {
        // Only width is checked here, unlike the getters, which check both fields. Percent 50 of
        // width 1080 gives 540.
        if (screenWidth >= 0) {
            return (int) Math.round((percents / 100) * screenWidth);
        } else {
            throw new NotInitializedException();
        }
    }

    /**
     * Simple method that is used to get height of screen in pixels.
     *
     * @return Screen height in pixels.
     */
    public static int getScreenHeight() {
        if (screenHeight >= 0 && screenWidth >= 0) {
            return screenHeight;
        } else {
            throw new NotInitializedException();
        }
    }

    /**
     * Simple method that is used to get width of screen in pixels.
     *
     * @return Screen width in pixels.
     */
    public static int getScreenWidth() {
        if (screenHeight >= 0 && screenWidth >= 0) {
            return screenWidth;
        } else {
            throw new NotInitializedException();
        }
    }

    /**
     * Not-initialized exception to throw when the screen size was not
     * initialized when some screen related method is called before.
     *
     */
    public static class NotInitializedException extends RuntimeException {
        /**
         * The private constructor means only SizeUtil can throw this, and only when it finds a
         * field still at -1.
         */
        private NotInitializedException() {
            super(
                    "Screen size was not initialized. Call SizeUtil." +
                            "initScreenSize() to initialize");
        }
    }
}
