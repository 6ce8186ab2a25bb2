// Stand-in for Google Mobile Ads' RewardedAd (com.google.android.gms.ads.rewarded.RewardedAd): it always loads, and
// showing it runs the full-screen callbacks and the reward in the order the real ad reports them.
package d.b.b.c.a.f0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.b.b.c.a.f_2;
import d.b.b.c.a.k;
import d.b.b.c.a.o;

public class b_2 {
    private k callback = new k() {
    };

    /** load: the ad arrives on the main thread. */
    public static void b(Context context, String adUnitId, f_2 request, c_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.b(new b_2()));
    }

    /** setFullScreenContentCallback */
    public void c(k callback) {
        this.callback = callback;
    }

    /** show: shown, impression, reward earned, then dismissed. */
    public void d(Activity activity, o rewardListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.e();
            callback.d();
            rewardListener.a(new a());
            callback.b();
        });
    }
}
