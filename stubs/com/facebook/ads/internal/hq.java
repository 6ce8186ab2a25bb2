// Stand-in for the Audience Network SDK's obfuscated hq (video view), which is not served here.
package com.facebook.ads.internal;

public class hq {}
