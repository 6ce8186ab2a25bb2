/*
 * Builds a full-screen video interstitial. The constructor stacks the video view and its close
 * button, a bottom CTA bar and a footer, and prepares slide-in animators for the toolbar and the
 * bar. It also builds an AnimationSet that recolors the CTA and collapses the bar's expandable
 * part as the video plays. onAdDataLoaded binds the bar and posts StartAnimationRunnable unless
 * the saved state says the entrance already played; onLayout adds the height animator once sizes
 * are known and starts the set. On video completion or a toolbar request,
 * setupContentLayoutForEndCard replaces the video with an end card or playable page once, and
 * saveState records that for restoration.
 */
package com.facebook.ads.internal;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import common.graphics.color.ColorHelper;

import java.util.concurrent.atomic.AtomicBoolean;

public class InterstitialAdLayout extends AdBaseLayout {
    public final VideoView2 videoView;
    public final AdBottomBar bottomBar;
    public final AdContentView contentView;
    public AdToolbar toolbar;
    public final AdCardItem adData;
    public final RewardedVideoPage playableController;

    // Animations running on different elements.
    public final AnimationSet animationSet;
    public SlideAnimator ctaAnimation;
    public HeightAnimator endCardAnimation;
    public SlideAnimator toolbarAnimation;
    public EndCardGradient gradientAnimation;

    /**
     * Makes end card setup run at most once per layout; saveState stores its value.
     */
    public final AtomicBoolean endCardShown;

    public static final int PADDING_LARGE = (int) (48 * Dimens.density);
    public static final int PADDING_SMALL = (int) (16 * Dimens.density);
    public static final int CORNER_RADIUS = (int) (4 * Dimens.density);
    public static final int CLOSE_BUTTON_SIZE = (int) (44 * Dimens.density);
    public static final int CLOSE_BUTTON_MARGIN = (int) (8 * Dimens.density);
    public static final int AD_CHOICES_PADDING = (int) (12 * Dimens.density);
    public static final int CONTENT_PADDING = AD_CHOICES_PADDING;
    public static final int BOTTOM_BAR_HEIGHT = (int) (26 * Dimens.density);

    public static final int OVERLAY_COLOR = ColorHelper.withAlpha(Color.WHITE, 77);

    public final AdContext animationQueue;
    /**
     * 1300 ms when the card item asks for a start delay, otherwise 0; used as the post delay for
     * StartAnimationRunnable.
     */
    public final int startDelayMs;
    public final Handler mainHandler;

    /**
     * The toolbar's own listener, kept aside so it can be put back after the end card appears or
     * on release.
     */
    public AdToolbar.ToolbarListener toolbarListener;

    public InterstitialAdLayout(AdData2 initialData, final AdTheme theme) {
        super(initialData, theme, false);
        mainHandler = new Handler(Looper.getMainLooper());
        endCardShown = new AtomicBoolean(false);

        animationQueue = initialData.adContext;
        // Only the first card item drives this layout; an empty list makes get(0) throw here.
        adData = animationQueue.getAdCardItems().get(0);

        toolbar = initialData.toolbar;
        startDelayMs = adData.hasStartDelay ? 1300 : 0;

        // if no toolbar in initial data, don't bother with any of these creations.
        if (toolbar != null) {
            // If we have an end card for the given ad, we add a listener to the toolbar
            // so that we can update the necessary components accordingly.
            if (adData.hasEndCard) {
                // With an end card the toolbar shows arrows first; the cross style returns in
                // setupContentLayoutForEndCard.
                toolbar.setCloseButtonStyle(AdToolbar.CloseButtonStyle.ARROWS);
                // Saved before being replaced, because the replacement only forwards end card
                // requests to this layout.
                toolbarListener = toolbar.getToolbarListener();
                toolbar.setToolbarListener(new AdToolbar.ToolbarListener() {
                    @Override
                    public void onEndCardRequested() {
                        onToolbarEndCardRequested(InterstitialAdLayout.this, true);
                    }
                });
            }

            // This animator slides the toolbar in from above.
            toolbar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AdToolbar.HEIGHT));
            // The toolbar's own close button is hidden; the layout's separate close button is
            // placed under the toolbar slot instead.
            Dimens.hideView(toolbar.closeButton);
            // Runs from -AdToolbar.HEIGHT to 0, so the toolbar starts one toolbar height above its
            // place; StartAnimationRunnable starts it.
            toolbarAnimation = new SlideAnimator(toolbar, 400, -AdToolbar.HEIGHT, 0);
        }

        VideoView2 videoView = (VideoView2) initialData.mediaView;
        RelativeLayout.LayoutParams videoViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        videoViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(videoView, videoViewLayoutParams);

        ImageView closeButton = (ImageView) initialData.closeButton;
        closeButton.setPadding(AD_CHOICES_PADDING, AD_CHOICES_PADDING, AD_CHOICES_PADDING, AD_CHOICES_PADDING);

        RelativeLayout.LayoutParams closeButtonParams = new RelativeLayout.LayoutParams(CLOSE_BUTTON_SIZE, CLOSE_BUTTON_SIZE);
        // A top margin of AdToolbar.HEIGHT keeps the close button below the toolbar rather than
        // beneath it.
        closeButtonParams.setMargins(0, AdToolbar.HEIGHT, CLOSE_BUTTON_MARGIN, 0);
        closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Added as a child of the video view, not of this layout, so it is laid out inside the
        // video area.
        videoView.addView(closeButton, closeButtonParams);

        this.videoView = videoView;

        // The third argument is true only for page post ads.
        AdBottomBar bottomBar = new AdBottomBar(
                initialData.context,
                PADDING_LARGE,
                adData.adType.kind == AdType.Kind.PAGE_POST,
                theme,
                "com.facebook.ads.interstitial.clicked",
                initialData.container,
                initialData.clickHandler,
                initialData.playerEvents,
                initialData.touchData);
        Dimens.showView(bottomBar);

        // Portrait stacks text above the CTA; any other orientation makes the bar horizontal and
        // applies the landscape changes below.
        bottomBar.setOrientation((initialData.orientation == Configuration.ORIENTATION_PORTRAIT) ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);

        boolean isLandscape = bottomBar.getOrientation() == LinearLayout.HORIZONTAL;
        if (isLandscape) {
            // A weight sum of 5 splits the width 4:1 between text and CTA; for example, a 1000 px
            // bar gives about 800 px to text and 200 px to the CTA, and the CTA never goes below
            // CTA_MIN_WIDTH.
            bottomBar.setWeightSum(5f);

            // 4/5 of the landscape width is reserved for the text
            LinearLayout.LayoutParams textContainerLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            textContainerLayoutParams.weight = 4f;
            textContainerLayoutParams.bottomMargin = AdBottomBar.SPACING - AdBottomBar.BOTTOM_MARGIN;
            bottomBar.textContainer.setLayoutParams(textContainerLayoutParams);

            LinearLayout.LayoutParams ctaButtonParams =
                    new LinearLayout.LayoutParams(0, AdBottomBar.CTA_HEIGHT);
            ctaButtonParams.bottomMargin = AdBottomBar.SPACING / 2;
            ctaButtonParams.weight = 1f;
            ctaButtonParams.gravity = Gravity.BOTTOM;
            bottomBar.ctaContainer.setLayoutParams(ctaButtonParams);
            bottomBar.ctaContainer.setMinWidth(AdBottomBar.CTA_MIN_WIDTH);

            // In landscape the sponsor label starts hidden and is attached to the content row with
            // a top margin, no bottom margin and left gravity.
            Dimens.hideView(bottomBar.sponsorView);
            LinearLayout.LayoutParams sponsorLabelLayoutParams =
                    (LinearLayout.LayoutParams) bottomBar.sponsorView.getLayoutParams();
            sponsorLabelLayoutParams.topMargin = AdBottomBar.TOP_MARGIN;
            sponsorLabelLayoutParams.bottomMargin = 0;
            bottomBar.contentRow.addView(bottomBar.sponsorView);
            bottomBar.sponsorView.setGravity(Gravity.LEFT);
        }

        RelativeLayout.LayoutParams bottomBarLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bottomBarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // This animator slides the bottom bar into place.
        ctaAnimation = new SlideAnimator(bottomBar, 400, 100, 0);

        // The bar's slide animator is started together with the toolbar's by
        // StartAnimationRunnable.
        addView(bottomBar, bottomBarLayoutParams);
        this.bottomBar = bottomBar;

        AdContentView contentView = initialData.footer;
        contentView.setPadding(CONTENT_PADDING, CONTENT_PADDING, CONTENT_PADDING, CONTENT_PADDING);
        contentView.setColors(Color.WHITE, OVERLAY_COLOR);
        // The footer has a fixed BOTTOM_BAR_HEIGHT and the same bottom alignment as the bar;
        // because it is added later, it draws above the bar.
        RelativeLayout.LayoutParams contentViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, BOTTOM_BAR_HEIGHT);
        contentViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(contentView, contentViewParams);

        this.contentView = contentView;

        // The expandable layout's height is not known yet; its animator is added in onLayout.
        animationSet = new AnimationSet(true);
        if (endCardAnimation != null) {
            animationSet.animators.add(endCardAnimation);
        }
        // The CTA text color animates from white to the given color.
        animationSet.animators.add(new TextColorAnimator(
                this.bottomBar.getCTAButton(),
                300,
                Color.WHITE,
                -14934495));

        GradientDrawable startingDrawable = new GradientDrawable();
        startingDrawable.setColor(OVERLAY_COLOR);
        startingDrawable.setCornerRadius(CORNER_RADIUS);

        GradientDrawable finishingDrawable = new GradientDrawable();
        finishingDrawable.setColor(Color.WHITE);
        finishingDrawable.setCornerRadius(CORNER_RADIUS);

        // The CTA background crossfades from the translucent overlay (white at alpha 77 of 255,
        // about 30%) to opaque white, both with CORNER_RADIUS corners.
        final CrossfadeToggle backgroundAnimation = new CrossfadeToggle(
                this.bottomBar.getCTAButton(),
                300,
                startingDrawable,
                finishingDrawable);
        animationSet.animators.add(backgroundAnimation);

        // Fades the bar's expandable part as part of the same set.
        animationSet.animators.add(new AlphaAnimator(this.bottomBar.getExpandableLayout(), 150, false));

        final int animationDuration = 2300;
        // onVideoProgress cancels the set's pending start once less than 3000 ms of video remain.
        animationSet.durationMs = animationDuration;

        // Ties the set to playback; release detaches it again.
        animationSet.attachVideoView(videoView);
        videoView.listeners.add(new VideoEventLogger(adData.advertiser.name));

        gradientAnimation = new EndCardGradient(getContext(), EndCardGradient.Position.BOTTOM_HALF);
        // The gradient listens to video events and supplies the background view used behind the
        // end card.
        videoView.listeners.add(gradientAnimation);

        // Built up front with the same click handler and touch data as the bottom bar; its view is
        // only built when the end card is set up.
        playableController = new RewardedVideoPage(
                getContext(),
                animationQueue.placementId,
                initialData.container,
                animationQueue.placement,
                adData.adType,
                adData.advertiser,
                animationQueue.video,
                adData.media,
                adData.callToAction,
                initialData.clickHandler,
                initialData.playerEvents,
                initialData.touchData);
        // Only a playable page gets an AdRequest built from the ad context; the other page types
        // keep null.
        playableController.adRequest = playableController.getPageType() == RewardedVideoPage.PageType.PLAYABLE ?
                AdRequest.fromAdContext(animationQueue) :
                null;
    }

    /**
     * Entry point for the toolbar listener; with delay true, restoring the toolbar waits 1000 ms.
     */
    public static void onToolbarEndCardRequested(
            InterstitialAdLayout layout,
            boolean delay) {
        layout.setupContentLayoutForEndCard(delay);
    }

    /**
     * Returns at once for items without an end card. getAndSet flips the flag atomically, so a
     * later call, such as video completion after a toolbar request, also returns early.
     */
    private void setupContentLayoutForEndCard(boolean delay) {
        if (!adData.hasEndCard) {
            return;
        }

        // Recorded so that saveState can bring the end card back after recreation; a card already
        // set up is not set up again.
        if (endCardShown.getAndSet(true)) {
            return;
        }

        // Setup the toolbar.
        if (toolbar != null && toolbarListener != null) {
            // The toolbar is reset now. Its cross style, original listener and end card visibility
            // come back after 1000 ms when delayed, or on the next main-loop pass otherwise.
            toolbar.reset();

            // Restore the toolbar's close button and listener.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the runnable because release may have cleared both
                    // fields before it runs.
                    if (toolbar != null && toolbarListener != null) {
                        toolbar.setCloseButtonStyle(AdToolbar.CloseButtonStyle.CROSS);
                        toolbar.setToolbarListener(toolbarListener);
                        toolbar.setEndCardVisible(true);
                    }
                }
            }, delay ? 1000 : 0);
        }

        // Hides the footer and the video and shows this layout, so the end card takes over the
        // playback area.
        Dimens.hideView(contentView);
        Dimens.showView(this);
        Dimens.hideView(videoView);

        // Optional blurred background behind the end card, controlled by a setting.
        boolean blurEnabled = AdSettingsHelper.getInstance(getContext()).getBoolean(
                "adnw_android_interstitial_enable_end_card_blur_bg",
                true);
        // Requires both the setting (default true) and a gradient. The layout takes the video's
        // background, and the bar is brought in front of the newly added gradient view.
        if (gradientAnimation != null && blurEnabled) {
            Dimens.showViews(new View[]{gradientAnimation.getGradientBackgroundView()});
            addView(gradientAnimation.getGradientBackgroundView());
            setBackground(videoView.getBackground());
            bottomBar.bringToFront();
        }

        // buildView returns the page type with its view, and the type decides placement; any other
        // type adds no view here.
        Pair<RewardedVideoPage.PageType, View> endCardPair = playableController.buildView();
        switch (endCardPair.first) {
            case END_CARD_WITHOUT_BUTTONS:
                bottomBar.setVisibility(View.VISIBLE);
                bottomBar.setEndCardMode(true);
                // The page fills the space from the toolbar height down to the bottom bar, which
                // is switched to end card mode.
                RelativeLayout.LayoutParams pageLayoutParams =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                pageLayoutParams.setMargins(0, AdToolbar.HEIGHT, 0, 0);
                pageLayoutParams.addRule(RelativeLayout.ABOVE, bottomBar.getId());
                addView(endCardPair.second, pageLayoutParams);
                break;

            case PLAYABLE:
                Dimens.showViews(new View[]{bottomBar});

                // A playable page fills the whole layout, inset by PADDING_SMALL on every side,
                // and is added after the bar.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(PADDING_SMALL, PADDING_SMALL, PADDING_SMALL, PADDING_SMALL);
                addView(endCardPair.second, layoutParams);
                break;
        }
    }

    @Override
    public void saveState(Bundle bundle) {
        // Always true once state is saved, so a restored layout never replays the entrance; the
        // end card flag lets onAdDataLoaded rebuild the card.
        bundle.putBoolean("HAVE_STARTING_ANIMATIONS_PLAYED", true);
        bundle.putBoolean("HAVE_END_CARD_SHOWN", endCardShown.get());
    }

    @Override
    public void release() {
        // Clears and detaches the set and hands the original listener back. Nulling both toolbar
        // fields makes the pending end card runnable do nothing.
        animationSet.animators.clear();
        videoView.listeners.remove(animationSet);
        videoView.detachAnimationSet(animationSet);
        if (toolbar != null && toolbarListener != null) {
            toolbar.setToolbarListener(toolbarListener);
        }
        toolbar = null;
        toolbarListener = null;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Only changed layouts matter, and the null check below makes the setup run once.
        if (!changed) {
            return;
        }

        // The expandable layout's height is now measured, so the animator collapses it from that
        // height to 0 before the set is marked ready and started.
        if (endCardAnimation == null) {
            endCardAnimation = new HeightAnimator(
                    bottomBar.getExpandableLayout(),
                    300,
                    bottomBar.getExpandableLayout().getHeight(),
                    0);
            animationSet.animators.add(endCardAnimation);
            animationSet.layoutReady = true;
            animationSet.configured = true;
            animationSet.start(false, false);
        }
    }

    @Override
    public void onAdDataLoaded(
            AdCardItem adData, String placementId, double viewability, Bundle layoutState) {
        super.onAdDataLoaded(adData, placementId, viewability, layoutState);

        bottomBar.bind(
                adData.adType,
                adData.media,
                placementId,
                animationQueue.video.trackingInfo,
                null);

        // A null state means a fresh show: the entrance animations are posted and no end card is
        // restored.
        if (layoutState == null) {
            layoutState = new Bundle();
        }

        // Animations for toolbar and CTA button.
        if (!layoutState.getBoolean("HAVE_STARTING_ANIMATIONS_PLAYED", false)) {
            // Posted after startDelayMs, so the entrance starts 1300 ms or 0 ms after binding.
            mainHandler.postDelayed(new StartAnimationRunnable(this), startDelayMs);
        }

        // Restore the end card if it was already shown.
        if (layoutState.getBoolean("HAVE_END_CARD_SHOWN", false)) {
            setupContentLayoutForEndCard(false);
        }
    }

    @Override
    public void onVideoProgress(PlaybackPositionEvent event) {
        // Near the end of the video, cancel the pending animation steps.
        if (videoView.getDuration() - event.position < 3000 && animationSet.pendingStart) {
            // For example, a 30000 ms video at position 27500 ms leaves 2500 ms, under 3000, so
            // every queued callback on the set's handler is removed.
            animationSet.handler.removeCallbacksAndMessages(null);
            animationSet.pendingStart = false;
        }
    }

    @Override
    public void onVideoComplete(VideoCompleteEvent event) {
        // Shows the end card without the toolbar delay; repeat calls are ignored through
        // endCardShown.
        setupContentLayoutForEndCard(false);
    }

    @Override
    public boolean hasCustomLayout() {
        return true;
    }
}
