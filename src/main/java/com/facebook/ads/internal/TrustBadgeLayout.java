/*
 * Builds a vertical badge: a title line above a horizontal row. The row holds a ratings icon and
 * text, an ad-kind icon with the advertiser name, a sponsored label and an info/AdChoices cluster,
 * with middle-dot separators between the groups. Tapping the cluster passes the placement id and
 * the current reporting listener to the click callback. After each changed layout the row is
 * measured and the two single-line labels are capped to fit, and an AdLayoutAdjuster posted at
 * construction adjusts the cluster once the view is laid out.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.util.AdUtils;

import com.facebook.ads.loader.AdLayoutAdjuster;

public class TrustBadgeLayout extends LinearLayout {

    public final String placementId;
    public final AdType.Kind adType;
    public final AdClickHandler.Callback clickHandler;

    public final LinearLayout contentRow;
    public ImageView ratingsIcon;
    public TextView separatorFirst;
    public TextView advertiserName;
    public ImageView adTypeIcon;
    public TextView separatorSecond;
    public TextView sponsoredLabel;
    public TextView ratingText;
    public TextView separatorThird;
    public TextView titleView;
    public LinearLayout infoContainer;
    /**
     * Set later through setAdReportingFlowListener and read at click time, so a listener set after
     * construction still applies; it stays null until set.
     */
    public AdReportingFlowListener reportingFlowListener;

    /**
     * The sizes are dp values scaled by Dimens.density, with the int cast truncating; at density
     * 2.0, ICON_SIZE is 28 px and SPACING is 16 px.
     */
    public static final int ICON_SIZE = (int) (Dimens.density * 14);
    public static final int SPACING = (int) (8 * Dimens.density);
    public static final int AD_CHOICES_MARGIN = (int) (10 * Dimens.density);
    public static final int CONTENT_PADDING = (int) (8 * Dimens.density);
    public static final int EDGE_OFFSET = (int) (17 * Dimens.density);

    public TrustBadgeLayout(Context context, String placementId, AdType.Kind adType, AdClickHandler.Callback callback) {
        super(context);

        this.setOrientation(VERTICAL);

        this.placementId = placementId;
        this.adType = adType;
        this.clickHandler = callback;

        titleView = new TextView(getContext());
        LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = SPACING;
        titleView.setLayoutParams(titleParams);
        addView(titleView);

        contentRow = new LinearLayout(context);
        contentRow.setOrientation(HORIZONTAL);
        contentRow.setGravity(Gravity.CENTER_VERTICAL);

        LayoutParams contentRowLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentRowLayoutParams.topMargin = SPACING / 2;
        addView(contentRow, contentRowLayoutParams);

        ratingText = new TextView(getContext());
        LayoutParams ratingsParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ratingsParams.leftMargin = SPACING / 2;
        ratingText.setLayoutParams(ratingsParams);

        ratingsIcon = new ImageView(getContext());
        ratingsIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ratingsIcon.setColorFilter(Color.WHITE);
        ratingsIcon.setImageBitmap(AdUtils.getIconBitmap(AdIconType.RATINGS));

        LinearLayout.LayoutParams convertImageParam = new LinearLayout.LayoutParams(ICON_SIZE, ICON_SIZE);
        contentRow.addView(ratingsIcon, convertImageParam);

        contentRow.addView(ratingText);
        separatorFirst = createSeparator();
        contentRow.addView(separatorFirst);

        advertiserName = new TextView(getContext());
        // Kept to one line ending in an ellipsis, so the max width set in onLayout truncates the
        // name instead of wrapping it.
        advertiserName.setEllipsize(TextUtils.TruncateAt.END);
        advertiserName.setMaxLines(1);
        LayoutParams advertiserNameParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        advertiserNameParams.leftMargin = SPACING / 2;
        advertiserName.setLayoutParams(advertiserNameParams);

        adTypeIcon = new ImageView(getContext());
        adTypeIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        adTypeIcon.setColorFilter(Color.WHITE);
        // CONTEXTUAL_APP ads get their own icon; every other kind gets the globe.
        adTypeIcon.setImageBitmap(AdUtils.getIconBitmap(adType.equals(AdType.Kind.CONTEXTUAL_APP) ? AdIconType.GOOGLE : AdIconType.GLOBE));
        contentRow.addView(adTypeIcon, new LayoutParams(ICON_SIZE, ICON_SIZE));
        contentRow.addView(advertiserName);
        separatorSecond = createSeparator();
        contentRow.addView(separatorSecond);

        sponsoredLabel = new TextView(getContext());
        sponsoredLabel.setEllipsize(TextUtils.TruncateAt.END);
        sponsoredLabel.setMaxLines(1);
        LayoutParams sponsoredLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sponsoredLabel.setLayoutParams(sponsoredLayoutParams);
        contentRow.addView(sponsoredLabel);

        separatorThird = createSeparator();
        contentRow.addView(separatorThird);

        infoContainer = new LinearLayout(getContext());
        infoContainer.setOrientation(HORIZONTAL);
        infoContainer.setGravity(Gravity.CENTER_VERTICAL);

        // MATCH_PARENT height gives the clickable cluster the row's full height rather than just
        // the icon height.
        LayoutParams infoContainerParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentRow.addView(infoContainer, infoContainerParams);

        ImageView infoIcon = new ImageView(getContext());
        infoIcon.setImageBitmap(AdUtils.getIconBitmap(AdIconType.INFO_ICON));
        infoIcon.setColorFilter(Color.WHITE);
        LayoutParams layoutParamsInfo = new LayoutParams(ICON_SIZE, ICON_SIZE);
        infoContainer.addView(infoIcon, layoutParamsInfo);

        ImageView adChoicesIcon = new ImageView(getContext());
        adChoicesIcon.setImageBitmap(AdUtils.getIconBitmap(AdIconType.AD_CHOICES_ICON));
        adChoicesIcon.setColorFilter(Color.WHITE);
        LayoutParams adChoicesParams = new LayoutParams(ICON_SIZE, ICON_SIZE);
        adChoicesParams.leftMargin = AD_CHOICES_MARGIN;
        infoContainer.addView(adChoicesIcon, adChoicesParams);

        infoContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickHandler.handleClick(placementId, false, reportingFlowListener);
            }
        });

        // Adjusts the info container once this view has been laid out.
        if (infoContainer != null) {
            // Posted so the adjuster runs after the view is attached and laid out, using
            // CONTENT_PADDING and EDGE_OFFSET.
            post(new AdLayoutAdjuster(infoContainer, this, CONTENT_PADDING, EDGE_OFFSET));
        }
    }

    /**
     * Each call returns a new view, so the three separators are distinct children, each a white
     * "·" with SPACING on both sides.
     */
    public final TextView createSeparator() {
        TextView separator = new TextView(getContext());
        separator.setText("·");
        separator.setTextColor(Color.WHITE);
        Dimens.setTextStyle(separator, false, 14);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.leftMargin = params.rightMargin = SPACING;
        separator.setLayoutParams(params);
        return separator;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (!changed) {
            return;
        }

        int screenWidth = View.MeasureSpec.getSize(0);
        contentRow.measure(screenWidth, screenWidth);
        // The natural width of the whole row with all its items.
        int contentRowWidth = contentRow.getMeasuredWidth();

        // Shrink the advertiser and sponsored labels when the row is wider than the layout.
        int widthDifference = contentRowWidth - (r - l);

        // For example, a 300 px layout and a 340 px row give a difference of 40, and each label's
        // max width becomes its current width minus 40.
        if (widthDifference > 0) {
            advertiserName.setMaxWidth(advertiserName.getWidth() - widthDifference);
            sponsoredLabel.setMaxWidth(sponsoredLabel.getWidth() - widthDifference);
        } else {
            // When the row fits, the cap is raised to the row width, so a label shrunk on an
            // earlier layout can grow again.
            advertiserName.setMaxWidth(contentRowWidth);
            sponsoredLabel.setMaxWidth(contentRowWidth);
        }
    }

    /**
     * Can be called at any time; the next tap on the info cluster uses the new value.
     */
    public void setAdReportingFlowListener(AdReportingFlowListener reportingFlowListener) {
        this.reportingFlowListener = reportingFlowListener;
    }
}
