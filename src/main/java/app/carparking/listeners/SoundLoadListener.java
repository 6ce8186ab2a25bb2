package app.carparking.listeners;

import android.media.SoundPool;

/**
 * This class is responsible for counting amount of loaded sounds and once all is loaded allows
 * sounds to be played.
 */
public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

	public final SoundEffects soundHolder;

	public SoundLoadListener(SoundEffects soundHolder) {
		this.soundHolder = soundHolder;
	}

	@Override
	public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		// Only successful loads (status 0) are counted; a failed sound keeps the count below 6
		// forever.
		if (status == 0) {
			soundHolder.loadedCount++;
			// Exactly 6 sounds are expected; playback is enabled only once the count hits 6.
			if (soundHolder.loadedCount == 6) {
				soundHolder.loaded = true;
			}
		}


	}
}
