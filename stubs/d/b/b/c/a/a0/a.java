// Stand-in for Google Mobile Ads' InterstitialAd (com.google.android.gms.ads.interstitial.InterstitialAd): it always
// loads, and showing it runs the full-screen callbacks in the order the real ad reports them.
package d.b.b.c.a.a0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.b.b.c.a.f_2;
import d.b.b.c.a.k;

public class a {
    private k callback = new k() {
    };

    /** load: the ad arrives on the main thread. */
    public static void b(Context context, String adUnitId, f_2 request, b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.b(new a()));
    }

    /** setFullScreenContentCallback */
    public void c(k callback) {
        this.callback = callback;
    }

    /** show: shown, impression, then dismissed. */
    public void d(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.e();
            callback.d();
            callback.b();
        });
    }
}
