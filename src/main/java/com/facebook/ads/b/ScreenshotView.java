package com.facebook.ads.b;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.oo;

public class ScreenshotView extends oo {

    public final ImageView t;

    public ScreenshotView(Context context) {
        super(context);
        this.t = new ImageView(context);
        this.t.setAdjustViewBounds(true);
        addView(this.t, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

}
