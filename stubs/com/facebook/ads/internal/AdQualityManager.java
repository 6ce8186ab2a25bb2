// Stand-in for the Audience Network SDK's ad quality manager, which is not served here.
package com.facebook.ads.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


public class AdQualityManager {
  public final HashMap<String, String> statistics = new HashMap<>();
  public final List<AdQualityTest> tests = new ArrayList<>();
}
