// Stand-in for the Audience Network SDK's obfuscated ju (cache error), which is not served here.
package com.facebook.ads.internal;

public class ju extends RuntimeException {}
