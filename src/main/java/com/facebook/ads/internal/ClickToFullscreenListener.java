/*
 * Launches the fullscreen video activity when a touch is released on an inline native video ad. On
 * that release it checks that the bound video view has a logger and a video source, then packs the
 * playback position, source and logger state into the intent. The logger's progress counters and
 * the ad quality manager's statistics and tests are copied into nested bundles. The inline view is
 * deactivated and hidden just before the activity starts.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class ClickToFullscreenListener implements View.OnTouchListener {
  public final NativeVideoAdView nativeView;

  public ClickToFullscreenListener(NativeVideoAdView nativeView) {
    this.nativeView = nativeView;
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    // Returning true consumes the touch even with no video view bound, so no other handler
    // receives it.
    if (nativeView.videoView == null) {
      return true;
    }

    // Only the finger release acts; down and move events are consumed with no effect.
    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
      final VideoView videoViewRef = nativeView.videoView;
      Context context = videoViewRef.getContext();
      Intent intent = new Intent(context, ActivityRouter.getActivityClass());
      // Both checks return before the try block, so an incomplete setup reports an error and
      // leaves the inline view active and visible.
      if (videoViewRef.videoLogger == null) {
        videoViewRef.reportError("Must setClientToken first");
        return true;
      } else if (videoViewRef.videoUri == null && videoViewRef.videoMpd == null) {
        videoViewRef.reportError("Must setVideoURI or setVideoMPD first");
        return true;
      } else {
        intent.putExtra("useNativeCtaButton", videoViewRef.useNativeCtaButton);
        intent.putExtra("viewType", AdFormat.FULL_SCREEN_VIDEO);
        intent.putExtra(
            "videoURL", videoViewRef.videoUri == null ? null : videoViewRef.videoUri.toString());
        intent.putExtra(
            "clientToken", videoViewRef.clientToken == null ? "" : videoViewRef.clientToken);
        intent.putExtra("videoMPD", videoViewRef.videoMpd);
        intent.putExtra("predefinedOrientationKey", 13);
        // Carries the inline player's current position, read at the moment of the tap.
        intent.putExtra("videoSeekTime", videoViewRef.getCurrentPositionInMillis());
        intent.putExtra("uniqueId", videoViewRef.uniqueId);
        VideoLogger videoLoggerRef = videoViewRef.videoLogger;
        // Progress is logged before the counters are read, so the bundle holds their values as
        // they stand after that call.
        videoLoggerRef.logProgress(
            videoLoggerRef.lastProgressTimeMs, videoLoggerRef.lastProgressTimeMs);
        Bundle videologgerBundle = new Bundle();
        videologgerBundle.putInt("lastProgressTimeMS", videoLoggerRef.lastProgressTimeMs);
        videologgerBundle.putInt("lastBoundaryTimeMS", videoLoggerRef.lastBoundaryTimeMs);
        AdQualityManager adQualityManagerRef = videoLoggerRef.adQualityManager;
        Bundle adQualityManagerBundle = new Bundle();
        adQualityManagerBundle.putSerializable("STATISTICS", adQualityManagerRef.statistics);
        // Each test becomes its own bundle holding the two stats objects and the three flags, in
        // list order.
        ArrayList<Bundle> testsBundles = new ArrayList<>(adQualityManagerRef.tests.size());
        for (AdQualityTest testRef : adQualityManagerRef.tests) {
          Bundle b = new Bundle();
          b.putSerializable("viewableStats", testRef.viewableStats);
          b.putSerializable("testStats", testRef.testStats);
          b.putBoolean("ended", testRef.ended);
          b.putBoolean("passed", testRef.passed);
          b.putBoolean("complete", testRef.complete);
          testsBundles.add(b);
        }
        adQualityManagerBundle.putParcelableArrayList("TESTS", testsBundles);
        videologgerBundle.putBundle("adQualityManager", adQualityManagerBundle);
        intent.putExtra("videoLogger", videologgerBundle);
        intent.putExtra(
            "video_time_polling_interval", videoViewRef.getVideoProgressReportIntervalMs());
        // Starting an activity from a Context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      // If startActivity throws, for example because the activity is not declared in the manifest,
      // the error is logged with code 2206, and the inline view stays hidden and inactive.
      try {
        videoViewRef.setActive(false);
        videoViewRef.setVisibility(View.GONE);
        context.startActivity(intent);
      } catch (Exception e) {
        AdErrorLogger.logError(context, "an_activity", 2206, new ErrorDetail(e));
        Log.e(
            "FBAudienceNetwork",
            "Can't start AudienceNetworkActivity. Make sure "
                + "that it's in your AndroidManifest.xml file.",
            e);
      }
    }
    return true;
  }
}
