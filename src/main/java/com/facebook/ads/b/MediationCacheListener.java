/*
 * Completes or fails a native ad load after media caching. On success, a() stores the adapter on
 * the holder and calls onAdLoaded when it was built with notifyLoaded true. On failure, b()
 * releases the holder's adapter and reports a CACHE_FAILURE_ERROR as an AdError. Both casts expect
 * f to be a NativeAdListenerWrapper whose listener is a FacebookAdapter.i.
 */
package com.facebook.ads.b;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.internal.fa;
import com.facebook.ads.internal.hr;
import com.facebook.ads.internal.ht;
import com.facebook.ads.internal.hw;
import com.facebook.ads.internal.protocol.AdErrorType;
import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.ads.mediation.facebook.FacebookMediationAdapter;

public class MediationCacheListener implements fa {
    public final ht c;
    public final com.facebook.ads.internal.v a;
    public final boolean b;

    public MediationCacheListener(ht adHolder, com.facebook.ads.internal.v nativeAdData, boolean notifyLoaded) {
        this.c = adHolder;
        this.a = nativeAdData;
        this.b = notifyLoaded;
    }

    @Override
    public void a() {
        // The adapter is stored before the listener check, so the holder keeps it even when no
        // listener is set.
        this.c.a_4 = this.a;
        if(null == this.c.f) return;

        if(this.c.A.equals(hr.ALL)) {
            com.facebook.ads.internal.v adapter = this.c.a_4;
            // When A is hr.ALL and the adapter is null or its z flag is false, a debug line is
            // logged.
            if(!(adapter != null && adapter.z)) {
                NativeAdListenerWrapper callback = (NativeAdListenerWrapper) this.c.f;
                NativeAdListener listener = callback.listener;
                FacebookAdapter.i mediationListener = (FacebookAdapter.i) listener;
                Log.d(FacebookMediationAdapter.TAG, "onMediaDownloaded");
            }
        }

        // b is the notifyLoaded flag, and MediationAdListener always passes true.
        if(this.b) {
            NativeAdListenerWrapper callback = (NativeAdListenerWrapper) this.c.f;
            NativeAdListener listener = callback.listener;
            NativeAdBase nativeAd = callback.nativeAd;
            FacebookAdapter.i mediationListener = (FacebookAdapter.i) listener;
            mediationListener.onAdLoaded(nativeAd);
        }
    }

    @Override
    public void b() {
        com.facebook.ads.internal.v adapter = this.c.a_4;
        // The adapter is released with c() and cleared before any notification, so the holder
        // keeps no adapter after a failed cache.
        if (adapter != null) {
            adapter.c();
            this.c.a_4 = null;
        }

        hw callback = this.c.f;
        if(null == callback) return;

        AdErrorType error = AdErrorType.CACHE_FAILURE_ERROR;
        String msg = "Failed to download a media.";
        if(TextUtils.isEmpty(msg)) {
            msg = "Pre Caching failure";
        }

        NativeAdListenerWrapper wrapper = (NativeAdListenerWrapper) callback;
        NativeAdListener listener = wrapper.listener;
        NativeAdBase nativeAd = wrapper.nativeAd;
        // When the error type's c flag is true, its code a is sent with the message; otherwise a
        // generic code -1 error is sent.
        AdError googleError = error.c ? new AdError(error.a, msg) : new AdError(-1, "unknown error");
        FacebookAdapter.i mediationListener = (FacebookAdapter.i) listener;
        mediationListener.onError(nativeAd, googleError);
    }
}
