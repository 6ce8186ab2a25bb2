// Stand-in for the Audience Network SDK's BannerAdapterListener (not served here).
package com.facebook.ads.internal.adapters;

public interface BannerAdapterListener {}
