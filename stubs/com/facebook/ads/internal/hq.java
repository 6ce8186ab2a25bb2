// Stand-in for the Audience Network SDK's obfuscated hq (video view) (not served here).
package com.facebook.ads.internal;

public class hq {}
