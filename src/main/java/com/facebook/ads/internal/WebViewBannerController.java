/*
 * Loads a banner ad into a web view for a bn controller. Loading an adapter arms a timeout on
 * handler n, gives the adapter this controller's context, logger and bidding map, and parses the
 * markup and viewability metadata from the map's data object. It then either drops an invalidated
 * ad, or builds the oa web view and loads the markup into it. If the adapter is still the pending
 * one in j, it cancels the timeout and becomes the current adapter f, and its view becomes i,
 * which the no-argument a() later hands to c_4.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.facebook.ads.AdError;
import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.adapters.BannerAdapterListener;
import com.facebook.ads.internal.settings.AdInternalSettings;

import common.runtime.AdHelpers;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewBannerController extends bn {
  public WebViewBannerController(Context context, ControllerRequestParams requestParams) {
    super(context, requestParams);
  }

  @Override
  public void a(String errorMessage) {
    // Looks up a stored load error for context b. If one exists, it goes through the error-object
    // overload; otherwise the plain message goes to the superclass.
    ib loadError = AdHelpers.getLoadError(b, 0);
    if (loadError != null)
      a(loadError);
    else super.a(errorMessage);
  }

  @Override
  public void a() {
    // i is set only once an adapter's view has been promoted, so nothing is passed before the
    // first successful load.
    if (i != null) {
      c_4.a(i);
    }
  }

  @Override
  public void a(
      AdAdapter adapter, gb adData, fz adSelectionInfo, Map<String, Object> clientSideBidding) {
    final s bannerAdapter = (s) adapter;

    // Drops the adapter if it has not finished loading in time
    final Runnable timeout =
        new Runnable() {
          @Override
          public void run() {
            if (bannerAdapter != null) {
              bannerAdapter.onDestroy();
            }
            f();
          }
        };
    // The delay comes from the ad data in milliseconds. The invalidated path and the loaded path
    // both cancel this runnable, but only when the adapter is still pending.
    n.postDelayed(timeout, adData.c.h);
    Context adContext = b;
    hh logger = g;
    ie adSize = h.c;
    BannerAdapterListener listener = new BannerAdapterListener() {};
    bannerAdapter.h = adContext;
    bannerAdapter.f = logger;
    bannerAdapter.d = listener;
    bannerAdapter.e = clientSideBidding;

    gc definition = (gc) clientSideBidding.get("definition");
    JSONObject data = (JSONObject) bannerAdapter.e.get("data");
    JSONArray detectionArray = null;
    y markupData = null;
    if (data != null) {
      String markup = data.optString("markup");
      String activationCommand = data.optString("activation_command");
      String requestId = data.optString("request_id");
      String clientToken = AdHelpers.getJsonString(data, "ct");
      e_2 invalidationBehavior = e_2.a(data.optString("invalidation_behavior"));
      // optString yields an empty string for a missing key, and the JSONArray constructor rejects
      // it, so detectionArray stays null in that case.
      try {
        detectionArray = new JSONArray(data.optString("detection_strings"));
      } catch (JSONException exception) {
        exception.printStackTrace();
      }
      Collection<String> detectionStrings = AdHelpers.toStringCollection(detectionArray);
      JSONObject metadataJson = data.optJSONObject("metadata");
      HashMap<String, String> metadata = new HashMap<>();
      if (metadataJson != null) {
        Iterator<String> keys = metadataJson.keys();
        while (keys.hasNext()) {
          String key = keys.next();
          metadata.put(key, metadataJson.optString(key));
        }
      }
      // Metadata values are strings, so a non-numeric value makes parseInt throw. Example:
      // {"viewability_check_interval":"500"} gives initial delay 0, interval 500 and skip 0.
      int initialDelay = metadata.containsKey("viewability_check_initial_delay")
          ? Integer.parseInt(metadata.get("viewability_check_initial_delay")) : 0;
      int checkInterval = metadata.containsKey("viewability_check_interval")
          ? Integer.parseInt(metadata.get("viewability_check_interval")) : 1000;
      int skipAfterSeconds = metadata.containsKey("skip_after_seconds")
          ? Integer.parseInt(metadata.get("skip_after_seconds")) : 0;
      markupData = new y(markup, activationCommand, invalidationBehavior, detectionStrings, metadata,
          requestId, initialDelay, checkInterval, skipAfterSeconds, clientToken);
    }
    bannerAdapter.g = markupData.e;

    if (AdHelpers.isAdInvalidated(bannerAdapter.h, markupData, bannerAdapter.f)) {
      // Invalidated ad: drop this adapter if it is still the pending one
      AdError.internalError(2006);
      // Only the adapter still pending in j is torn down. Cancelling the timeout first keeps it
      // from destroying the adapter and calling f() a second time.
      if (bannerAdapter == j) {
        n.removeCallbacks(timeout);
        bannerAdapter.onDestroy();
        f();
      }
    } else {
      bannerAdapter.a = new s$a(bannerAdapter, markupData);
      // The web view holds the s$a callback through a WeakReference, so the view alone does not
      // keep that callback reachable.
      oa webView = new oa(bannerAdapter.h, new WeakReference<>(bannerAdapter.a), definition.c);
      bannerAdapter.b = webView;
      int firstSetting = definition.f;
      int secondSetting = definition.g;
      sy checker = webView.x;
      // The two definition settings are copied only when the web view has a checker.
      if (checker != null) {
        checker.h = firstSetting;
        checker.i = secondSetting;
      }
      s$b webViewListener = new s$b(bannerAdapter);
      bannerAdapter.c = new z(bannerAdapter.h, bannerAdapter.f, webView, webView.getViewabilityChecker(),
          webViewListener);
      bannerAdapter.c.g = markupData;
      WebView adWebView = bannerAdapter.b;
      String urlPrefix = AdInternalSettings.getUrlPrefix();
      adWebView.loadDataWithBaseURL(TextUtils.isEmpty(urlPrefix) ? "https://www.facebook.com/"
          : String.format(Locale.US, "https://www.%s.facebook.com", urlPrefix), markupData.a, "text/html",
          "utf-8", null);

      // Loaded: swap in the new view and release the previous adapter
      if (bannerAdapter.d != null) {
        oa loadedView = bannerAdapter.b;
        // A later adapter may have replaced j while this one loaded. In that case this adapter is
        // not promoted, and its timeout is not cancelled here.
        if (bannerAdapter == j) {
          n.removeCallbacks(timeout);
          AdAdapter previousAdapter = f;
          f = bannerAdapter;
          i = loadedView;
          // With e false, the adapter is handed to c_4. Otherwise the view is handed over, and the
          // adapter it replaces is destroyed.
          if (!e) {
            c_4.a(bannerAdapter);
          } else {
            c_4.a(loadedView);
            if (previousAdapter != null) {
              previousAdapter.onDestroy();
            }
          }
        }
      }
    }
  }
}
