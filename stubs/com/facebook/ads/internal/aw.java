// Stand-in for the Audience Network SDK's obfuscated aw (screenshot list), which is not served here.
package com.facebook.ads.internal;

import java.util.ArrayList;
import java.util.List;


public class aw {
  public final List<String> urls = new ArrayList<>();

  public List<String> b() {
    return urls;
  }
}
