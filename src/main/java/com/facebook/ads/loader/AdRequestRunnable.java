/*
 * Builds and sends one ad request for an AdLoader. Bids of type CREATIVE already carry their ads,
 * so they skip the network and hand those ads straight to the loader. Otherwise the config's
 * parameters are copied and extended with device, placement, timing and bid fields. The result is
 * stored on the loader as requestParams and sent as an HTTP request on HttpRequestTask's executor,
 * with a RequestCallback built around the loader receiving the response. Setup failures reach the
 * loader through AdLoader.onError.
 */
package com.facebook.ads.loader;

import android.app.KeyguardManager;
import android.content.Context;
import android.util.Base64;

import com.facebook.ads.internal.AdCallback;
import com.facebook.ads.internal.AdException;
import com.facebook.ads.internal.AdLoader;
import com.facebook.ads.internal.AdLoader.RequestCallback;
import com.facebook.ads.internal.AdLogger;
import com.facebook.ads.internal.AdRequestConfig;
import com.facebook.ads.internal.AdRequestError;
import com.facebook.ads.internal.AdRequestTarget;
import com.facebook.ads.internal.AdSettings;
import com.facebook.ads.internal.BidInfo;
import com.facebook.ads.internal.BidInfo.BidType;
import com.facebook.ads.internal.HttpParams;
import com.facebook.ads.internal.HttpRequest;
import com.facebook.ads.internal.HttpRequestTask;
import com.facebook.ads.internal.Logger;
import com.facebook.ads.internal.NetworkClient;
import com.facebook.ads.internal.PrefsManager;
import com.facebook.ads.internal.TimeUtil;
import com.facebook.ads.internal.protocol.AdErrorType;
import com.facebook.ads.internal.protocol.AdPlacementType;

import java.util.HashMap;
import java.util.UUID;

public class AdRequestRunnable implements Runnable {
    public final AdLoader owner;
    public final AdRequestConfig config;
    public final boolean includeCache;

    public AdRequestRunnable(AdLoader owner, AdRequestConfig config, boolean includeCache) {
        this.owner = owner;
        this.config = config;
        this.includeCache = includeCache;
    }

    @Override
    public void run() {
        // Both run before any AdSettings field below is read.
        AdSettings.init(this.owner.context);
        AdLogger.init(this.owner.context);
        AdRequestConfig adRequestConfig = this.config;
        BidInfo adRequestInfo = adRequestConfig.requestInfo;
        boolean isCreative = adRequestInfo.type== BidType.CREATIVE;
        if (isCreative) {
            // If setting the advertising id fails, the error is reported, but the bid's ads are
            // still passed to onResult and no request is sent.
            try {
                adRequestInfo.setAdvertisingId(AdSettings.advertisingId);
            } catch (AdException e) {
                AdLoader.onError(this.owner, new AdRequestError(e.errorType, e.message));
            }
            this.owner.onResult(adRequestConfig.requestInfo.ads);
            return;
        }
        int numAds;
        AdLoader loader = this.owner;
        // The copy leaves config.params untouched while request-specific keys are added.
        HashMap hashMap = new HashMap(adRequestConfig.params);
        hashMap.put("IDFA", AdSettings.advertisingId);
        boolean trackingEnabled = AdSettings.trackingEnabled;
        String zero = "0";
        String one = "1";
        // The flag is "0" when tracking is enabled and "1" when it is not.
        hashMap.put("IDFA_FLAG", trackingEnabled ? zero : one);
        hashMap.put("COPPA", String.valueOf(adRequestConfig.coppaFlag));
        hashMap.put("PLACEMENT_ID", adRequestConfig.placementId);
        // PLACEMENT_TYPE is sent lower-cased and omitted for UNKNOWN. Size, template, test mode,
        // demo id and ad count below are likewise sent only when set, and a count of 0 means no
        // NUM_ADS_REQUESTED key.
        if (adRequestConfig.placementType != AdPlacementType.UNKNOWN) {
            hashMap.put("PLACEMENT_TYPE", adRequestConfig.placementType.value.toLowerCase());
        }
        if (adRequestConfig.adSize != null) {
            hashMap.put("WIDTH", String.valueOf(adRequestConfig.adSize.width));
            hashMap.put("HEIGHT", String.valueOf(adRequestConfig.adSize.height));
        }
        AdCallback adCallback = adRequestConfig.format;
        if (adCallback != null) {
            hashMap.put("TEMPLATE_ID", String.valueOf(adCallback.templateId));
        }
        if (adRequestConfig.testMode) {
            hashMap.put("TEST_MODE", one);
        }
        if (adRequestConfig.demoAdId != null) {
            hashMap.put("DEMO_AD_ID", adRequestConfig.demoAdId);
        }
        numAds = adRequestConfig.numAdsRequested;
        if (numAds != 0) {
            hashMap.put("NUM_ADS_REQUESTED", String.valueOf(numAds));
        }
        KeyguardManager keyguardManager = (KeyguardManager) adRequestConfig.context.getSystemService(Context.KEYGUARD_SERVICE);
        // Sent as "false" when no KeyguardManager is available.
        hashMap.put("KG_RESTRICTED", String.valueOf(keyguardManager != null && keyguardManager.inKeyguardRestrictedInputMode()));
        // Seconds since the epoch as a fraction, e.g. 1500 ms becomes 1.5 before formatting.
        hashMap.put("REQUEST_TIME", TimeUtil.formatSeconds(System.currentTimeMillis() / 1000.0d));
        // CREATIVE has already returned, so this covers every remaining type except NONE. A null
        // bid id is stored as a null value under BID_ID.
        if (adRequestInfo.type != BidType.NONE) {
            Long bidId = adRequestInfo.bidId;
            hashMap.put("BID_ID", bidId == null ? null : bidId.toString());
        }
        String stackTrace = adRequestConfig.stackTrace;
        if (stackTrace != null) {
            hashMap.put("STACK_TRACE", stackTrace);
        }
        hashMap.put("CLIENT_REQUEST_ID", UUID.randomUUID().toString());
        // 0 when the preference was never written.
        hashMap.put("AD_REPORTING_CONFIG_LAST_UPDATE_TIME", Long.toString(PrefsManager.get(adRequestConfig.context).preferences.getLong("last_updated_timestamp", 0)));
        String extraHints = adRequestConfig.extraHints;
        if (extraHints != null) {
            hashMap.put("EXTRA_HINTS", extraHints);
        }
        // The loader now holds this map, so the key added next goes into the same map that is
        // later copied into the HTTP parameters.
        loader.requestParams = hashMap;
        if (this.includeCache) {
            Logger logger = AdLoader.logger;
        }
        try {
            // The value is the package name and the installer package name joined by a space,
            // Base64-encoded without line wraps (flag 2 is NO_WRAP). Any exception here is
            // swallowed, so the request still goes out, just without this key.
            loader.requestParams.put("M_BANNER_KEY", new String(Base64.encode((loader.context.getPackageName() + " " + loader.context.getPackageManager().getInstallerPackageName(loader.context.getPackageName())).getBytes(), 2)));
        } catch (Exception unused) {
        }
        try {
            // A missing format counts as native, as do the three native formats.
            boolean isNativeFormat = adCallback == AdCallback.NATIVE_250 || adCallback == AdCallback.NATIVE_UNKNOWN || adCallback == AdCallback.NATIVE_BANNER || adCallback == null;
            loader.target = NetworkClient.create(loader.context, isNativeFormat);
            AdRequestTarget target = loader.target;
            String url = loader.url;
            HttpParams httpParams = new HttpParams();
            httpParams.values.putAll(loader.requestParams);
            RequestCallback callback = new RequestCallback(loader);
            HttpRequest request = new HttpRequest(url, httpParams);
            new HttpRequestTask(target, callback).executeOnExecutor(HttpRequestTask.executor, new HttpRequest[]{request});
        } catch (Exception e) {
            // Any failure creating the client or queuing the request becomes AD_REQUEST_FAILED
            // with the exception's message.
            AdLoader.onError(loader, new AdRequestError(AdErrorType.AD_REQUEST_FAILED, e.getMessage()));
        }
    }
}
