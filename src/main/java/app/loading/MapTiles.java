/*
 * Holds public Bitmap and Bitmap[] fields only; with no constructor or methods of its own, code
 * holding an instance reads and replaces entries directly.
 */
package app.loading;

import android.graphics.Bitmap;

/**
 * Plain holder of the map's tile bitmaps and frame arrays; it loads nothing itself, so every field
 * stays null until assigned elsewhere.
 */
@SuppressWarnings("unused")
public final class MapTiles {
    /**
     * None of these fields is final, so any entry can be reassigned at any time and a reader gets
     * whichever bitmap was stored last.
     */
    public Bitmap roadCross;
    public Bitmap roadTCrossUp;
    public Bitmap roadTCrossRight;
    public Bitmap roadTCrossLeft;
    public Bitmap roadTCrossDown;
    public Bitmap waterHorizontal;
    public Bitmap waterWaveHorizontal;
    public Bitmap waterWaveHorizontalFlipped;
    public Bitmap bridgeVertical;
    public Bitmap bridgeHorizontal;
    public Bitmap waterVertical;
    public Bitmap waterWaveVertical;
    public Bitmap waterWaveVerticalFlipped;
    public Bitmap waterDownLeft;
    public Bitmap waterDownRight;
    public Bitmap waterUpLeft;
    public Bitmap waterUpRight;
    public Bitmap bush1Vertical;
    public Bitmap bush2Vertical;
    public Bitmap bush3Vertical;
    public Bitmap bush1Horizontal;
    public Bitmap bush2Horizontal;
    public Bitmap bush3Horizontal;
    public Bitmap tree;
    public Bitmap tree1;
    public Bitmap tree2;

    public Bitmap tree3;
    public Bitmap roadSignBoat;
    public Bitmap roadSignOffroadRight;
    public Bitmap roadSignOffroadLeft;
    public Bitmap lake;
    public Bitmap offroadDownLeft;
    public Bitmap offroadDownRight;
    public Bitmap offroadUpLeft;
    public Bitmap offroadUpRight;
    public Bitmap offroadHorizontal;
    public Bitmap offroadVertical;
    public Bitmap offroadVerticalFlipped;
    public Bitmap offroadStartHorizontalLeft;
    public Bitmap offroadStartHorizontalRight;
    public Bitmap offroadStartVerticalUp;
    public Bitmap offroadStartVerticalDown;
    public Bitmap waterRoadStart;
    public Bitmap cactus1;
    public Bitmap cactus2;
    public Bitmap mountains1;
    public Bitmap mountains2;
    public Bitmap mountains3;
    public Bitmap house1;
    public Bitmap house2;
    public Bitmap pool;

    public Bitmap cafe1;
    public Bitmap cafe2;
    public Bitmap flowers1;
    public Bitmap flowers2;
    public Bitmap offroadNoWayUp;
    public Bitmap offroadNoWayRight;
    public Bitmap noWayUp;
    public Bitmap noWayLeft;
    public Bitmap noWayRight;
    public Bitmap sky;
    public Bitmap hand1;
    public Bitmap hand2;

    public Bitmap mainLevelLockedVertical;
    public Bitmap mainLevelLockedHorizontal;
    public Bitmap mainLevelPassed;
    public Bitmap unlockedHorizontal;
    public Bitmap unlockedVertical;
    public Bitmap unlockedWater;
    public Bitmap transparentPixel;
    public Bitmap offroadLevelLockedVertical;
    public Bitmap offroadLevelLockedHorizontal;
    public Bitmap offroadLevelPassed;
    public Bitmap waterLevelLocked;
    public Bitmap waterLevelPassed;
    public Bitmap roadDownLeft;
    public Bitmap roadDownRight;
    public Bitmap roadUpLeft;
    public Bitmap roadUpRight;
    public Bitmap roadHorizontal;
    public Bitmap roadVertical;

    /**
     * Frame sequences: two-frame markers and the gift, and the four-frame blinking markers.
     */
    public Bitmap[] mainLevelOpenedVertical;
    /**
     * Array lengths are not fixed here; code stepping through a sequence has to bound its index by
     * that array's own length.
     */
    public Bitmap[] mainLevelOpenedHorizontal;
    public Bitmap[] unlockedHorizontalFrames;
    public Bitmap[] unlockedVerticalFrames;
    public Bitmap[] unlockedWaterFrames;
    public Bitmap[] offroadLevelOpenedVertical;
    public Bitmap[] offroadLevelOpenedHorizontal;
    public Bitmap[] waterLevelOpened;
    public Bitmap[] gift;
}
