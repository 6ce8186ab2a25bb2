/*
 * Builds the content view for a rewarded ad page, choosing one of three layouts from the ad's
 * data. getPageType picks the layout: playable when g.w exists with its u flag set, otherwise
 * screenshots when j.b() has entries, otherwise an info layout with icon, title and button.
 * buildView returns the chosen type paired with its root view. The info layout and the playable
 * callback both reach the button through getClickButton, which caches it in a_4 so every click
 * path shares one instance. The playable view reports back through WeakPlayableCallback, which
 * forwards taps to that button and end events to interactionListener.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.ads.b.RewardServerListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.Executor;

public class RewardedPageBuilder {

    /**
     * Pixel sizes, each scaled by lg.b in the static block below: p spaces the screenshots, q is
     * the square icon size, and r is the vertical margin around the title and the button; for
     * example, if lg.b is 2, then q is 144 and r is 16.
     */
    public static final int q;
    public static final int p;
    public static final int r;

    static {
        p = (int) (4 * lg.b);
        q = (int) (72 * lg.b);
        r = (int) (8 * lg.b);
    }

    public final Context b_4;
    public final String c;
    public final hh d;
    public final ao e;
    public final ar f;
    public final aq g;
    public final az h;
    public final av i;
    public final aw j;
    public final sy k;
    public final le l;
    public Executor n;
    public bb m;
    public mg.a interactionListener;

    /**
     * Cached click button, null until getClickButton first runs.
     */
    public oh a_4;

    public RewardedPageBuilder(Context context, String placementId, hh adContainer,
              ao adData, ar adType, aq metadata, az assets,
              av eventHandler, aw screenshots,
              mg.a interactionListener,
              sy playerEvents, le touchData) {

        this.n = kx.b;
        this.b_4 = context;
        this.c = placementId;
        this.d = adContainer;
        this.interactionListener = interactionListener;
        this.e = adData;
        this.f = adType;
        this.g = metadata;
        this.h = assets;
        this.i = eventHandler;
        this.j = screenshots;
        this.k = playerEvents;
        this.l = touchData;
    }

    public PageType getPageType() {
        // The playable check comes first, so it wins even when screenshots also exist.
        if (g.w != null && g.w.u) {
            return PageType.PLAYABLE;
        }

        if (!j.b()
                .isEmpty()) {
            return PageType.SCREENSHOTS;
        }

        return PageType.INFO;
    }

    public Pair<PageType, View> buildView() {
        PageType pageType = getPageType();
        View root;
        switch (pageType) {
            case SCREENSHOTS:
                androidx.recyclerview.widget.RecyclerView recyclerView = new androidx.recyclerview.widget.RecyclerView(b_4);
                recyclerView.setLayoutManager(
                        new LinearLayoutManager(b_4, LinearLayoutManager.HORIZONTAL, false));
                // Uses the same list that getPageType found non-empty, with p as the per-item
                // spacing.
                recyclerView.setAdapter(new ScreenshotAdapter(j.b(), p));
                root = recyclerView;
                break;
            // The default label sits before PLAYABLE, but a switch matches by label, not by order,
            // so INFO lands here and PLAYABLE still reaches its own case.
            default:

                ot titleDescContainer =
                        new ot(b_4, e.a, true, false, false);
                titleDescContainer.a(f.a_4, f.c, null, false, true);
                titleDescContainer.setAlignment(Gravity.CENTER);

                View button = getClickButton();
                // The cast holds because getClickButton() returns an oh used as a Button; lg.e is
                // applied only when the label is empty.
                if (TextUtils.isEmpty(((Button) button).getText())) {
                    lg.e(button);
                }
                on roundedImageView = new on(b_4);
                lg.a(roundedImageView, 0);
                roundedImageView.setRadius(50);
                od imageLoader = new od(roundedImageView);
                imageLoader.a();
                imageLoader.a(h.b);

                LinearLayout linearLayout = new LinearLayout(b_4);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);
                // Shows the icon as a q by q square.
                LinearLayout.LayoutParams layoutParamsLL = new LinearLayout.LayoutParams(q, q);
                linearLayout.addView(roundedImageView, layoutParamsLL);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // One params object serves both the title block and the button, so each gets r
                // above and r below.
                layoutParams.setMargins(0, r, 0, r);

                linearLayout.addView(titleDescContainer, layoutParams);
                linearLayout.addView(button, layoutParams);
                root = linearLayout;

                break;

            case PLAYABLE:
                // The callback holds this builder only weakly, so once the builder is collected,
                // tap and end events do nothing.
                qc.c_2 listener = new WeakPlayableCallback(this, null);
                qc playableAdView =
                        new qc(b_4, m, d, interactionListener,
                                listener, false, false);
                root = playableAdView;
                break;
        }

        return new Pair<>(pageType, root);
    }

    // Creates the click button on first use and reuses it afterwards.
    public final oh getClickButton() {
        if (a_4 != null) {
            return a_4;
        }

        String clickNotificationKey = "com.facebook.ads.rewarded_video.ad_click";
        String adId = e.a;
        a_4 = new oh(b_4, true, false, clickNotificationKey, adId, d, interactionListener, k, l);
        // Passes the event handler, the placement id and an empty map to the new button before it
        // is cached.
        a_4.a(i, c, new HashMap<String, String>());
        return a_4;
    }

    public enum PageType {
        SCREENSHOTS,
        INFO,
        PLAYABLE,
    }

    // Holds the page weakly so the listener does not keep it alive.
    public static class WeakPlayableCallback implements qc.c_2 {
        public final WeakReference<RewardedPageBuilder> a;

        public WeakPlayableCallback(RewardedPageBuilder page, RewardServerListener rewardServerListener) {
            a = new WeakReference<>(page);
        }

        @Override
        public void a(sy playerEvents, le touchData) {

        }

        @Override
        public void a(boolean onUser) {
            // Routes a tap on the playable view to the shared click button, so it goes through the
            // same click handling as the info layout.
            if (a.get() != null) {
                a.get()
                        .getClickButton()
                        .performClick();
            }
        }

        @Override
        public void b() {

        }

        @Override
        public void c() {
            if (a.get() != null) {
                // Sends the end-activity key only while both the builder and its listener are
                // still present.
                if (a.get().interactionListener != null) {
                    a.get()
                            .interactionListener
                            .a("com.facebook.ads.rewarded_video.end_activity");
                }
            }
        }

        @Override
        public void d() {
            // d() has the same effect as c().
            c();
        }

        @Override
        public void b_() {

        }
    }
}
