// Stand-in for the Audience Network SDK's BannerAdapterListener, which is not served here.
package com.facebook.ads.internal.adapters;

public interface BannerAdapterListener {}
