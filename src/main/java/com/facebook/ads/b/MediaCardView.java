/*
 * RelativeLayout that puts a media view inside an oo frame, with an optional icon at the media's
 * right edge and a vertical panel aligned to the media's bottom for an optional title and body.
 * The constructor only stores the view and creates the frame. a(...) builds the tree and must run
 * once, because it adds mediaView and the frame as children and Android refuses to add a view that
 * already has a parent.
 */
package com.facebook.ads.b;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.lg;
import com.facebook.ads.internal.oo;
import com.facebook.ads.internal.ot;
import com.facebook.ads.internal.ox;

public final class MediaCardView extends RelativeLayout {
    public final View mediaView;
    public final oo mediaFrame;

    public MediaCardView(Context context, View mainView) {
        super(context);
        this.mediaView = mainView;
        mediaFrame = new oo(context);
        lg.a(mediaFrame);
    }

    public void a(View bodyView, View iconView, int iconAlignmentRule, ot titleView, boolean attachTitleToMedia) {
        RelativeLayout.LayoutParams params;
        LinearLayout contentContainer;
        // The media goes in first, so the icon and panel added later draw above it.
        mediaFrame.addView(mediaView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        if(null != iconView) {
            // The icon is a square of ox.r pixels with d_4 margins, aligned right to the media,
            // and its vertical placement comes from iconAlignmentRule relative to the media's id.
            params = new RelativeLayout.LayoutParams(ox.r, ox.r);
            params.addRule(iconAlignmentRule, this.mediaView.getId());
            params.addRule(RelativeLayout.ALIGN_RIGHT, this.mediaView.getId());
            params.setMargins(ox.d_4, ox.d_4, ox.d_4, ox.d_4);
            mediaFrame.addView(iconView, params);
        }
        contentContainer = new LinearLayout(this.getContext());
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Aligning to the media's bottom makes the panel overlay the lower edge of the media
        // rather than sit below it.
        params.addRule(RelativeLayout.ALIGN_BOTTOM, mediaView.getId());
        final RelativeLayout.LayoutParams titleParams;

        if(titleView != null) {
            // When attached, the title goes inside the panel with half-d_4 margins and left
            // alignment, over a gradient that runs from a fixed color at the bottom to transparent
            // at the top.
            if(attachTitleToMedia) {
                final LinearLayout.LayoutParams panelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                titleView.setAlignment(Gravity.LEFT);
                panelParams.setMargins(ox.d_4 / 2, ox.d_4 / 2, ox.d_4 / 2, ox.d_4 / 2);
                contentContainer.addView(titleView, panelParams);

                final GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{-1778384896, 0});
                gradient.setCornerRadius(0.0f);
                gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                contentContainer.setBackground(gradient);
            } else {
                // Otherwise the title is a direct child of this layout, placed below mediaFrame,
                // centered, with a top margin of d_4.
                titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                titleParams.addRule(RelativeLayout.BELOW, mediaFrame.getId());
                titleParams.setMargins(0, ox.d_4, 0, 0);
                titleView.setAlignment(Gravity.CENTER);
                addView(titleView, titleParams);
            }
        }

        // The body goes below an attached title in the panel, or alone in it.
        if(null != bodyView) {
            contentContainer.addView(bodyView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        }

        // The panel is added even when it has no children, and last, so it draws above the media
        // and icon.
        mediaFrame.addView(contentContainer, params);
        addView(mediaFrame, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
    }
}
