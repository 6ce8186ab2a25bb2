/*
 * Slides a view vertically between translation 0 and b and tracks progress in c as a
 * ReversibleAnimator.State. start cancels any running animator d, then slideIn animates
 * translationY from b to 0 and slideOut animates it from 0 to b over 400 ms, or either sets the
 * end position at once. On cancel, each listener snaps to the opposite end through the other
 * method's non-animated branch. clearAnimator then detaches the listeners and drops d.
 */
package com.facebook.ads.internal;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

public class SlideAnimator implements ReversibleAnimator {

    public final View a;
    public final int b;

    public ReversibleAnimator.State c = ReversibleAnimator.State.REVERSE_ANIMATED;
    public ValueAnimator d;

    /**
     * Only slideDistance is kept, as b, which is the translationY of the slid-out position.
     */
    public SlideAnimator(View view, int maxLines, int slideDistance, int visibleLineStart) {
        this.a = view;
        this.b = slideDistance;
    }

    @Override
    public void start(boolean animate, boolean reverse) {
        // A run still going is cancelled first, so its callbacks cannot touch the new one.
        cancel();
        if (reverse) {
            slideOut(animate);
        } else {
            slideIn(animate);
        }
    }

    @Override
    public final ReversibleAnimator.State getState() {
        return c;
    }

    public void slideIn(boolean animate) {
        lg.d(a);
        if (animate) {
            c = ReversibleAnimator.State.ANIMATING;
            // Moves from b down to 0; with b = 200, for example, translationY goes from 200 to 0
            // over 400 ms.
            d = createAnimator(a, b, 0);
            d.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    d = null;
                    c = ReversibleAnimator.State.ANIMATED;
                    SlideAnimator.clearAnimator(SlideAnimator.this);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // A cancelled slide-in is undone by jumping straight to translation b and
                    // REVERSE_ANIMATED; clearAnimator then detaches the listener before the end
                    // callback that follows a cancel.
                    slideOut(false);
                    SlideAnimator.clearAnimator(SlideAnimator.this);
                }

                @Override
                public void onAnimationStart(Animator animation) {}

                @Override
                public void onAnimationRepeat(Animator animation) {}
            });
            d.start();
        } else {
            a.setTranslationY(0);
            c = ReversibleAnimator.State.ANIMATED;
        }
    }

    public void slideOut(boolean animate) {
        if (animate) {
            c = ReversibleAnimator.State.REVERSE_ANIMATING;
            d = createAnimator(a, 0, b);
            d.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    c = ReversibleAnimator.State.REVERSE_ANIMATED;
                    lg.e(a);
                    SlideAnimator.clearAnimator(SlideAnimator.this);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // A cancelled slide-out snaps back to translation 0 and ANIMATED, the state it
                    // started from.
                    slideIn(false);
                    SlideAnimator.clearAnimator(SlideAnimator.this);
                }

                @Override
                public void onAnimationStart(Animator animation) {}

                @Override
                public void onAnimationRepeat(Animator animation) {}
            });
            d.start();
        } else {
            a.setTranslationY(b);
            lg.e(a);
            c = ReversibleAnimator.State.REVERSE_ANIMATED;
        }
    }

    /**
     * The static helper both listeners call; it does nothing when d is already null, so calling it
     * twice has no effect.
     */
    public static void clearAnimator(SlideAnimator slideAnimator) {
        if (slideAnimator.d != null) {
            slideAnimator.d.removeAllListeners();
            slideAnimator.d = null;
        }
    }

    @Override
    public void cancel() {
        // Cancelling reaches the running listener's onAnimationCancel, which settles c at the
        // opposite end.
        if (d != null) {
            d.cancel();
        }
    }

    /**
     * Builds a 400 ms integer animator without starting it; it sets the view's translationY on
     * each frame, and the caller attaches a listener and starts it.
     */
    public final ValueAnimator createAnimator(View view, int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                final int val = (Integer) valueAnimator.getAnimatedValue();
                view.setTranslationY(val);
            }
        });
        return animator;
    }
}
