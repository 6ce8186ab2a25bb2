/*
 * Posted by CrossfadeToggle to fire when a forward cross-fade ends; it marks the toggle ANIMATED
 * and shows the plain end drawable.
 */
package com.facebook.ads.internal;

public class ForwardCrossfadeEndRunnable implements Runnable {

    public final CrossfadeToggle toggle;

    public ForwardCrossfadeEndRunnable(CrossfadeToggle toggle) {
        this.toggle = toggle;
    }

    @Override
    public void run() {
        toggle.h = ReversibleAnimator.State.ANIMATED;
        toggle.c.setBackground(toggle.e);
    }
}
