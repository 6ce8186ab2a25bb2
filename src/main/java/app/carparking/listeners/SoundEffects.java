/*
 * Creates one static SoundPool that plays up to three streams on the music stream and queues six
 * raw sounds for loading, keeping the returned sample ids for playback. Load completion is
 * reported to a SoundLoadListener built around this object, which also carries the loadedCount and
 * loaded fields.
 */
package app.carparking.listeners;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.dralavia.carparking.R;

public class SoundEffects {

    public static SoundEffects instance;

    /**
     * Static, so each new SoundEffects replaces the pool for all users.
     */
    public static SoundPool soundPool;
    
    public final int waterSoundId;
    public int hornSoundId;
    public int winSoundId;
    public int completedSoundId;
    public int boatHornSoundId;
    

    public int loadedCount = 0;
    
    public boolean loaded = false;

    public SoundEffects(Context context) {
        soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
        // The id of this move sound is not kept.
        soundPool.load(context, R.raw.move_sound, 1);
        winSoundId=SoundEffects.soundPool.load(context, R.raw.win_sound, 1);
        waterSoundId=SoundEffects.soundPool.load(context, R.raw.boat_water_short, 1);
        completedSoundId=SoundEffects.soundPool.load(context, R.raw.completed, 1);
        hornSoundId=SoundEffects.soundPool.load(context, R.raw.horn2low, 1);
        boatHornSoundId=SoundEffects.soundPool.load(context, R.raw.boat_horn_01, 1);
    }

}
