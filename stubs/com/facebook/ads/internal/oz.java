// Stand-in for the Audience Network SDK's obfuscated oz (ad layout data), which is not served here.
package com.facebook.ads.internal;

import android.content.Context;
import android.view.View;


public class oz {
  public Context a;
  public String b;
  public String c;
  public ax d;
  public View e;
  public String f;
  public String g;
  public int h;
  public int i;
  public View j;
  public View k;
}
