// Stand-in for the Audience Network SDK's request logger, which is not served here.
package com.facebook.ads.internal;

public class Logger {}
