// Stand-in for the Audience Network SDK's interstitial adapter, which is not served here.
package com.facebook.ads.internal;

import android.content.Context;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.adapters.InterstitialAdapterListener;
import com.facebook.ads.internal.protocol.AdPlacementType;
import java.util.UUID;





public class AdLoadListener implements AdAdapter {
  public final String uniqueId = UUID.randomUUID().toString();
  public Context context;
  public InterstitialAdapterListener listener;
  public InterstitialBroadcastReceiver broadcastReceiver;
  public InterstitialDataModel dataModel;
  public boolean isLoaded;
  public boolean useCache;
  public String placementId;
  public String mediationData;
  public long requestTime;

  @Override
  public AdPlacementType getPlacementType() {
    return AdPlacementType.INTERSTITIAL;
  }

  @Override
  public void onDestroy() {
    if (broadcastReceiver != null) {
      LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver);
      broadcastReceiver = null;
    }
  }
}
