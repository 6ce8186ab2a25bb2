// Stand-in for the Audience Network SDK's ad quality test, which is not served here.
package com.facebook.ads.internal;

import java.util.HashMap;


public class AdQualityTest {
  public final HashMap<String, String> viewableStats = new HashMap<>();
  public final HashMap<String, String> testStats = new HashMap<>();
  public boolean ended;
  public boolean passed;
  public boolean complete;
}
