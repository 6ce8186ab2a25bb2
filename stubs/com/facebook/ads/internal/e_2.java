// Stand-in for the Audience Network SDK's obfuscated e_2 (invalidation behaviour), which is not served here.
package com.facebook.ads.internal;

public class e_2 {
  public final String a;

  public e_2(String name) {
    a = name;
  }

  public static e_2 a(String name) {
    return new e_2(name);
  }
}
