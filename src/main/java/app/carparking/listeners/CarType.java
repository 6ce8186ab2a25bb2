/*
 * Enumerates the car categories a level can call for. Each constant binds Android resource ids for
 * its background, the message and image shown when that car is needed, the no-parking image and
 * two hint-button images. The constructor copies these six ids into public fields in that order.
 */
package app.carparking.listeners;

import com.dralavia.carparking.R;

public enum CarType {
    /**
     * OLD_GAME passes 0 for every id except its background, so code reading its other fields gets
     * 0, which is not a resource id.
     */
    OLD_GAME(R.drawable.old_bg, 0, 0, 0, 0, 0),
    /**
     * DEFAULT and ALTERNATIVE carry identical ids and pass 0 for the need-message and need-image.
     */
    DEFAULT(R.drawable.default_bg, 0, 0, R.drawable.no_parking_default, R.drawable.buttons_hint_10, R.drawable.buttons_hint_15),
    ALTERNATIVE(R.drawable.default_bg, 0, 0, R.drawable.no_parking_default, R.drawable.buttons_hint_10, R.drawable.buttons_hint_15),
    WATER(R.drawable.water_bg, R.string.need_water_boat_text, R.drawable.need_boat, R.drawable.no_parking_water, R.drawable.buttons_hint_water_10, R.drawable.buttons_hint_water_15),
    OFFROAD(R.drawable.offroad_bg, R.string.need_offroad_car_text, R.drawable.need_offroad, R.drawable.no_parking_offroad, R.drawable.buttons_hint_10, R.drawable.buttons_hint_15);

    // for accessing resources
    public int backgroundRes;
    // for accessing message res when car actually needed by the level
    public int messageRes;
    public int imageRes;
    public int noParkingRes;
    public int hintRes10, hintRes15;

    CarType(int resource, int messageRes, int imageRes, int noParkingRes, int hintRes10, int hintRes15) {
        this.backgroundRes = resource;
        this.messageRes = messageRes;
        this.imageRes = imageRes;
        this.noParkingRes = noParkingRes;
        this.hintRes10 = hintRes10;
        this.hintRes15 = hintRes15;
    }

}
