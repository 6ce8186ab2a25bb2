/*
 * Expands a view's layout height from 0 to b and collapses it back, recording progress in c. start
 * first cancels any running ValueAnimator d and then calls expand or collapse. Each of these
 * either runs a 300 ms integer animation, whose update listener writes every value into the layout
 * params, or sets the final height at once. A cancelled run snaps to the opposite end through the
 * other method's non-animated branch, so cancelling leaves c settled rather than mid-run.
 */
package com.facebook.ads.internal;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class HeightAnimator implements ReversibleAnimator {

    /**
     * The listener callbacks below share this field and move it to ANIMATED or REVERSE_ANIMATED
     * when a run ends or is cancelled.
     */
    public ReversibleAnimator.State c = ReversibleAnimator.State.REVERSE_ANIMATED;

    public final View a;
    public final int b;
    /**
     * The running height animator, or null between runs; cancel acts only while it is set.
     */
    public ValueAnimator d;

    /**
     * Only visibleLines is kept, as b, and that value becomes the layout height that expand sets.
     */
    public HeightAnimator(View view, int lineHeight, int visibleLines, int visibleLineStart) {
        this.a = view;
        b = visibleLines;
    }

    @Override
    public void start(boolean animate, boolean reverse) {
        // A run still going is cancelled first, so its callbacks cannot touch the new one.
        cancel();
        if (reverse) {
            collapse(animate);
        } else {
            expand(animate);
        }
    }

    @Override
    public final ReversibleAnimator.State getState() {
        return c;
    }

    public void collapse(boolean animate) {
        if (animate) {
            c = ReversibleAnimator.State.REVERSE_ANIMATING;
            // Counts down from the full height b to 0; with b = 120, for example, the height takes
            // values from 120 down to 0 over 300 ms.
            d = createAnimator(b, 0, a);
            d.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    c = ReversibleAnimator.State.REVERSE_ANIMATED;
                    lg.e(a);
                    if (d != null) {
                        d.removeAllListeners();
                        d = null;
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // Mirror of the expand case: the run is undone by restoring full height and
                    // ANIMATED in one step, and the listeners are removed before the end callback
                    // that follows.
                    expand(false);
                    if (d != null) {
                        d.removeAllListeners();
                        d = null;
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {}

                @Override
                public void onAnimationRepeat(Animator animation) {}
            });
            d.start();
        } else {
            // This non-animated path is also what expand's cancel callback uses to return to
            // height 0.
            ViewGroup.LayoutParams layoutParams = this.a.getLayoutParams();
            layoutParams.height = 0;
            a.setLayoutParams(layoutParams);
            lg.e(a);
            c = ReversibleAnimator.State.REVERSE_ANIMATED;
        }
    }

    public void expand(boolean animate) {
        lg.d(a);
        if (animate) {
            c = ReversibleAnimator.State.ANIMATING;
            d = createAnimator(0, b, a);
            d.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Clearing d here lets a later cancel() skip this finished animator.
                    d = null;
                    c = ReversibleAnimator.State.ANIMATED;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // A cancelled expand snaps back to height 0 and REVERSE_ANIMATED; the listener is
                    // dropped so the end callback that follows cannot mark it ANIMATED.
                    collapse(false);
                    if (d != null) {
                        d.removeAllListeners();
                        d = null;
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {}

                @Override
                public void onAnimationRepeat(Animator animation) {}
            });
            d.start();
        } else {
            ViewGroup.LayoutParams layoutParams = this.a.getLayoutParams();
            // start and collapse's cancel callback both use this to restore full height in one
            // step.
            layoutParams.height = b;
            a.setLayoutParams(layoutParams);
            c = ReversibleAnimator.State.ANIMATED;
        }
    }

    @Override
    public void cancel() {
        // Cancelling reaches the attached listener's onAnimationCancel, which snaps the view to
        // the opposite end state.
        if (d != null) {
            d.cancel();
        }
    }

    /**
     * Builds a 300 ms integer animator without starting it; every frame writes the current value
     * into the view's layout height, and the caller adds its own end/cancel listener and starts
     * it.
     */
    public final ValueAnimator createAnimator(int startHeight, int endHeight, View view) {
        ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);
        animator.setDuration(300);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The animated value is an Integer because the animator was built with ofInt.
                final int val = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = val;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }
}
