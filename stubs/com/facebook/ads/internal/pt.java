// Stand-in for the Audience Network SDK's obfuscated pt (card listener), which is not served here.
package com.facebook.ads.internal;

public class pt {}
