// Stand-in for the Audience Network SDK's obfuscated av (ad click data), which is not served here.
package com.facebook.ads.internal;

public class av {}
