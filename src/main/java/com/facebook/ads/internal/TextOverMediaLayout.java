/*
 * Lays the title and description over the bottom of the media and places the call-to-action button
 * beneath the media. a(Context) takes the title container and button from pm and aligns the title
 * block to the media's bottom edge over a dark fade. It adds media, title and button in that
 * order, so the title draws over the media.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class TextOverMediaLayout extends pm {

    /**
     * Padding on every side of the title block: 12, scaled by lg.b.
     */
    public static final int M = (int) (12 * lg.b);

    public TextOverMediaLayout(oz adData, au theme, String str, pt listener) {
        super(adData, theme, true, str, listener);
    }

    @Override
    public void a(Context context) {
        ot titleDesc = getTitleDescContainer();
        titleDesc.setAlignment(3);

        // title and description sit over the bottom of the media
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.ALIGN_BOTTOM, getMediaContainer().getId());
        titleDesc.setLayoutParams(titleParams);
        titleDesc.setPadding(M, M, M, M);

        // Fades from transparent at the top of the title block to nearly opaque dark grey at its
        // bottom, so text stays readable over the media.
        GradientDrawable gradient = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0x00000000, 0xff111111}
        );
        gradient.setCornerRadius(0f);
        titleDesc.setBackground(gradient);

        RelativeLayout.LayoutParams ctaButtonLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The button goes below the media rather than the title block, because the title block
        // overlaps the media instead of taking its own space.
        ctaButtonLayoutParams.addRule(RelativeLayout.BELOW, getMediaContainer().getId());
        getCtaButton().setLayoutParams(ctaButtonLayoutParams);
        addView(getMediaContainer());
        addView(titleDesc);
        addView(getCtaButton());
    }

    @Override
    public boolean e() {
        return false;
    }

    @Override
    public boolean f() {
        return false;
    }
}
