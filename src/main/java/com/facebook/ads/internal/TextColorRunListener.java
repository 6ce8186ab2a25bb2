/*
 * Listens to one TextColorAnimator run and keeps that run's start and end colours, so it can
 * settle the animator's state when the run finishes or is cancelled.
 */
package com.facebook.ads.internal;

import android.animation.Animator;
import android.graphics.Color;

public class TextColorRunListener implements Animator.AnimatorListener {

    public final TextColorAnimator textColorAnimator;
    public final int fromColor;
    public final int toColor;

    public TextColorRunListener(TextColorAnimator textColorAnimator, int fromColor, int toColor) {
        this.textColorAnimator = textColorAnimator;
        this.fromColor = fromColor;
        this.toColor = toColor;
    }

    @Override
    public void onAnimationStart(Animator animation) {}

    @Override
    public void onAnimationEnd(Animator animation) {
        // A run that started from white was a forward run, so it ends ANIMATED.
        if (fromColor == Color.WHITE) {
            textColorAnimator.b = ReversibleAnimator.State.ANIMATED;
        } else {
            textColorAnimator.b = ReversibleAnimator.State.REVERSE_ANIMATED;
        }
        if (textColorAnimator.c != null) {
            textColorAnimator.c.removeAllListeners();
            textColorAnimator.c = null;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // A cancelled run is undone by setting the colour straight back to fromColor; the
        // arguments are swapped because animateColor takes the target second, and the state
        // follows that colour.
        textColorAnimator.animateColor(toColor, fromColor, false);
        if (textColorAnimator.c != null) {
            textColorAnimator.c.removeAllListeners();
            textColorAnimator.c = null;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {}
}
