/*
 * oo container holding one ImageView that matches the parent's height. Because adjustViewBounds is
 * on, the view sets its wrap-content width to keep the image's aspect ratio.
 */
package com.facebook.ads.b;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.oo;

public class ScreenshotView extends oo {

    public final ImageView imageView;

    public ScreenshotView(Context context) {
        super(context);
        this.imageView = new ImageView(context);
        this.imageView.setAdjustViewBounds(true);
        addView(this.imageView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

}
