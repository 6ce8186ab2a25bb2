/*
 * Turns one player state change into events on the player's event bus and manages the progress
 * loop on the player's handler. STARTED clears pending callbacks and starts a single
 * PlaybackProgressRunnable. PAUSED, IDLE and PLAYBACK_COMPLETED clear the handler, which stops
 * that loop. ERROR and PLAYBACK_COMPLETED also set finished. States not listed do nothing.
 */
package com.facebook.ads.loader;

import com.facebook.ads.internal.AdVideoView;
import com.facebook.ads.internal.PausedEvent;
import com.facebook.ads.internal.PlaybackCompletedEvent;
import com.facebook.ads.internal.PlayerState;

public class PlaybackStateRunnable implements Runnable {
    public final AdVideoView player;
    public final PlayerState state;
    public final int position;
    public final int duration;

    public PlaybackStateRunnable(AdVideoView player, PlayerState state, int position, int duration) {
        this.player = player;
        this.state = state;
        this.position = position;
        this.duration = duration;
    }

    @Override
    public void run() {
        PlayerState playerState = this.state;
        if (playerState == PlayerState.PREPARED) {
            this.player.eventBus.send(AdVideoView.EVENT_PREPARED);
        } else if (playerState == PlayerState.ERROR) {
            // ERROR leaves the handler alone; the pending progress tick sees finished and stops
            // without reposting.
            this.player.finished = true;

            this.player.eventBus.send(AdVideoView.EVENT_ERROR);
        } else if (playerState == PlayerState.PLAYBACK_COMPLETED) {
            this.player.finished = true;
            this.player.handler.removeCallbacksAndMessages(null);
            this.player.eventBus.send(new PlaybackCompletedEvent(this.position, this.duration));
        } else if (playerState == PlayerState.STARTED) {
            this.player.eventBus.send(AdVideoView.EVENT_STARTED);
            // Clearing first keeps a repeated STARTED from leaving two progress loops running.
            this.player.handler.removeCallbacksAndMessages(null);
            AdVideoView player = this.player;
            player.handler.postDelayed(new PlaybackProgressRunnable(player), player.progressInterval);
        } else if (playerState == PlayerState.PAUSED) {
            this.player.eventBus.send(new PausedEvent(this.position));
            this.player.handler.removeCallbacksAndMessages(null);
        } else if (playerState == PlayerState.IDLE) {
            this.player.eventBus.send(AdVideoView.EVENT_IDLE);

            this.player.handler.removeCallbacksAndMessages(null);
        }
    }
}
