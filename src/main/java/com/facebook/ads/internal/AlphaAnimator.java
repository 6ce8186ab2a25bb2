/*
 * Fades a view between transparent and opaque and tracks the run in c as a
 * ReversibleAnimator.State. A forward start targets alpha 1 and a reverse start alpha 0, either
 * over 150 ms through the view's ViewPropertyAnimator or at once. For a timed fade, FadeInListener
 * or FadeOutListener writes the final state into c and clears b when the fade ends or is
 * cancelled.
 */
package com.facebook.ads.internal;

import android.view.View;
import android.view.ViewPropertyAnimator;

public class AlphaAnimator implements ReversibleAnimator {

    public final View a;
    public ReversibleAnimator.State c = ReversibleAnimator.State.REVERSE_ANIMATED;
    public ViewPropertyAnimator b;

    public AlphaAnimator(View view, int duration, boolean isViewer) {
        this.a = view;
    }

    @Override
    public void cancel() {
        a.clearAnimation();
        // b is null when no timed fade is pending, because both listeners clear it on end and on
        // cancel.
        if (b != null) {
            b.cancel();
        }
    }

    @Override
    public final ReversibleAnimator.State getState() {
        return c;
    }

    @Override
    public void start(boolean animate, boolean reverse) {
        if (reverse) {
            c = ReversibleAnimator.State.REVERSE_ANIMATING;
            if (animate) {
                b =
                        a.animate().alpha(0f).setDuration(150).setListener(new FadeOutListener(this));

            } else {
                a.setAlpha(0f);
                c = ReversibleAnimator.State.REVERSE_ANIMATED;
            }
        } else {
            c = ReversibleAnimator.State.ANIMATING;
            if (animate) {
                b =
                        a.animate().alpha(1f).setDuration(150).setListener(new FadeInListener(this));
            } else {
                a.setAlpha(1f);
                c = ReversibleAnimator.State.ANIMATED;
            }
        }
    }
}
