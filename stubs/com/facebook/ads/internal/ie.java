// Stand-in for the Audience Network SDK's obfuscated ie (ad size), which is not served here.
package com.facebook.ads.internal;

public class ie {}
