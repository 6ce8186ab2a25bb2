// Stand-in for the Audience Network SDK's obfuscated ec (activity lifecycle manager), which is not served here.
package com.facebook.ads.internal;

import android.app.Activity;
import java.util.ArrayList;
import java.util.List;



public class ec {
  public final List<c_2> a_4 = new ArrayList<>();
  public Activity n;

  /** Back-press handler. */
  public interface c_2 {
    boolean a();
  }
}
