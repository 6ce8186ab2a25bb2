/*
 * Pairs the app's NativeAdListener with its NativeAdBase so mediation callbacks can cast an ht's f
 * field back and reach both; the ht argument is not stored.
 */
package com.facebook.ads.b;

import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.internal.ht;
import com.facebook.ads.internal.hw;

public class NativeAdListenerWrapper implements hw {
    public final NativeAdListener listener;
    public final NativeAdBase nativeAd;


    public NativeAdListenerWrapper(ht adItem, NativeAdListener listener, NativeAdBase nativeAd) {
        this.listener = listener;
        this.nativeAd = nativeAd;
    }
}
