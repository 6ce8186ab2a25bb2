// Stand-in for the Audience Network SDK's base ad controller (DisplayAdController), which is not served here.
package com.facebook.ads.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.security.NetworkSecurityPolicy;
import com.facebook.ads.internal.adapters.AdAdapter;
import java.util.Map;




public abstract class BaseAdController {
  public static final Handler handler = new Handler(Looper.getMainLooper());
  public final Context context;
  public final AdRequestParams params;
  public AdControllerListener adListener;
  public AdAdapter adapter;
  public AdAdapter pendingAdapter;
  public Object adContainer;

  public BaseAdController(Context context, AdRequestParams params) {
    this.context = context;
    this.params = params;
  }

  /** Only validates: this stand-in has no ad server to request adapters from. */
  public void startLoad(String uniqueId) {
    AdError2 error = validateAdSettings();
    if (error != null) {
      onError(error);
    }
  }

  public AdError2 validateAdSettings() {
    return null;
  }

  public void onError(AdError2 error) {
    adListener.onError(error);
  }

  public boolean isClearTextAllowed() {
    return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
  }

  /** The ad service's answer: its adapter, with the ad's data, becomes pending and the controller loads it. */
  public void onAdFetched(AdAdapter adapter, AdData adData, AdRequestInfo info, Map<String, Object> data) {
    pendingAdapter = adapter;
    loadAd(adapter, adData, info, data);
  }

  /** Drops the pending adapter; this stand-in has no further adapters to try. */
  public void reloadAdapter() {
    pendingAdapter = null;
  }

  public abstract void loadAd(AdAdapter adapter, AdData adData, AdRequestInfo info, Map<String, Object> data);

  public abstract void showAd();
}
