/*
 * Places the title, description and call-to-action button in a white padded panel directly under
 * the media container. The superclass constructor receives false for its boolean flag. a(Context)
 * sets up the title container and button obtained from pm, nests them in a vertical panel, and
 * adds the media container and then the panel as children. The panel's BELOW rule depends on the
 * media container's id.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class TextBelowMediaLayout extends pm {

    /**
     * Padding under the title text and around the panel, each scaled by lg.b.
     */
    public static final int M = (int) (20 * lg.b);
    public static final int N = (int) (16 * lg.b);

    public TextBelowMediaLayout(oz adData, au theme, String str, pt listener) {
        super(adData, theme, false, str, listener);
    }

    @Override
    public void a(Context context) {
        ot titleDesc = getTitleDescContainer();
        titleDesc.setAlignment(3);
        // RelativeLayout params are given although the parent is a LinearLayout, which converts
        // them when the view is added.
        titleDesc.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        titleDesc.setPadding(0, 0, 0, M);

        RelativeLayout.LayoutParams ctaButtonLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getCtaButton().setLayoutParams(ctaButtonLayoutParams);
        // white panel below the media holding title, description and button
        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setBackground(new ColorDrawable(Color.WHITE));
        RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        ll.addRule(RelativeLayout.BELOW, getMediaContainer().getId());
        titleLayout.setLayoutParams(ll);
        titleLayout.setOrientation(LinearLayout.VERTICAL);
        titleLayout.setPadding(N, N, N, N);
        // The title goes first and the button second, so the button sits under the text in the
        // vertical panel.
        titleLayout.addView(titleDesc);
        titleLayout.addView(getCtaButton());

        // The media container is added before the panel that is placed below it.
        addView(getMediaContainer());
        addView(titleLayout);
    }

    @Override
    public boolean c() {
        return false;
    }
}
