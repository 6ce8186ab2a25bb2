// Stand-in for the Google Mobile Ads Facebook mediation adapter class, which is not served here.
package com.google.ads.mediation.facebook;

public class FacebookMediationAdapter {
  public static final String TAG = "FacebookMediationAdapter";
}
