// Stand-in for the Audience Network SDK's obfuscated av (ad click data) (not served here).
package com.facebook.ads.internal;

public class av {}
