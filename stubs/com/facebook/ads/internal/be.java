// Stand-in for the Audience Network SDK's obfuscated be (interstitial data model), which is not served here.
package com.facebook.ads.internal;

import android.content.Context;
import com.facebook.ads.CacheFlag;
import java.util.EnumSet;




public abstract class be {
  public final a a_4;
  public of c_4;
  public final ax d;

  public be(ax data, a listener, String placementId) {
    d = data;
    a_4 = listener;
  }

  public abstract iq$a b();

  public abstract void b(Context context, EnumSet<CacheFlag> cacheFlags);

  /** Load listener. */
  public interface a {}
}
