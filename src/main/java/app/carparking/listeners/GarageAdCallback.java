/*
 * Keeps GarageActivity's videoAd field in step with its superclass callbacks. b clears it, calls
 * loadVideoAd and resets loading, while c only clears it.
 */
package app.carparking.listeners;

import com.dralavia.carparking.GarageActivity;

public class GarageAdCallback extends d.b.b.c.a.k {
    public final GarageActivity activity;

    public GarageAdCallback(GarageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {

    }

    @Override
    public void b() {
        activity.videoAd = null;

        activity.loadVideoAd();

        // loading is set to true by GarageRewardTask.
        if(activity.loading)
            activity.loading = false;
    }

    @Override
    public void c(d.b.b.c.a.a adError) {
        activity.videoAd = null;
    }

    @Override
    public void d() {

    }

    @Override
    public void e() {

    }
}
