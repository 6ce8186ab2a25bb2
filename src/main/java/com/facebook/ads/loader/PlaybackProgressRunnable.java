/*
 * A self-repeating progress tick. While the player has not finished, it sends the current position
 * and reposts itself on the player's handler after progressInterval milliseconds. The loop ends
 * once finished is set or the handler's callbacks are cleared.
 */
package com.facebook.ads.loader;

import com.facebook.ads.internal.AdVideoView;
import com.facebook.ads.internal.PlaybackPositionEvent;

public class PlaybackProgressRunnable implements Runnable {
    public final AdVideoView player;

    public PlaybackProgressRunnable(AdVideoView player) {
        this.player = player;
    }

    @Override
    public void run() {
        AdVideoView video = this.player;
        if (!video.finished) {
            video.eventBus.send(new PlaybackPositionEvent(video.getCurrentPositionInMillis()));
            AdVideoView video2 = this.player;
            video2.handler.postDelayed(this, video2.progressInterval);
        }
    }
}
