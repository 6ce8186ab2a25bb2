/*
 * Posted by InterstitialAdLayout after its start delay; slides in the toolbar, when there is one,
 * and the bottom bar.
 */
package com.facebook.ads.internal;

public class StartAnimationRunnable implements Runnable {
    public final InterstitialAdLayout layout;

    public StartAnimationRunnable(InterstitialAdLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        if (layout.toolbarAnimation != null) {
            layout.toolbarAnimation.start(true, false);
        }
        layout.ctaAnimation.start(true, false);
    }
}
