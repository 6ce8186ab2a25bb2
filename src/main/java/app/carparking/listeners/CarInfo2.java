/*
 * Keeps a fixed catalog of vehicles and a per-player set of unlocked vehicle ids. The static
 * initializer fills the catalog once, keyed by string id, with 54 entries in three groups: 30
 * DEFAULT, 12 OFFROAD and 12 WATER. Each entry holds a type, a drawable, three numbers and a
 * rating letter. The static getters look an id up and fall back to a fixed default when the id is
 * absent or maps to null. An instance loads the unlocked set from SharedPreferences;
 * setCarAvailable adds to it and persists it. removeLockedCars deletes entries from the shared
 * static catalog, so every later lookup in the process sees the trimmed map.
 */
package app.carparking.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import com.dralavia.carparking.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Static members work without an instance, but the unlocked set and removeLockedCars need one
 * built from a Context.
 */
public class CarInfo2
{
    /**
     * This is the same preferences file getCurrentId opens, so unlocked ids and selected-vehicle
     * keys live side by side; saveChanges writes through this reference.
     */
    public final SharedPreferences prefs;

    /**
     * In-memory unlocked ids; isAvailable and removeLockedCars read it, and setCarAvailable adds
     * to it.
     */
    public Set<String> availableCars;

    /**
     * Five boat ids in insertion order; each one is also a WATER key in carCatalog.
     */
    public static LinkedHashSet<String> boatIds;
    /**
     * Maps nine two-letter country codes to car ids; every value is also a DEFAULT key in
     * carCatalog.
     */
    public static HashMap<String, String> carCountries;
    /**
     * Insertion order keeps the three groups contiguous: DEFAULT first, then OFFROAD, then WATER.
     */
    public static LinkedHashMap<String, CarInfo> carCatalog;

    public CarInfo2(Context context)
    {
        prefs = context.getSharedPreferences(
                "com.dralavia.carparking.utils.SHARED_PREF_NAME",
                Context.MODE_PRIVATE);
        // getStringSet's returned set must not be modified, so it is copied into a new HashSet
        // before anything is added.
        availableCars = new HashSet<>(
                prefs.getStringSet("com.dralavia.carparking.CARS_INFO_PREFERENCES",
                        Collections.<String>emptySet()));

        // The starter car counts as unlocked even on first run with nothing stored; it reaches
        // storage only when saveChanges next writes the set.
        availableCars.add("car_blue_lines");

        System.out.println("CarInfo getAvailableCars = " + availableCars);
    }

    /**
     * Returns the catalog entry's max speed. Unknown or null entries give 10.
     */
    public static int getMaxSpeed(String carId)
    {
        int maxSpeed = 10;
        if(carCatalog.containsKey(carId))
        {
            CarInfo carInfo = carCatalog.get(carId);
            if(carInfo != null)
            {
                maxSpeed = carInfo.maxSpeed;
            }
        }
        return maxSpeed;
    }

    /**
     * Returns the rating letter, such as "D" or "A+", or an empty string when the id is absent or
     * maps to null.
     */
    public static String getRating(String carId)
    {
        String rating = "";
        if(carCatalog.containsKey(carId))
        {
            CarInfo carInfo = carCatalog.get(carId);
            if(carInfo != null)
            {
                rating = carInfo.rating;
            }
        }
        return rating;
    }

    /**
     * Reads the selected id for the vehicle category. DEFAULT and ALTERNATIVE share the car key and
     * default to car_blue_lines. Boats and offroad default to "", so callers must handle an empty
     * id. OLD_GAME returns car_blue_lines without reading preferences.
     */
    public static String getCurrentId(Context context, CarType carType)
    {
        SharedPreferences prefs = context.getSharedPreferences(
                "com.dralavia.carparking.utils.SHARED_PREF_NAME",
                Context.MODE_PRIVATE);
        String defaultCarId = "car_blue_lines";
        // Switching on a null carType throws NullPointerException before any case is tried.
        switch (carType)
        {
            case DEFAULT:
            case ALTERNATIVE:
            {
                return prefs.getString("com.dralavia.carparking.CURRENT_CAR_KEY", defaultCarId);
            }
            case WATER:
            {
                return prefs.getString("com.dralavia.carparking.CURRENT_BOAT_KEY", "");
            }
            case OFFROAD:
            {
                return prefs.getString("com.dralavia.carparking.CURRENT_OFFROAD_CAR_KEY", "");
            }
        }
        // Reached for any enum constant without a case above, such as OLD_GAME.
        return defaultCarId;
    }

    /**
     * Unknown ids give 0. GarageRewardTask passes this value to both Wallet.addDiamonds2 and
     * subtractDiamonds2, so an unknown id moves nothing.
     */
    public static int getPrice(String carId)
    {
        int price = 0;
        if(carCatalog.containsKey(carId))
        {
            CarInfo carInfo = carCatalog.get(carId);
            if (carInfo != null)
            {
                price = carInfo.price;
            }
        }
        return price;
    }

    /**
     * Returns the entry's drawable resource id, or 0 when the id is absent or maps to null.
     */
    public static int getDrawableId(String carId)
    {
        int drawableId = 0;
        if(carCatalog.containsKey(carId))
        {
            CarInfo carInfo = carCatalog.get(carId);
            if(carInfo != null)
            {
                drawableId = carInfo.drawableId;
            }
        }
        return drawableId;
    }

    /**
     * Returns the entry's acceleration. Unknown ids give 5. HintClickListener uses this value as
     * the number of hint moves to grant.
     */
    public static int getAcceleration(String carId)
    {
        int acceleration = 5;
        if(carCatalog.containsKey(carId))
        {
            CarInfo carInfo = carCatalog.get(carId);
            if(carInfo != null)
            {
                acceleration = carInfo.acceleration;
            }
        }
        return acceleration;
    }

    /**
     * Membership is checked only against the in-memory set, which includes car_blue_lines and
     * anything added by setCarAvailable.
     */
    public boolean isAvailable(String carId)
    {
        return availableCars.contains(carId);
    }

    /**
     * Each path removes exactly two of car_violet, car_green_truck and car_orange_lines from a
     * full catalog. A locked car of the first two is always removed. An unlocked one survives only
     * if it is the selected car, in which case car_orange_lines goes instead. Example: both
     * unlocked and car_green_truck selected removes car_violet (cnt 1), then car_orange_lines,
     * leaving car_green_truck. Removed ids then get default values from every static getter.
     */
    public void removeLockedCars(Context context)
    {
        // The full catalog holds 54 entries; 52 means an earlier call already trimmed it.
        if(carCatalog.keySet().size() == 52)
        {
            return;
        }
        // Counts the cars taken out of the catalog
        int cnt = 0;
        final String CAR_VIOLET = "car_violet";
        final String CAR_GREEN_TRUCK = "car_green_truck";
        boolean hasViolet = isAvailable(CAR_VIOLET);
        boolean hasGreenTruck = isAvailable(CAR_GREEN_TRUCK);
        if(!hasViolet)
        {
            carCatalog.remove(CAR_VIOLET);
            cnt++;
        }
        if(!hasGreenTruck)
        {
            carCatalog.remove(CAR_GREEN_TRUCK);
            cnt++;
        }
        // Both special cars were locked and removed, so the catalog is already at 52.
        if(cnt == 2)
        {
            return;
        }
        // DEFAULT reads the car key with car_blue_lines as fallback, so currId is never null here.
        String currId = getCurrentId(context, CarType.DEFAULT);
        System.out.println("BUG___ currId = " + currId);
        // Keeping a selected car_violet means dropping car_orange_lines in its place.
        if(currId.equals(CAR_VIOLET))
        {
            carCatalog.remove("car_orange_lines");
            cnt++;
        }
        else
        {
            // The check matters when car_violet was already removed as locked above; then cnt
            // stays at 1 and the green truck step runs.
            if(carCatalog.containsKey(CAR_VIOLET))
            {
                carCatalog.remove(CAR_VIOLET);
                cnt++;
            }
        }
        if(cnt == 2)
            return;
        // Same rule for car_green_truck: keep it if selected, otherwise remove it if still
        // present.
        if(currId.equals(CAR_GREEN_TRUCK))
        {
            carCatalog.remove("car_orange_lines");
        }
        else
        {
            if(carCatalog.containsKey(CAR_GREEN_TRUCK))
            {
                carCatalog.remove(CAR_GREEN_TRUCK);
            }
        }
    }

    /**
     * HashSet.add returns false for an id already present, so duplicates cause no write.
     */
    public void setCarAvailable(String carId)
    {
        System.out.println("CarInfo setCarAvailable id = " + carId);
        if(availableCars.add(carId))
        {
            System.out.println("CarInfo saveChanges availableCars = " + availableCars);
            saveChanges();
        }
    }

    /**
     * The whole set replaces the stored one. apply updates the in-memory preferences at once and
     * writes to disk in the background.
     */
    private void saveChanges()
    {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putStringSet("com.dralavia.carparking.CARS_INFO_PREFERENCES", availableCars);
        editor.apply();
    }

    /**
     * Unknown ids are reported as DEFAULT.
     */
    public static CarType getCategory(String carId)
    {
        CarType category = CarType.DEFAULT;
        if(carCatalog.containsKey(carId))
        {
            CarInfo carInfo = carCatalog.get(carId);
            if(carInfo != null)
            {
                category = carInfo.carType;
            }
        }
        return category;
    }

    /**
     * Runs once when the class initializes, so the three maps exist before any static getter can
     * read them.
     */
    static
    {
        boatIds = new LinkedHashSet<>();
        boatIds.add("old_boat");
        boatIds.add("pirat_boat_3");
        boatIds.add("red_playing_boat");
        boatIds.add("white_old_boat");
        boatIds.add("wooden_playing_boat_2");

        carCountries = new HashMap<>();
        carCountries.put("eg", "car_black_egypt");
        carCountries.put("uk", "car_blue_uk");
        carCountries.put("us", "car_blue_usa");
        carCountries.put("de", "car_green_germany");
        carCountries.put("iq", "car_green_iraq");
        carCountries.put("in", "car_red_india");
        carCountries.put("jp", "car_red_japan");
        carCountries.put("ae", "car_united_arab_emirates");
        carCountries.put("sa", "car_white_saudi_arabia");

        carCatalog = new LinkedHashMap<>();
        // DEFAULT
        CarType carType = CarType.DEFAULT;
        // car_blue_lines is the fallback id used by the constructor and by getCurrentId.
        carCatalog.put("car_blue_lines", new CarInfo(carType, R.drawable.car_blue_lines, 10, 5, 10, "D"));
        carCatalog.put("car_orange_lines", new CarInfo(carType, R.drawable.car_orange_lines, 20, 5, 12, "D"));
        carCatalog.put("car_parking_red_white", new CarInfo(carType, R.drawable.car_parking_red_white, 20, 6, 10, "D"));
        carCatalog.put("car_violet", new CarInfo(carType, R.drawable.car_violet, 20, 5, 12, "D"));
        carCatalog.put("car_green_taxi", new CarInfo(carType, R.drawable.car_green_taxi, 25, 6, 13, "D"));
        carCatalog.put("car_parking_red_retro", new CarInfo(carType, R.drawable.car_parking_red_retro, 25, 6, 13, "D"));
        carCatalog.put("car_yelow_taxi_2", new CarInfo(carType, R.drawable.car_yelow_taxi_2, 25, 7, 10, "D"));
        carCatalog.put("car_green_truck", new CarInfo(carType, R.drawable.car_green_truck, 25, 5, 10, "C"));
        carCatalog.put("car_orange", new CarInfo(carType, R.drawable.car_orange, 50, 8, 14, "C"));
        carCatalog.put("car_blue_cabrialet", new CarInfo(carType, R.drawable.car_blue_cabrialet, 50, 9, 13, "C"));
        carCatalog.put("car_parking_red_white_lines", new CarInfo(carType, R.drawable.car_parking_red_white_lines, 50, 7, 16, "C"));
        carCatalog.put("car_yelow_cabrialet", new CarInfo(carType, R.drawable.car_yelow_cabrialet, 50, 6, 20, "C"));
        carCatalog.put("car_white_aimbulance", new CarInfo(carType, R.drawable.car_white_aimbulance, 75, 10, 22, "B"));
        carCatalog.put("marojni_2", new CarInfo(carType, R.drawable.marojni_2, 75, 9, 25, "B"));
        carCatalog.put("car_white_sport", new CarInfo(carType, R.drawable.car_white_sport, 100, 13, 22, "A"));
        carCatalog.put("car_rad_formula_2", new CarInfo(carType, R.drawable.car_rad_formula_2, 100, 11, 30, "A"));
        carCatalog.put("police_2", new CarInfo(carType, R.drawable.police_2, 100, 12, 25, "A"));
        carCatalog.put("car_moto", new CarInfo(carType, R.drawable.car_moto, 100, 14, 21, "A"));

        // The nine country cars share identical numbers and rating C; these are the values of
        // carCountries.
        carCatalog.put("car_black_egypt", new CarInfo(carType, R.drawable.car_black_egypt, 50, 8, 15, "C"));
        carCatalog.put("car_blue_uk", new CarInfo(carType, R.drawable.car_blue_uk, 50, 8, 15, "C"));
        carCatalog.put("car_blue_usa", new CarInfo(carType, R.drawable.car_blue_usa, 50, 8, 15, "C"));
        carCatalog.put("car_green_germany", new CarInfo(carType, R.drawable.car_green_germany, 50, 8, 15, "C"));
        carCatalog.put("car_green_iraq", new CarInfo(carType, R.drawable.car_green_iraq, 50, 8, 15, "C"));
        carCatalog.put("car_red_india", new CarInfo(carType, R.drawable.car_red_india, 50, 8, 15, "C"));
        carCatalog.put("car_red_japan", new CarInfo(carType, R.drawable.car_red_japan, 50, 8, 15, "C"));
        carCatalog.put("car_united_arab_emirates", new CarInfo(carType, R.drawable.car_united_arab_emirates, 50, 8, 15, "C"));
        carCatalog.put("car_white_saudi_arabia", new CarInfo(carType, R.drawable.car_white_saudi_arabia, 50, 8, 15, "C"));
        carCatalog.put("blue_car_1", new CarInfo(carType, R.drawable.blue_car_1, 10, 9, 18, "A"));
        carCatalog.put("car_fire_1", new CarInfo(carType, R.drawable.car_fire_1, 10, 15, 30, "A+"));
        carCatalog.put("car_rad", new CarInfo(carType, R.drawable.car_rad, 10, 15, 30, "A+"));

        // OFFROAD
        carType = CarType.OFFROAD;
        carCatalog.put("truck_white_0", new CarInfo(carType, R.drawable.truck_white_0, 10, 5, 10, "D"));
        carCatalog.put("violet_monster_truck_2", new CarInfo(carType, R.drawable.violet_monster_truck_2,10, 5, 10, "D"));
        carCatalog.put("red_monster_truck", new CarInfo(carType, R.drawable.red_monster_truck, 25, 5, 13, "C"));
        carCatalog.put("blue_monster_truck_2", new CarInfo(carType, R.drawable.blue_monster_truck_2, 25, 5, 13, "C"));
        carCatalog.put("blue_off_road_2", new CarInfo(carType, R.drawable.blue_off_road_2, 25, 6, 10, "C"));
        carCatalog.put("yellow_truck", new CarInfo(carType, R.drawable.yellow_truck, 30, 6, 11, "C"));
        carCatalog.put("blue_off_road_fur_blue_0", new CarInfo(carType, R.drawable.blue_off_road_fur_blue_0, 50, 6, 14, "B"));
        carCatalog.put("green_off_road_2", new CarInfo(carType, R.drawable.green_off_road_2, 50, 7, 11, "B"));
        carCatalog.put("yllow_traktor", new CarInfo(carType, R.drawable.yllow_traktor, 75, 7, 14, "B"));
        carCatalog.put("car_green_military_3", new CarInfo(carType, R.drawable.car_green_military_3, 75, 8, 12, "B"));
        carCatalog.put("truck_red_yellow", new CarInfo(carType, R.drawable.truck_red_yellow, 100, 10, 20, "A"));
        carCatalog.put("car_green_military_4", new CarInfo(carType, R.drawable.car_green_military_4, 100, 11, 15, "A"));

        // BOAT
        carType = CarType.WATER;
        carCatalog.put("old_boat", new CarInfo(carType, R.drawable.old_boat, 10, 5, 10, "D"));
        carCatalog.put("green_orange_boat", new CarInfo(carType, R.drawable.green_orange_boat, 20, 6, 11, "D"));
        carCatalog.put("wooden_playing_boat_2", new CarInfo(carType, R.drawable.wooden_playing_boat_2, 40, 6, 20, "C"));
        carCatalog.put("two_boat", new CarInfo(carType, R.drawable.two_boat, 40, 7, 16, "C"));
        carCatalog.put("orange_boat_moto", new CarInfo(carType, R.drawable.orange_boat_moto, 50, 8, 16, "C"));
        carCatalog.put("yellow_boat", new CarInfo(carType, R.drawable.yellow_boat, 50, 9, 14, "C"));
        carCatalog.put("red_playing_boat", new CarInfo(carType, R.drawable.red_playing_boat, 65, 10, 15, "B"));
        carCatalog.put("white_boat", new CarInfo(carType, R.drawable.white_boat, 65, 9, 20, "B"));
        carCatalog.put("blue_boat", new CarInfo(carType, R.drawable.blue_boat, 75, 10, 22, "B"));
        carCatalog.put("white_old_boat", new CarInfo(carType, R.drawable.white_old_boat, 75, 11, 15, "B"));
        // The key green_playing_boat is paired with R.drawable.green_boat, so getDrawableId
        // returns that resource for this id.
        carCatalog.put("green_playing_boat", new CarInfo(carType, R.drawable.green_boat, 100, 13, 25, "A"));
        carCatalog.put("pirat_boat_3", new CarInfo(carType, R.drawable.pirat_boat_3, 100, 14, 23, "A"));
    }
}
