// Stand-in for the Audience Network SDK's obfuscated ay (ad card), which is not served here.
package com.facebook.ads.internal;

public class ay {
  public av b;
  public C c_4;

  /** The card's image. */
  public static class C {
    public String t;
  }
}
