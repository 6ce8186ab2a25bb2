// Stand-in for the Audience Network SDK's obfuscated hd (feature list) (not served here).
package com.facebook.ads.internal;

public class hd {}
