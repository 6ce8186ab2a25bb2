/*
 * Finishes a timed fade-out started by AlphaAnimator by writing its final state and dropping the
 * animator reference b, so a later start begins without a leftover listener.
 */
package com.facebook.ads.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class FadeOutListener extends AnimatorListenerAdapter {

    public final AlphaAnimator alphaAnimator;

    public FadeOutListener(AlphaAnimator alphaAnimator) {
        this.alphaAnimator = alphaAnimator;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        alphaAnimator.c = ReversibleAnimator.State.REVERSE_ANIMATED;
        if (alphaAnimator.b != null) {
            alphaAnimator.b.setListener(null);
            alphaAnimator.b = null;
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // A cancelled fade-out snaps back to alpha 1 and ANIMATED, the state the view had before
        // the run began.
        alphaAnimator.a.setAlpha(1f);
        alphaAnimator.c = ReversibleAnimator.State.ANIMATED;
        if (alphaAnimator.b != null) {
            alphaAnimator.b.setListener(null);
            alphaAnimator.b = null;
        }
    }
}
