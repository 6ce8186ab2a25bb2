/*
 * Grants the rewarded car. It marks activity.rewardCarId as available, makes it the current car in
 * preferences and reloads the game view's images. It then logs an analytics event if analytics
 * exists.
 */
package app.carparking.listeners;

import android.app.Activity;
import android.os.Bundle;

import com.dralavia.carparking.GamePlayActivity;
import com.dralavia.carparking.GameView;

public final class RewardAdRunnable implements Runnable {

  public final GamePlayActivity activity;

  public RewardAdRunnable(GamePlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    Bundle params = new Bundle();
    params.putString("car_id", activity.rewardCarId);
    CarInfo2 carInfo2 = new CarInfo2(activity);
    carInfo2.setCarAvailable(activity.rewardCarId);
    // Offroad cars are also saved under the offroad current-car key; every category is saved under
    // the general current-car key.
    if (CarInfo2.getCategory(activity.rewardCarId) == CarType.OFFROAD) {
      activity.prefs.edit().putString("com.dralavia.carparking.CURRENT_OFFROAD_CAR_KEY", activity.rewardCarId).putString("com.dralavia.carparking.CURRENT_CAR_KEY", activity.rewardCarId).apply();
    } else {
      activity.prefs.edit().putString("com.dralavia.carparking.CURRENT_CAR_KEY", activity.rewardCarId).apply();
    }
    GameView gameView = activity.gameView;
    // OLD_GAME views skip the image reload. If reloading runs out of memory or hits a
    // NullPointerException, the view's hosting activity is finished instead.
    if (gameView.type != CarType.OLD_GAME) {
      try {
        gameView.loadImages();
      } catch (OutOfMemoryError | NullPointerException error) {
        ((Activity) gameView.getContext()).finish();
      }
    }
    if (activity.analytics != null) {
      activity.analytics.logEvent("rewarded_watched_from_sale_dialog", null);
    }
  }
}
