/*
 * Relays SDK error, load and click callbacks for an ht to the mediation listener by casting the
 * ht's f field to NativeAdListenerWrapper and its listener to FacebookAdapter.i. When an adapter
 * loads and A is hr.ALL, it queues the adapter's media on parent.e. It then hands parent.e a
 * MediationCacheListener that reports onAdLoaded. It also installs one click relay on every child
 * adapter.
 */
package com.facebook.ads.b;

import android.text.TextUtils;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.ae;
import com.facebook.ads.internal.bn;
import com.facebook.ads.internal.fa;
import com.facebook.ads.internal.hr;
import com.facebook.ads.internal.ht;
import com.facebook.ads.internal.hw;
import com.facebook.ads.internal.ib;
import com.facebook.ads.internal.if_;
import com.google.ads.mediation.facebook.FacebookAdapter;

public class MediationAdListener extends com.facebook.ads.internal.o {
    public final ht a;

    public MediationAdListener(ht adHolder) {
        this.a = adHolder;
    }

    /**
     * implementing callbacks for google mediation
     **/

    @Override
    public void a(ib error) {
        hw callback = a.f;
        // With no wrapped listener there is no one to notify, so the error is dropped.
        if (callback == null) return;

        // A value of f that is not a NativeAdListenerWrapper, or a listener that is not a
        // FacebookAdapter.i, throws ClassCastException here.
        NativeAdListenerWrapper wrapper = (NativeAdListenerWrapper) callback;
        NativeAdListener listener = wrapper.listener;
        NativeAdBase nativeAd = wrapper.nativeAd;
        AdError googleError = AdError.getAdErrorFromWrapper(error);
        FacebookAdapter.i mediationListener = (FacebookAdapter.i) listener;
        mediationListener.onError(nativeAd, googleError);
    }

    @Override
    public void b() {
        // This callback always throws, so callers must not route impressions for these ads through
        // it.
        throw new IllegalStateException("Native ads manager their own impressions.");
    }

    @Override
    public void a(AdAdapter adapter) {
        bn controller = a.h;
        // Does nothing when h is not set.
        if (null != controller) {
            controller.e();
        }
    }


    @Override
    public void a(com.facebook.ads.internal.v adapter) {
        ht parent = a;

        // Media is queued only when A is hr.ALL, and each image passes its a, c and b fields in
        // that order.
        if (parent.A.equals(hr.ALL)) {
            if (adapter.k() != null) {
                parent.e.a(adapter.k().a, adapter.k().c, adapter.k().b);
            }
            // Native banners queue only the icon and skip the image, the child images and the
            // video url.
            if (!parent.k.equals(if_.NATIVE_BANNER)) {
                if (adapter.l() != null) {
                    parent.e.a(adapter.l().a, adapter.l().c, adapter.l().b);
                }
                if (adapter.v() != null) {
                    for (ht ap : adapter.v()) {
                        if (ap.E() != null) {
                            parent.e.a(ap.E().a, ap.E().c, ap.E().b);
                        }
                    }
                }
                // TextUtils.isEmpty is true for both null and "", so neither is queued.
                if (!TextUtils.isEmpty(adapter.r())) {
                    parent.e.a(adapter.r());
                }
            }
        }

        // Passing true makes the listener's a() call onAdLoaded after it stores the adapter.
        fa mediaCacheListener = new MediationCacheListener(parent, adapter, true);
        parent.e.a(mediaCacheListener);

        // Click relays are installed only when a wrapped listener exists and the adapter has a
        // child list.
        if (a.f != null && adapter.v() != null) {
            // One handler serves every child and reads a.f at click time, so it uses whatever
            // listener the ht holds at that moment.
            ae clickHandler = new ae() {
                @Override
                public void c(com.facebook.ads.internal.v adapter) {
                    hw callback = MediationAdListener.this.a.f;
                    if (null == callback) return;

                    NativeAdListenerWrapper wrapper = (NativeAdListenerWrapper) callback;
                    NativeAdListener listener = wrapper.listener;
                    NativeAdBase nativeAd = wrapper.nativeAd;
                    FacebookAdapter.i mediationListener = (FacebookAdapter.i) listener;
                    mediationListener.onAdClicked(nativeAd);
                }

                @Override
                public void b(com.facebook.ads.internal.v adapter) {
                }
            };

            for (ht ap : adapter.v()) {
                com.facebook.ads.internal.v adAdapter = ap.a_4;
                // Children whose a_4 adapter is null are skipped.
                if (adAdapter == null) continue;
                adAdapter.b = clickHandler;
            }
        }
    }

    @Override
    public void a() {
        hw callback = a.f;
        if (null == callback) return;

        NativeAdListenerWrapper wrapper = (NativeAdListenerWrapper) callback;
        NativeAdListener listener = wrapper.listener;
        NativeAdBase nativeAd = wrapper.nativeAd;
        FacebookAdapter.i mediationListener = (FacebookAdapter.i) listener;
        mediationListener.onAdClicked(nativeAd);
    }

}
