// Stand-in for the Audience Network SDK's obfuscated bb (ad request), which is not served here.
package com.facebook.ads.internal;

public class bb {
  public ax.V s;

  public static bb a(ax data) {
    bb request = new bb();
    request.s = data.v;
    return request;
  }
}
