// Stand-in for the Audience Network SDK's obfuscated fz (ad selection info), which is not served here.
package com.facebook.ads.internal;

public class fz {}
