// Stand-in for the Audience Network SDK's interstitial event receiver, which is not served here.
package com.facebook.ads.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.facebook.ads.AdError;
import com.facebook.ads.internal.adapters.InterstitialAdapterListener;



public class InterstitialBroadcastReceiver extends BroadcastReceiver {
  public final Context context;
  public final String uniqueId;
  public final AdLoadListener adapter;
  public final InterstitialAdapterListener listener;

  public InterstitialBroadcastReceiver(Context context, String uniqueId, AdLoadListener adapter,
      InterstitialAdapterListener listener) {
    this.context = context;
    this.uniqueId = uniqueId;
    this.adapter = adapter;
    this.listener = listener;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // The listener hears only errors; the other events have no callback on it.
    if (("com.facebook.ads.interstitial.error:" + uniqueId).equals(intent.getAction())) {
      listener.onAdError(adapter, AdError.internalError(2001));
    }
  }
}
