/*
 * Centers a MediaCardView in the frame. Once an aspect ratio is known, it sizes the media from the
 * screen width minus padding, capped so that at least pj.a pixels of display height stay free. The
 * height is kept in t and returned by getExactMediaHeightIfAvailable.
 */
package com.facebook.ads.b;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.au;
import com.facebook.ads.internal.ay;
import com.facebook.ads.internal.lg;
import com.facebook.ads.internal.ox;
import com.facebook.ads.internal.oz;
import com.facebook.ads.internal.pj;

public class CenteredMediaLayout extends ox {
    /**
     * Screen width in pixels, read from the system resources once when the class loads.
     */
    public static final int u;
    public final MediaCardView s;
    public int t;

    public CenteredMediaLayout(oz adData, au theme) {
        super(adData, theme, true);
        s = new MediaCardView(adData.a, adData.e);
        // Passes ALIGN_BOTTOM as the icon rule, no title view, and false for attaching a title to
        // the media.
        s.a(adData.j, adData.k, RelativeLayout.ALIGN_BOTTOM, null, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addView(s, params);
    }

    @Override
    public void a(ay item, String cacheKey, double aspectRatio, Bundle savedInstanceState) {
        super.a(item, cacheKey, aspectRatio, savedInstanceState);
        // A ratio of zero or less skips resizing, so t keeps its last value, or zero if it was
        // never set.
        if(aspectRatio > 0.0D) {
            // Height is the usable width divided by the ratio, for example width 1080 with d_4 of
            // 24 gives 1032, and a ratio of 1.5 gives 688.
            int mediaHeight = (int) ((double) (u - d_4 * 2) / aspectRatio);
            int maxAvailableHeight = lg.a.heightPixels;
            int minimumVisibleMediaHeight = pj.a;
            // If the media would leave less than pj.a pixels of display height, it is shrunk to
            // the display height minus pj.a.
            if(maxAvailableHeight - mediaHeight < minimumVisibleMediaHeight) {
                mediaHeight = maxAvailableHeight - minimumVisibleMediaHeight;
            }

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mediaHeight);
            s.mediaView.setLayoutParams(params);
            this.t = mediaHeight;
        }
    }

    @Override
    public int getExactMediaHeightIfAvailable() {
        return this.t;
    }

    @Override
    public boolean a_5() {
        return true;
    }

    static {
        u = Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
