/*
 * Lays out an ad view whose media fills a column half the display width on the left, with an
 * overlay along the bottom and an optional view pinned to the top. The constructor does all the
 * work once. It takes the ad parts from adData, gives each its layout params, and adds them as
 * children in the order media, overlay, then the optional view, so later children draw over
 * earlier ones. The media width it reports matches the half width given to the media view.
 */
package com.facebook.ads.internal;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class HalfScreenMediaLayout extends ox {

    /**
     * Full display width in pixels from system resources, read once when the class loads; later
     * size changes do not update it.
     */
    public static final int s = Resources.getSystem().getDisplayMetrics().widthPixels;

    public HalfScreenMediaLayout(oz adData, au adTheme) {
        super(adData, adTheme, true);
        RelativeLayout mediaContainer = new RelativeLayout(adData.a);
        // The overlay is as wide as the media column, e.g. 540 pixels on a 1080-pixel-wide
        // display, and sits on the parent's bottom edge.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(s / 2, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Fades from partly transparent black at the bottom to fully transparent at the top,
        // darkening the lower part of the overlay.
        GradientDrawable gradient = new GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{0x96000000, 0x00000000}
        );
        gradient.setCornerRadius(0f);
        gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        mediaContainer.setBackground(gradient);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageParams.setMargins(ox.d_4, 0, 0, 0);
        LinearLayout.LayoutParams titlesParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT);
        titlesParams.setMargins(0, 0, 0, 0);
        titlesParams.weight = 1;
        // adData.j is optional; when it is null the overlay is added with no child.
        if (adData.j != null) {
            RelativeLayout.LayoutParams titleContainerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleContainerParams.setMargins(0, 0, 0, 0);
            mediaContainer.addView(adData.j, titleContainerParams);
        }
        // media takes the left half of the screen
        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(s / 2, RelativeLayout.LayoutParams.MATCH_PARENT);
        videoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        videoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // The media is added before the overlay so the overlay is drawn over it.
        addView(adData.e, videoParams);
        addView(mediaContainer, layoutParams);
        // adData.k is optional and is added last, so it draws above both media and overlay; its
        // top margin is adData.h plus the standard margin.
        if (adData.k != null)
        {
            RelativeLayout.LayoutParams adChoicesLayoutParams = new RelativeLayout.LayoutParams(ox.r, ox.r);
            adChoicesLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            adChoicesLayoutParams.setMargins(ox.d_4, adData.h + ox.d_4, ox.d_4, ox.d_4);
            addView(adData.k, adChoicesLayoutParams);
        }
    }

    @Override
    public int getExactMediaWidthIfAvailable() {
        return s / 2;
    }

    @Override
    public boolean a_5() {
        return true;
    }
}
