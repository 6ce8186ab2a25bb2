package com.facebook.ads.internal;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.view.View;

/**
 * Cross-fades the view's background between two drawables. Each direction has its own
 * TransitionDrawable because startTransition always fades from layer 0 to layer 1.
 */
public class CrossfadeToggle implements ReversibleAnimator {

    public final View c;
    public final Drawable d;
    public final Drawable e;
    public final int b;

    /**
     * Starts REVERSE_ANIMATED with f as background, which shows startDrawable until a transition
     * runs.
     */
    public ReversibleAnimator.State h = ReversibleAnimator.State.REVERSE_ANIMATED;
    /**
     * new Handler() binds to the constructing thread's Looper and throws if that thread has none.
     * The delayed swaps run on that thread.
     */
    public final Handler a = new Handler();
    public TransitionDrawable f;
    public TransitionDrawable g;

    public CrossfadeToggle(View view, int duration, Drawable startDrawable, Drawable endDrawable) {
        this.b = duration;
        this.c = view;
        this.d = startDrawable;
        this.e = endDrawable;

        // Cross-fade is enabled so the first layer fades out rather than staying visible under the
        // second.
        f = new TransitionDrawable(new Drawable[]{startDrawable, endDrawable});
        f.setCrossFadeEnabled(true);

        g = new TransitionDrawable(new Drawable[]{endDrawable, startDrawable});
        g.setCrossFadeEnabled(true);
        view.setBackground(f);
    }

    @Override
    public void cancel() {
        // Drops a pending swap runnable so it cannot replace the background after this reset.
        a.removeCallbacksAndMessages(null);

        // Each reset returns its drawable to its first layer. The view's background is not changed
        // here.
        f.resetTransition();
        g.resetTransition();
        // A cancelled forward run counts as reversed and a cancelled reverse run as forward; a
        // finished state stays as it is.
        if (h == ReversibleAnimator.State.ANIMATING) {
            h = ReversibleAnimator.State.REVERSE_ANIMATED;
        } else if (h == ReversibleAnimator.State.REVERSE_ANIMATING) {
            h = ReversibleAnimator.State.ANIMATED;
        }
    }

    @Override
    public final ReversibleAnimator.State getState() {
        return h;
    }

    @Override
    public void start(boolean animate, boolean reverse) {
        if (reverse) {
            // Clears a swap posted by an earlier forward toggle so it cannot land during this
            // transition.
            a.removeCallbacksAndMessages(null);
            if (animate) {
                h = ReversibleAnimator.State.REVERSE_ANIMATING;
                c.setBackground(g);
                // The swap is delayed by the same b as the fade, so it lands when the fade
                // finishes. With b = 300, it runs after 300 ms.
                g.startTransition(b);
                // Swap in the plain start drawable once the cross-fade has finished
                a.postDelayed(new ReverseCrossfadeEndRunnable(this), b);
            } else {
                // The instant path sets the plain drawable, not a TransitionDrawable, so no
                // transition stays attached.
                c.setBackground(d);
                h = ReversibleAnimator.State.REVERSE_ANIMATED;
            }
        } else {
            // Same guard as the reverse branch, against a pending ReverseCrossfadeEndRunnable.
            a.removeCallbacksAndMessages(null);
            if (animate) {
                h = ReversibleAnimator.State.ANIMATING;
                c.setBackground(f);
                f.startTransition(b);
                // Swap in the plain end drawable once the cross-fade has finished
                a.postDelayed(new ForwardCrossfadeEndRunnable(this), b);
            } else {
                c.setBackground(e);
                h = ReversibleAnimator.State.ANIMATED;
            }
        }
    }
}
