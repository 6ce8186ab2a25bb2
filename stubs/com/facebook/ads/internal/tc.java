// Stand-in for the Audience Network SDK's obfuscated tc (bot-detection config), which is not served here.
package com.facebook.ads.internal;

public class tc {
  public String a;
  public boolean b;
  public boolean c;
  public int d;
  public double e;
  public Object f;
  public boolean k;
  public boolean p;
}
