// Stand-in for the Audience Network SDK's NoOpCallback, which is not served here.
package com.facebook.ads.loader;

public class NoOpCallback {}
