// Stand-in for the Audience Network SDK's obfuscated bn (banner controller), which is not served here.
package com.facebook.ads.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.facebook.ads.internal.adapters.AdAdapter;
import java.util.Map;




/**
 * Every non-abstract method here has an empty body, so calling it does nothing in this stub.
 */
public abstract class bn {
  public final Context b;
  public final ControllerRequestParams h;
  public final Handler n = new Handler(Looper.getMainLooper());
  public L c_4;
  public boolean e;
  public AdAdapter f;
  public AdAdapter j;
  public hh g;
  public View i;

  public bn(Context context, ControllerRequestParams params) {
    b = context;
    h = params;
  }

  public void a(String errorMessage) {}

  public void a(ib error) {}

  public abstract void a();

  public abstract void a(AdAdapter adapter, gb adData, fz selection, Map<String, Object> data);

  public void e() {}

  public void f() {}

  /** Controller listener. */
  public interface L {
    void a(View view);

    void a(AdAdapter adapter);
  }
}
