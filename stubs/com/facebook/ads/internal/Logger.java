// Stand-in for the Audience Network SDK's request logger (not served here).
package com.facebook.ads.internal;

public class Logger {}
