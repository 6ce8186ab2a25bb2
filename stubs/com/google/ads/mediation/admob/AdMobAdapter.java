// Stand-in for Google Mobile Ads' AdMob adapter (com.google.ads.mediation.admob.AdMobAdapter), used only as the key
// of an ad request's extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
