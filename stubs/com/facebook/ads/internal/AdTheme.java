// Stand-in for the Audience Network SDK's ad theme, which is not served here.
package com.facebook.ads.internal;

public class AdTheme {}
