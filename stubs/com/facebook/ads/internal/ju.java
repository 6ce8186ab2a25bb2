// Stand-in for the Audience Network SDK's obfuscated ju (cache error) (not served here).
package com.facebook.ads.internal;

public class ju extends RuntimeException {}
