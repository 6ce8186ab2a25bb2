package com.facebook.ads.internal;

/**
 * Runs after a forward cross-fade and leaves the plain end drawable in place.
 */
public class so$a implements Runnable {

    public final CrossfadeToggle toggle;

    public so$a(CrossfadeToggle toggle) {
        this.toggle = toggle;
    }

    @Override
    public void run() {
        toggle.h = sn.a.ANIMATED;
        toggle.c.setBackground(toggle.e);
    }
}
