package app.common.support.helpers;

/** Outlined arithmetic of the dialogs' close-button margin. */
public final class MarginHelper {
    /** gap - size * fraction + extra, as the dialogs that compute it inline write it. */
    public static float computeMargin(int size, float fraction, float gap, int extra) {
        // Example: size 100, fraction 0.2, gap 50, extra 4 gives 34.
        return gap - size * fraction + extra;
    }
}
