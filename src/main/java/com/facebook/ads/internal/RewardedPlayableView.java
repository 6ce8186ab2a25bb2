/*
 * Hosts a playable rewarded ad inside an activity and turns child-view callbacks into string
 * events on the listener u. The lifecycle setup method must run first: it registers the hook w,
 * saves and overrides the activity orientation, then builds, attaches and starts the child y. The
 * no-argument a() undoes this, sends impression data and clears context, listener and lifecycle
 * references. On completion, b() sets z, asks a server to verify the reward and reports the answer
 * through a weakly held listener. It also replays click tracking if a click happened earlier.
 */
package com.facebook.ads.internal;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import core.util.AdUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.Executor;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class RewardedPlayableView extends RelativeLayout implements mg, 
                                                  qc.c_2 {

  public final hh a_4;
  public Context s;
  /**
   * Null before setup and after teardown, which is why the event methods check it before sending.
   */
  public mg.a u;
  public qc y;
  public Executor v;
  /**
   * Set by a(boolean) so that completion in b() sends click tracking again.
   */
  public boolean x;
  /**
   * Set on completion; the hook w reads it.
   */
  public boolean z;
  public final bd b;
  public final ba c_4;
  public final ao d;
  public af A;
  public ec t;
  /**
   * Orientation the activity requested before setup, restored in teardown.
   */
  public int r;
  public final ec.c_2 w;

  public RewardedPlayableView(Context context, hh contentFrame,
      mg.a eventListener, bd model) {
    super(context);
    this.v = kx.b;
    // The hook answers true only until b() marks completion.
    this.w = new ec.c_2() {
      @Override
      public boolean a() {
        return !RewardedPlayableView.this.z;
      }
    };
    this.s = context;
    this.u = eventListener;
    this.a_4 = contentFrame;
    this.b = model;
    this.c_4 = this.b.v.w;
    this.d = this.b.u;
  }

  @Override
  public void a(Intent intent, Bundle savedInstanceState,
      ec lifecycleManager) {
    // If listener or context is missing, setup is skipped and t and y stay null.
    if ((this.u != null) && (this.s != null)) {
      this.t = lifecycleManager;

      // register for activity events
      this.t.a_4.add(this.w);

      Activity hostActivity = lifecycleManager.n;
      // Backup the orientation set on the activity & re-set on activity destroy.
      r =  hostActivity.getRequestedOrientation();
      // Any case other than the three handled leaves the activity's orientation unchanged.
      switch (mx$c.$SwitchMap$com$facebook$ads$internal$of[c_4.v.ordinal()]) {
        case 1:
          AdUtils.setOrientation(hostActivity, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
          break;
        case 2:
          AdUtils.setOrientation(hostActivity, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
          break;
        case 3:
          AdUtils.setOrientation(hostActivity, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
          break;
      }

      // This view is passed as the child's callback, so its completion, click, error and end
      // events come back here.
      this.y = new qc(this.s,
          bb.a(this.b), this.a_4, this.u, this, true, false);
      addView(this.y);
      this.u.a(this);

      // The child starts only after it is attached and the listener has been given this view.
      this.y.c();
    }
  }

  @Override
  public void a() {
    // t is set only by setup, so the hook is removed and the orientation restored only if setup
    // ran.
    if (t != null) {
      t.a_4.remove(this.w);
      AdUtils.setOrientation(t.n, r);
    }
    if (this.y != null) {
      oa adWebView = this.y.getAdWebView();
      // Impression data is sent only when the model's x is non-empty: viewability params first,
      // then touch data as JSON under "touch".
      if (adWebView != null && !TextUtils.isEmpty(this.b.x)) {
        HashMap<String,String> impressionParams = new HashMap<String,String>();

        adWebView.getViewabilityChecker().a(impressionParams);
        impressionParams.put("touch", AdUtils.toJson(adWebView.getTouchDataRecorder().e()));
        ((hi) this.a_4).l(this.b.x, impressionParams);
      }
      this.y.f();
    }
    // With these cleared, later events find a null listener and send nothing.
    this.s = null;
    this.u = null;
    this.t = null;
  }

  @Override
  public void b_() {
  }

  @Override
  public void a(Bundle outState) {
  }

  @Override
  public void onWindowFocusChanged(boolean hasWindowFocus) {
    super.onWindowFocusChanged(hasWindowFocus);
    oa webView = this.y.getAdWebView();
    if (webView == null) {
      return;
    }
    // Regaining focus calls d() on the child; losing it goes through b_(false).
    if (hasWindowFocus) {
      this.y.d();
    } else {
      b_(false);
    }
  }

  @Override
  public void d() {
    if (this.u != null) {
      this.u.a("com.facebook.ads.rewarded_video.error");
    }
  }

  @Override
  public void c() {
    if (this.u != null) {
      this.u.a("com.facebook.ads.rewarded_video.end_activity");
    }
  }

  @Override
  public void b() {
    // z is set before any event is sent, so the hook already reads as completed.
    this.z = true;
    String verificationUrl = this.b.w.b;

    // The verification result arrives later; the weak reference stops the task from keeping the
    // listener alive.
    if ((this.s != null) && (!TextUtils.isEmpty(verificationUrl))) {
      HashMap<String,String> results = new HashMap<String,String>();
      UrlLoadTask task = new UrlLoadTask(this.s, results, null);

      task.callback = new WeakRewardServerListener(
          new WeakReference<mg.a>(this.u));
      task.executeOnExecutor(this.v, new String[] { verificationUrl });
    }
    if (this.u != null) {
      // The completed event is sent whatever the verification result.
      this.u.a("com.facebook.ads.rewarded_video.completed",
          new qy(0, 0));
    }
    oa adWebView = this.y.getAdWebView();
    if (this.x && adWebView != null) {
      oh clickHandler = a(adWebView);
      clickHandler.b(this.b.t, this.b.x,
          new HashMap<>());
    }
  }

  @Override
  public void a(boolean openLink) {
    // Set before the web view check, so b() still tries to send the click again after completion.
    this.x = true;

    oa adWebView = this.y.getAdWebView();
    if (adWebView == null) {
      return;
    }
    oh clickHandler = a(adWebView);
    clickHandler.a(this.b.t, this.b.x,
        new HashMap<>());
    // When openLink is true, the handler's action is disabled before the click is performed.
    clickHandler.setActionEnabled(!openLink);
    clickHandler.performClick();
  }

  @Override
  public void b(boolean isActive) {
    this.y.d();
  }

  @Override
  public void b_(boolean isActive) {
    this.y.u.b();
    this.y.t.b();
  }

  public void setListener(mg.a eventListener) {
    this.u = eventListener;
  }

  /**
   * Each call builds a new handler, tagged with the ad-click event and using the web view's
   * viewability and touch recorders.
   */
  public final oh a(oa adWebView) {
    return new oh(this.s, true, false,
        "com.facebook.ads.rewarded_video.ad_click", this.d.a,
        this.a_4, this.u, adWebView.getViewabilityChecker(),
        adWebView.getTouchDataRecorder());
  }

  @Override
  public void a(sy playerEvents, le touchData) {
    // A is created once on the first call and reused; a() runs on it on every call.
    if (this.A == null) {
      PlayableImpressionListener listener = new PlayableImpressionListener(this);

      this.A = new af(getContext(),
          this.a_4, playerEvents, touchData, listener);
      this.A.g = this.b;
    }
    this.A.a();
  }

  public static class WeakRewardServerListener implements UrlLoadTask.Callback {
    public final WeakReference<mg.a> a;

    public WeakRewardServerListener(WeakReference<mg.a> listenerRef) {
      this.a = listenerRef;
    }

    @Override
    public void a(lv result) {
      // Once the listener has been collected, nothing is reported.
      if (this.a.get() == null) {
        return;
      }
      // Only status 200 counts as success; a null result or any other code reports failure.
      if ((result != null) && (result.a == 200)) {
        this.a.get().a("com.facebook.ads.rewarded_video.server_reward_success");
      } else {
        this.a.get().a("com.facebook.ads.rewarded_video.server_reward_failed");
      }
    }

    @Override
    public void a() {
      // The no-argument callback reports failure.
      if (this.a.get() != null) {
        this.a.get().a("com.facebook.ads.rewarded_video.server_reward_failed");
      }
    }
  }
}
