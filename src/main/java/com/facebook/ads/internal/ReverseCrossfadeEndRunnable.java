/*
 * Posted by CrossfadeToggle to fire when a reverse cross-fade ends; it marks the toggle
 * REVERSE_ANIMATED and restores the plain start drawable.
 */
package com.facebook.ads.internal;

public class ReverseCrossfadeEndRunnable implements Runnable {

    public final CrossfadeToggle toggle;

    public ReverseCrossfadeEndRunnable(CrossfadeToggle toggle) {
        this.toggle = toggle;
    }

    @Override
    public void run() {
        toggle.h = ReversibleAnimator.State.REVERSE_ANIMATED;
        toggle.c.setBackground(toggle.d);
    }
}
