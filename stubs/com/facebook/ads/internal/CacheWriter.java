// Stand-in for the Audience Network SDK's cache writer (not served here).
package com.facebook.ads.internal;

public class CacheWriter {}
