/*
 * Arranges an ad so that its media card fills the space above a full-width call-to-action button
 * pinned to the bottom. The constructor wraps adData.e in a MediaCardView and lets that card place
 * adData.j, adData.k and the title container at its top. It then builds the button and a container
 * that centers the media. When the main card and aspect ratio arrive through a, the media height
 * is recomputed from the display width so the media keeps its proportions.
 */
package com.facebook.ads.internal;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.b.MediaCardView;

public class MediaAboveCtaLayout extends ox {

    /**
     * Display width in pixels, read once at class load; it is the base for the media height.
     */
    public static final int t = Resources.getSystem().getDisplayMetrics().widthPixels;
    /**
     * Media card created in the constructor and resized later in a when a positive aspect ratio is
     * given.
     */
    public final MediaCardView s;

    public MediaAboveCtaLayout(oz adData, boolean z, au theme) {
        super(adData, theme, z);
        s = new MediaCardView(adData.a, adData.e);
        s.a(adData.j, adData.k, RelativeLayout.ALIGN_PARENT_TOP, getTitleDescContainer(), z);
        RelativeLayout.LayoutParams ctaButtonLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ctaButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ctaButtonLayoutParams.setMargins(ox.d_4, ox.d_4, ox.d_4, ox.d_4);
        getCtaButton().setLayoutParams(ctaButtonLayoutParams);
        FrameLayout mediaContainer = new FrameLayout(adData.a);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The container fills the space above the CTA button; the rule finds the button by its id,
        // so the button needs an id for the container to stop above it.
        containerParams.addRule(RelativeLayout.ABOVE, getCtaButton().getId());
        mediaContainer.setLayoutParams(containerParams);
        FrameLayout.LayoutParams mediaLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centers the card in the container with the standard side margin; its height wraps the
        // content until a sets an exact one.
        mediaLayoutParams.gravity = Gravity.CENTER;
        mediaLayoutParams.setMargins(ox.d_4, 0, ox.d_4, 0);
        mediaContainer.addView(s, mediaLayoutParams);
        addView(mediaContainer);
        addView(getCtaButton());
    }

    @Override
    public void a(ay mainCard, String adTitle, double aspectRatio, Bundle mediaViewState) {
        super.a(mainCard, adTitle, aspectRatio, mediaViewState);
        // A ratio of zero or less leaves the media size as it is, which also avoids dividing by
        // zero.
        if (aspectRatio > 0) {
            // height that keeps the aspect ratio over the screen width minus both margins
            int mediaHeight = (int) ((t - ox.d_4 * 2) / aspectRatio);
            // For example, if the width minus both margins is 1000 pixels and the ratio is 1.6,
            // the media is 625 pixels tall; the width stays MATCH_PARENT.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mediaHeight);
            s.mediaView.setLayoutParams(params);
        }
    }

    @Override
    public boolean a_5() {
        return false;
    }

    @Override
    public boolean d() {
        return false;
    }

    @Override
    public boolean f() {
        return false;
    }
}
