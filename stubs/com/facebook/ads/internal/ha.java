// Stand-in for the Audience Network SDK's obfuscated ha (ad feature), which is not served here.
package com.facebook.ads.internal;

public enum ha {}
