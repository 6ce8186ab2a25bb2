/*
 * Lays out a plain ad with the media view filling the layout. A bottom-aligned panel with a
 * dark-to-transparent gradient holds a row containing the title/description and the CTA, with the
 * optional footer anchored below it. An optional close button sits at the top right, pushed down
 * by topOffset. isRtl switches the row between stacked and side by side.
 */
package com.facebook.ads.internal;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class PlainAdLayout extends AdBaseLayout {

    public PlainAdLayout(AdData2 initialData, AdTheme theme, boolean isRtl) {
        super(initialData, theme, true);

        RelativeLayout rootRelativeLayout = new RelativeLayout(initialData.context);
        RelativeLayout.LayoutParams rootRelativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rootRelativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Black at alpha 150 of 255 at the bottom fades to transparent at the top, which darkens
        // the area behind the text.
        int[] gradientColors = new int[]{
                Color.argb(150, 0, 0, 0),
                Color.TRANSPARENT
        };
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, gradientColors);
        gradient.setCornerRadius(0f);
        gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        rootRelativeLayout.setBackground(gradient);

        LinearLayout rootLinearLayout = new LinearLayout(initialData.context);
        // The footer is placed BELOW this row, which needs an id to anchor to.
        rootLinearLayout.setId(View.generateViewId());
        // With isRtl true the row is horizontal and the title shares the width with the CTA;
        // otherwise the two items stack vertically.
        rootLinearLayout.setOrientation(isRtl ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        rootLinearLayout.setGravity(Gravity.BOTTOM);

        Dimens.showView(rootLinearLayout);

        RelativeLayout.LayoutParams rootLinearLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Smaller bottom margin when a footer is shown below the row.
        int rootLinearLayoutBottomPadding = initialData.footer == null ? SPACING : SPACING / 2;
        // With no footer the bottom margin is SPACING; with a footer it is SPACING / 2, leaving
        // room for the footer below.
        rootLinearLayoutParams.setMargins(SPACING, 0, SPACING, rootLinearLayoutBottomPadding);
        LinearLayout.LayoutParams descBtnContainerParam = new LinearLayout.LayoutParams(
                isRtl ? LinearLayout.LayoutParams.WRAP_CONTENT : LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        int descBtnContainerMargin = isRtl ? SPACING : 0;
        // Horizontal: the CTA gets a left gap of SPACING. Vertical: it gets a gap of SPACING above
        // it.
        descBtnContainerParam.setMargins(descBtnContainerMargin, isRtl ? 0 : SPACING, 0, 0);
        // In the horizontal case, width 0 with weight 1 lets the title container take whatever
        // width the CTA leaves; vertically it matches the parent.
        LinearLayout.LayoutParams ctaButtonParam = new LinearLayout.LayoutParams(isRtl ? 0 : LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ctaButtonParam.setMargins(0, 0, 0, 0);
        ctaButtonParam.weight = 1;

        // Title/description and CTA button share one bottom-aligned row.
        rootLinearLayout.addView(getTitleDescContainer(), ctaButtonParam);
        // The title container is added first, so it comes before the CTA, left of it or above it.
        rootLinearLayout.addView(getCtaButton(), descBtnContainerParam);
        rootRelativeLayout.addView(rootLinearLayout, rootLinearLayoutParams);

        if (initialData.footer != null) {
            RelativeLayout.LayoutParams reportingViewParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            reportingViewParam.setMargins(0, 0, 0, 0);
            reportingViewParam.addRule(RelativeLayout.BELOW, rootLinearLayout.getId());
            rootRelativeLayout.addView(initialData.footer, reportingViewParam);
        }

        // The media view is added before the panel and the close button, so both draw above it.
        addView(initialData.mediaView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        addView(rootRelativeLayout, rootRelativeLayoutParams);

        if (initialData.closeButton != null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CLOSE_BUTTON_SIZE, CLOSE_BUTTON_SIZE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // topOffset adds to the top margin; for example, topOffset 24 gives a top margin of
            // SPACING + 24.
            layoutParams.setMargins(SPACING, (SPACING + initialData.topOffset), SPACING, SPACING);
            addView(initialData.closeButton, layoutParams);
        }
    }

    @Override
    public boolean hasCustomLayout() {
        return true;
    }
}
