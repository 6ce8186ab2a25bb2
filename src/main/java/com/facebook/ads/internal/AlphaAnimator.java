package com.facebook.ads.internal;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Fades the view in or out over 150 ms with the view's ViewPropertyAnimator.
 */
public class AlphaAnimator implements sn {

    public final View a;
    public sn.a c = sn.a.REVERSE_ANIMATED;
    public ViewPropertyAnimator b;

    public AlphaAnimator(View view, int duration, boolean isViewer) {
        this.a = view;
    }

    @Override
    public void a() {
        // Stops any legacy view Animation as well as the property animation.
        a.clearAnimation();
        if (b != null) {
            b.cancel();
        }
    }

    @Override
    public final sn.a b() {
        return c;
    }

    @Override
    public void start(boolean animate, boolean reverse) {
        if (reverse) {
            // The state is marked as animating before the branch. The instant path overwrites it
            // straight away.
            c = sn.a.REVERSE_ANIMATING;
            if (animate) {
                b =
                        a.animate().alpha(0f).setDuration(150).setListener(new FadeOutListener(this));

            } else {
                a.setAlpha(0f);
                c = sn.a.REVERSE_ANIMATED;
            }
        } else {
            c = sn.a.ANIMATING;
            if (animate) {
                // view.animate() returns the same object on each call, so the listener set here
                // stays on it until it is cleared.
                b =
                        a.animate().alpha(1f).setDuration(150).setListener(new FadeInListener(this));
            } else {
                a.setAlpha(1f);
                c = sn.a.ANIMATED;
            }
        }
    }
}
