/*
 * Keeps the last opened level number and an int array of per-route level states in private
 * preferences, the number as an int and the array as Gson JSON. The constructor loads both and
 * writes them straight back, so the stored array is brought up to the current route length at
 * creation. One shared instance is reached through getInstance. Callers change the public fields
 * and then call saveChanges to persist them.
 */
package app.carparking.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import app.loading.MapLevelData;
import com.google.gson.Gson;

import java.util.Arrays;

public class LevelStatesManager {
    private static final String SHARED_PREF_NAME
            = "com.dralavia.carparking.utils.SHARED_PREF_NAME";

    private static final String LAST_OPENED_LEVEL_NUMBER_PREFS
            = "com.dralavia.carparking.LAST_OPENED_LEVEL_NUMBER_PREFS";
    private static final String ADDITIONAL_LEVELS="com.dralavia.carparking.ADDITIONAL_LEVELS";

    /**
     * Shared instance created by getInstance.
     */
    public static LevelStatesManager instance;
    public final SharedPreferences prefs;
public Gson gson;
    public int lastOpenedLevelNumber;
    public int[] additionalLevelsStates;

    public LevelStatesManager(Context context) {
        System.out.println("StatesManager__ LevelStatesManager()");
        gson = new Gson();
        prefs = context.getSharedPreferences(SHARED_PREF_NAME,
                Context.MODE_PRIVATE);
        getLastOpenedLevelNumber();
        getAdditionalLevelsStates();
        saveChanges();
    }

    /**
     * Creates the instance lazily on the first call; later calls reuse it and ignore their
     * context.
     */
    public static LevelStatesManager getInstance(Context context) {
        if (instance == null)
            instance = new LevelStatesManager(context);
        return instance;
    }


    public  int getLastOpenedLevelNumber() {
        System.out.println("StatesManager__ getLastOpenedLevelNumber()");
        // Defaults to 1 when no value has been stored yet.
        lastOpenedLevelNumber = prefs.getInt(LAST_OPENED_LEVEL_NUMBER_PREFS, 1);
        System.out.println("StatesManager__ mLastOpenedLevelNumber = "
                + lastOpenedLevelNumber);

        return lastOpenedLevelNumber;
    }



    private int[] getAdditionalLevelsStates() {
        System.out.println("StatesManager__ getAdditionalLevelsStates()");
        // The route length comes from MapLevelData; if that data or its route is missing, the
        // array has length 0.
        int routeLen = (MapLevelData.getInstance() != null
                && MapLevelData.getInstance().route != null)
                ? MapLevelData.getInstance().route.length : 0;
        additionalLevelsStates = new int[routeLen];
        // With no stored value, the fresh zero-filled array of route length is kept.
        if (prefs.contains(ADDITIONAL_LEVELS)) {
            String stringLevels = prefs.getString(ADDITIONAL_LEVELS, "");
            int[] levels = gson.fromJson(stringLevels, int[].class);
            // A shorter stored array is padded with zeros: stored [2,1] with route length 4 gives
            // [2,1,0,0].
            if (levels.length < routeLen) {
                for (int i = 0; i < routeLen; i++) {
                    if (i < levels.length) {
                        additionalLevelsStates[i] = levels[i];
                    } else {
                        additionalLevelsStates[i] = 0;
                    }
                }
            } else {
                // A stored array as long as the route or longer is used as is, so it may exceed
                // the route length.
                additionalLevelsStates = levels;
            }
        }

        return additionalLevelsStates;
    }

    public final void saveChanges() {
        System.out.println("StatesManager__ saveChanges()");
        // Both values go into a single edit; apply writes to disk asynchronously.
        String stringLevels = gson.toJson(additionalLevelsStates, int[].class);
        prefs.edit()
                .putString(ADDITIONAL_LEVELS, stringLevels)
                .putInt(LAST_OPENED_LEVEL_NUMBER_PREFS, lastOpenedLevelNumber)
                .apply();
        System.out.println("StatesManager__ mLastOpenedLevelsInTemplates = "
                + Arrays.toString(additionalLevelsStates));
    }

}
