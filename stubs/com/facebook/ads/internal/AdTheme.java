// Stand-in for the Audience Network SDK's ad theme (not served here).
package com.facebook.ads.internal;

public class AdTheme {}
