/*
 * Builds a full-size frame that holds a vertical header (a white circular arrow icon above a bold
 * title) and an oh view that fills the whole frame. The constructor creates the oh with a fixed
 * event name and click-event data from adData. It hands the oh the first card's data and the
 * caller's listener, then marks it as an in-app browser. Clicks performed on the frame are
 * forwarded to that oh view.
 */
package com.facebook.ads.internal;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import c.r.a;

import java.util.HashMap;

public class InAppBrowserLayout extends FrameLayout {

    /**
     * Icon side length, gap below the icon and the title, and icon padding, each scaled by lg.b
     * and truncated to whole pixels.
     */
    public static final int b = (int) (21 * lg.b);
    public static final int c_4 = (int) (8 * lg.b);
    public static final int d = (int) (3 * lg.b);

    /**
     * Child view that receives the forwarded clicks; it is created once in the constructor.
     */
    public final oh a_4;

    public InAppBrowserLayout(oz adData, String str, au theme, oh.b_2 browserListener) {
        super(adData.a);
        LinearLayout browserLayout = new LinearLayout(adData.a);
        addView(browserLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        browserLayout.setOrientation(LinearLayout.VERTICAL);

        browserLayout.setClickable(false);

        ImageView backImage = new ImageView(adData.a);
        GradientDrawable circle = new GradientDrawable();
        circle.setColor(Color.WHITE);
        circle.setShape(GradientDrawable.OVAL);
        backImage.setImageBitmap(a.a(lk.BACK_ARROW));
        // The arrow bitmap is shown rotated 90 degrees clockwise.
        backImage.setRotation(90);

        // the circle should not be clickable
        backImage.setClickable(false);

        backImage.setBackgroundDrawable(circle);
        // The icon is a square of side b, centered horizontally, with padding d on every side
        // inside the white oval.
        LinearLayout.LayoutParams backImageParams = new LinearLayout.LayoutParams(b, b);
        backImageParams.bottomMargin = c_4;
        backImage.setPadding(d, d, d, d);
        backImageParams.gravity = Gravity.CENTER_HORIZONTAL;
        browserLayout.addView(backImage, backImageParams);

        TextView navTitle = new TextView(adData.a);
        navTitle.setTextSize(14);
        navTitle.setText(str);
        navTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        navTitle.setTextColor(theme.a(true));
        LinearLayout.LayoutParams navTitleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        navTitleParams.gravity = Gravity.CENTER_HORIZONTAL;
        navTitleParams.bottomMargin = c_4;
        browserLayout.addView(navTitle, navTitleParams);

        // the title of the ad should not be clickable
        navTitle.setClickable(false);

        // Passed by position to the oh constructor along with adData's b, c, f and g.
        boolean shouldAddToUAEventCache = true;
        boolean shouldAddNative = false;
        String eventUrl = adData.b;
        String placementId = adData.c;
        String requestId = adData.f;
        String subtype = adData.g;
        a_4 = new oh(adData.a, shouldAddToUAEventCache, shouldAddNative, "com.facebook.ads.interstitial.clicked", null, eventUrl, placementId, requestId, subtype);
        // Takes the first element of adData.d.d() and casts it to ay; an empty list throws, and an
        // element of another type fails the cast.
        ay cardItem = (ay) adData.d.d().get(0);
        a_4.a(cardItem.b, adData.d.s, new HashMap<>(), browserListener);
        a_4.setIsInAppBrowser(true);
        // Added after the header and sized to fill the frame, so it draws over the header.
        addView(a_4, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean performClick() {
        return a_4.performClick();
    }
}
