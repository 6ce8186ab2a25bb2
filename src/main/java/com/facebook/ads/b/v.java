package com.facebook.ads.b;

import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.internal.ht;
import com.facebook.ads.internal.hw;

public class v implements hw {
    public final NativeAdListener a;
    public final NativeAdBase b;


    public v(ht adItem, NativeAdListener listener, NativeAdBase nativeAd) {
        this.a = listener;
        this.b = nativeAd;
    }
}
