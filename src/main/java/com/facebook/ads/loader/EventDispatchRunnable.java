/*
 * When run, sends EVENT_READY on the player's event bus, so the notice can be posted to a handler
 * or executor.
 */
package com.facebook.ads.loader;

import com.facebook.ads.internal.AdVideoView;

public class EventDispatchRunnable implements Runnable {
    public final AdVideoView player;

    public EventDispatchRunnable(AdVideoView player) {
        this.player = player;
    }

    @Override
    public void run() {
        this.player.getEventBus().send(AdVideoView.EVENT_READY);
    }
}
