package app.common.support.math;

/** Outlined arithmetic of the dialogs' close-button margin. */
public final class MathHelper {
    /** gap - size * fraction + extra, as the dialogs that compute it inline write it. */
    public static float multiplyAdd(int size, float fraction, float gap, float extra) {
        // Example: size 100, fraction 0.2, gap 50, extra 0 gives 30.
        return gap - size * fraction + extra;
    }
}
