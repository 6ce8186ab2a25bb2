/*
 * Builds a full-size backdrop image loaded from the first ad item, covers it with a tinted
 * full-size overlay, and places a centered pj view in a top-aligned panel. When adData.i is 1, the
 * panel spans the full width at the given panelHeight. Otherwise it spans the full height at
 * panelWidth and the image is sized to the screen height.
 */
package com.facebook.ads.b;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.ads.internal.au;
import com.facebook.ads.internal.ay;
import com.facebook.ads.internal.gy;
import com.facebook.ads.internal.lg;
import com.facebook.ads.internal.od;
import com.facebook.ads.internal.oh;
import com.facebook.ads.internal.oz;
import com.facebook.ads.internal.pj;

public class ImageBackdropLayout extends FrameLayout {
    public final pj a;

    public ImageBackdropLayout(oz adData, au theme, int panelHeight, int panelWidth, oh.b_2 listener) {
        super(adData.a);
        int orientation = adData.i;
        boolean heightHasFixedSize = true;
        if(orientation == 1) {
            heightHasFixedSize = false;
        }

        ImageView imageView = new ImageView(this.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        od imageLoader = new od(imageView, 12, 8);
        if(heightHasFixedSize) {
            // In the fixed-height case, the passed panelHeight is replaced by the display height
            // before it sizes the image.
            panelHeight = lg.a.heightPixels;
        }
        // The image is panelWidth wide in the fixed-height case and screen-wide otherwise.
        int imageWidth = heightHasFixedSize ? panelWidth : lg.a.widthPixels;
        imageLoader.i = panelHeight;
        imageLoader.j = imageWidth;
        imageLoader.d = gy.m(this.getContext());
        // The image source is taken from the first element returned by adData.d.d().
        imageLoader.a(((ay) adData.d.d().get(0)).c_4.t);
        LayoutParams imageViewLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The image is added first so that every later child draws above it.
        this.addView(imageView);
        FrameLayout adContainer = new FrameLayout(adData.a);
        this.addView(adContainer, imageViewLayoutParams);
        // The overlay fill is a fixed ARGB color int.
        adContainer.setBackgroundColor(-1507645649);
        LayoutParams adContainerLayoutParams;
        if(heightHasFixedSize) {
            adContainerLayoutParams = new LayoutParams(panelWidth, LayoutParams.MATCH_PARENT);
        } else {
            adContainerLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, panelHeight);
        }

        adContainerLayoutParams.gravity = Gravity.TOP;
        // The variable now points to a new panel frame, and the earlier overlay stays in the tree
        // as the second child.
        adContainer = new FrameLayout(adData.a);
        this.addView(adContainer, adContainerLayoutParams);
        this.a = new pj(adData, theme, listener);
        LayoutParams adViewLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        adViewLayoutParams.gravity = Gravity.CENTER;
        adContainer.addView(this.a, adViewLayoutParams);
    }
}
