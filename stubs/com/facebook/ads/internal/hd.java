// Stand-in for the Audience Network SDK's obfuscated hd (feature list), which is not served here.
package com.facebook.ads.internal;

public class hd {}
