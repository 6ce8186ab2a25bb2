// Stand-in for the Audience Network SDK's cache writer, which is not served here.
package com.facebook.ads.internal;

public class CacheWriter {}
