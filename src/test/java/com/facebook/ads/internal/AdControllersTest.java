/*
 * Robolectric tests that drive the banner, interstitial and rewarded-video controllers through
 * onAdFetched, showAd and broadcast events, recording each AdControllerListener callback in order
 * and comparing the whole sequence. Other tests cover a native video tap and bind, end-card setup
 * in InterstitialAdLayout, layout positions and HeightAnimator states. listen swaps in a recording
 * proxy, adData and payload build fetch inputs with placement id "123_456", and lay gives views
 * real bounds.
 */
package com.facebook.ads.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdControllersTest {
    /**
     * Robolectric's application; shadowOf(app) records the intents passed to startActivity, which
     * the show tests read back.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void bannerLoadsShowsAndReportsClick() throws Exception {
        BannerAdController controller = new BannerAdController(app, new AdRequestParams());
        // listen must run before onAdFetched so the load callback lands in the recorded list.
        List<String> calls = listen(controller);
        FullscreenNativeAdAdapter adapter = new FullscreenNativeAdAdapter();

        controller.onAdFetched(adapter, adData(), new AdRequestInfo(), payload(new JSONObject().put("ct", "token")));
        assertSame(adapter, controller.adapter);
        controller.showAd();
        // Simulates a click through the listener the controller left on the adapter; if
        // onAdFetched did not set adapter.listener this throws NullPointerException.
        adapter.listener.onAdClicked(adapter);

        // The expected list holds onAdLoaded twice before onAdClicked, so the fetch and the showAd
        // call must each report a load.
        assertEquals(List.of("onAdLoaded", "onAdLoaded", "onAdClicked"), calls);
    }

    @Test
    public void interstitialLoadsShowsAndReportsError() throws Exception {
        InterstitialAdController controller = new InterstitialAdController(app, new AdRequestParams());
        List<String> calls = listen(controller);
        AdLoadListener adapter = new AdLoadListener();

        controller.onAdFetched(adapter, adData(), new AdRequestInfo(), payload(new JSONObject().put("title", "Ad")));
        assertTrue(adapter.isLoaded);
        assertSame(adapter, controller.adapter);
        controller.showAd();
        // getNextStartedActivity returns null if showAd started no activity, which makes the next
        // line throw.
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals("123_456", shown.getStringExtra("placementId"));
        // sendBroadcastSync delivers on this thread before returning, so the error callback is
        // recorded before the assertion. The action ends in the adapter's uniqueId, so only the
        // receiver registered for this adapter gets it.
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(
                new Intent("com.facebook.ads.interstitial.error:" + adapter.uniqueId));

        // The error entry reads "onError:INTERNAL_ERROR" because listen appends an AdError2
        // argument's type after a colon.
        assertEquals(List.of("onAdLoaded", "onError:INTERNAL_ERROR"), calls);
    }

    @Test
    public void rewardedVideoCachesShowsAndReportsReward() throws Exception {
        // The video is a three-byte file under the app cache, passed as a file: URI, so video_url
        // points at local data.
        File video = File.createTempFile("video", ".mp4", app.getCacheDir());
        Files.write(video.toPath(), new byte[] {1, 2, 3});
        RewardedVideoAdController controller = new RewardedVideoAdController(app, new AdRequestParams());
        List<String> calls = listen(controller);
        RewardedVideoAdapter adapter = new RewardedVideoAdapter();

        controller.onAdFetched(adapter, adData(), new AdRequestInfo(),
                payload(new JSONObject().put("video_url", video.toURI().toString())));
        assertSame(adapter, controller.adapter);
        controller.showAd();
        // The started activity must carry the same uniqueId the completion and reward broadcasts
        // below are addressed to.
        assertEquals(adapter.uniqueId, shadowOf(app).getNextStartedActivity().getStringExtra("uniqueId"));
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(app);
        broadcasts.sendBroadcastSync(new Intent(RewardedVideoEvent.REWARDED_VIDEO_COMPLETE.actionFor(adapter.uniqueId)));
        broadcasts.sendBroadcastSync(new Intent(RewardedVideoEvent.REWARD_SERVER_SUCCESS.actionFor(adapter.uniqueId)));

        assertEquals(List.of("onAdLoaded", "onVideoComplete", "onRewardServerSuccess"), calls);
    }

    @Test
    public void nativeVideoTapsAndBindsWithoutUriOrItem() {
        NativeVideoAdView nativeView = new NativeVideoAdView();
        nativeView.videoView = new VideoView(app);
        nativeView.videoView.videoLogger = new VideoLogger();
        nativeView.videoView.videoMpd = "<MPD/>";
        // An ACTION_UP at (0, 0) stands for a tap; it must start an activity whose "videoMPD"
        // extra is the view's MPD string.
        new ClickToFullscreenListener(nativeView).onTouch(
                nativeView.videoView, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("<MPD/>", shadowOf(app).getNextStartedActivity().getStringExtra("videoMPD"));

        nativeView.adLoader = new AdLoader2();
        nativeView.playbackController = new PlayerEvents();
        nativeView.playbackController.callback = new VideoPlayerCallback(nativeView);
        // Binding with a null URI and a null item must still leave the playback controller active.
        NativeVideoAdView.bind(nativeView, null, null);
        assertTrue(nativeView.playbackController.active);
    }

    @Test
    public void endCardAskedFromToolbarIsSetUpOnceWhenVideoCompletes() {
        AdData2 data = new AdData2();
        data.context = app;
        data.adContext = new AdContext();
        AdCardItem card = new AdCardItem();
        card.hasEndCard = true;
        card.adType = new AdType();
        card.advertiser = new AdCardItem.Adv();
        data.adContext.cards.add(card);
        data.toolbar = new AdToolbar(app);
        data.toolbar.closeButton = new View(app);
        data.mediaView = new VideoView2(app);
        data.closeButton = new ImageView(app);
        data.footer = new AdContentView(app);
        InterstitialAdLayout layout = new InterstitialAdLayout(data, new AdTheme());

        // Relies on the InterstitialAdLayout constructor having registered a toolbar listener;
        // getToolbarListener otherwise returns null.
        data.toolbar.getToolbarListener().onEndCardRequested();
        int children = layout.getChildCount();
        layout.onVideoComplete(null);
        // Asking for the end card first and then finishing the video must not add views a second
        // time, so the child count stays the same.
        assertEquals(children, layout.getChildCount());
    }

    @Test
    public void layoutsPutAdChoicesUnderToolbarAndFooterUnderRow() {
        oz adData = new oz();
        adData.a = app;
        adData.e = new View(app);
        adData.k = new View(app);
        adData.h = 100;
        lay(new HalfScreenMediaLayout(adData, new au()));
        assertEquals(100 + ox.d_4, adData.k.getTop());

        AdData2 data = new AdData2();
        data.context = app;
        data.mediaView = new View(app);
        data.footer = new AdContentView(app);
        // The anonymous subclass returns fresh TextViews because AdBaseLayout's getCtaButton and
        // getTitleDescContainer return null.
        lay(new PlainAdLayout(data, new AdTheme(), false) {
            @Override
            public View getCtaButton() {
                return new TextView(getContext());
            }

            @Override
            public View getTitleDescContainer() {
                return new TextView(getContext());
            }
        });
        // The row is the first child of the footer's parent; the footer's top must not lie above
        // that row's bottom.
        View row = ((ViewGroup) data.footer.getParent()).getChildAt(0);
        assertTrue(data.footer.getTop() >= row.getBottom());
    }

    @Test
    public void heightAnimatorCancelledOrToggledMidRunEndsInItsLastState() {
        View view = new View(app);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        HeightAnimator animator = new HeightAnimator(view, 300, 120, 0);
        // Cancelling right after start(true, false) must leave REVERSE_ANIMATED with height 0.
        animator.start(true, false);
        animator.cancel();
        assertEquals(ReversibleAnimator.State.REVERSE_ANIMATED, animator.getState());
        assertEquals(0, view.getLayoutParams().height);

        // A second start, issued while the first still runs, must win. After one second of
        // main-looper time the view must be ANIMATED at height 120.
        animator.start(true, true);
        animator.start(true, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ReversibleAnimator.State.ANIMATED, animator.getState());
        assertEquals(120, view.getLayoutParams().height);
    }

    /**
     * Without an exact measure and layout pass, getTop and getBottom stay 0 and the position
     * assertions would compare zeros. 1080x1920 gives every layout the same bounds.
     */
    private static void lay(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static List<String> listen(BaseAdController controller) {
        List<String> calls = new ArrayList<>();
        // Every AdControllerListener method returns void, so the handler can return null. A call
        // with no arguments passes args as null, hence the null check before args[0].
        controller.adListener = (AdControllerListener) Proxy.newProxyInstance(
                AdControllerListener.class.getClassLoader(), new Class<?>[] {AdControllerListener.class},
                (proxy, method, args) -> {
                    calls.add(method.getName()
                            + (args != null && args[0] instanceof AdError2 ? ":" + ((AdError2) args[0]).type : ""));
                    return null;
                });
        return calls;
    }

    private static AdData adData() {
        AdData adData = new AdData();
        adData.definition = new AdDefinition();
        // Only the timeout is set (10000); other AdDefinition fields keep their defaults.
        adData.definition.timeout = 10000;
        return adData;
    }

    /**
     * The map passed as onAdFetched's last argument: a fixed placement id, a requestTime of 1, an
     * empty definition and the per-format JSON under "data".
     */
    private static Map<String, Object> payload(JSONObject data) {
        Map<String, Object> map = new HashMap<>();
        map.put("placementId", "123_456");
        map.put("requestTime", 1L);
        map.put("definition", new AdDefinition());
        map.put("data", data);
        return map;
    }
}
