/*
 * Writes each animated value into the params' width and asks the image to lay out again, so the
 * new width is shown.
 */
package app.loading;

import android.animation.ValueAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class LayoutWidthUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final LinearLayout.LayoutParams params;
    public final ImageView image;

    public LayoutWidthUpdater(LinearLayout.LayoutParams params, ImageView image) {
        this.params = params;
        this.image = image;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values; any other type makes this cast throw
        // ClassCastException.
        params.width = (Integer) animation.getAnimatedValue();
        image.requestLayout();
    }
}
