/*
 * Click handler for a CarSaleDialog. When the hosting GamePlayActivity holds a rewarded ad, it
 * stores the dialog's carId and a pending-reload flag on the activity. It then hands the ad a
 * GameplayAdCallback and a GameplayRewardListener, both built from that activity. The dialog is
 * dismissed in either case.
 */
package app.dialogs;

import android.view.View;

import app.carparking.listeners.GameplayAdCallback;
import app.carparking.listeners.GameplayRewardListener;

import com.dralavia.carparking.GamePlayActivity;

public final class PlayClickListener implements View.OnClickListener {
    public final CarSaleDialog fragment;

    @Override
    public final void onClick(View arg1) {
        // The cast assumes the dialog is hosted by GamePlayActivity; any other host throws
        // ClassCastException here.
        GamePlayActivity activity = (GamePlayActivity) fragment.getActivity();
        String carId = fragment.carId;
        if (activity.rewardedAd != null) {
            // Both fields are set before the ad calls, so they are already on the activity that
            // both listeners receive.
            activity.reloadPending = true;
            activity.rewardCarId = carId;
            activity.rewardedAd.c(new GameplayAdCallback(activity));
            activity.rewardedAd.d(activity, new GameplayRewardListener(activity));
        }
        fragment.dismiss();
    }

    public PlayClickListener(CarSaleDialog dialog) {
        super();
        this.fragment = dialog;
    }

}
