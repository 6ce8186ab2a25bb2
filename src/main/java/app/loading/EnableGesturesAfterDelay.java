/*
 * Sleeps the running thread for 300 milliseconds, then sets the map view's gesturesEnabled flag;
 * an interruption only prints its message, and the flag is still set.
 */
package app.loading;

import com.dralavia.carparking.map.MapView;

public final class EnableGesturesAfterDelay implements Runnable {
    public final MapView mapView;

    public EnableGesturesAfterDelay(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void run() {
        // Short pause before the flag is switched on.
        try {
            Thread.sleep(300L);
        } catch (InterruptedException e) {
            System.err.println(e.getMessage());
        }
        mapView.gesturesEnabled = true;
    }
}
