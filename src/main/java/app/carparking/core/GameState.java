package app.carparking.core;

import app.carparking.listeners.CarType;

/**
 * What the last played level was, for the map to place the car; -1 means none this session.
 */
public final class GameState {
    /**
     * Set true when completing a main level first opens the branch starting at that level.
     */
    public static boolean showAlternativeInfo;
    public static int lastPlayedLevel = -1;
    public static CarType lastPlayedCarType = CarType.DEFAULT;
    /** Letter code of the last played alternative level: 'A' is the branch's first. */
    public static int lastPlayedAlternativeRoadIndex = 'A';
}
