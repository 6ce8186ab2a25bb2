// Stand-in for the Audience Network SDK's obfuscated oh (click-through button), which is not served here.
package com.facebook.ads.internal;

import android.content.Context;
import android.widget.Button;
import java.util.Map;



/**
 * Both constructors ignore every argument but context, and every method here has an empty body.
 */
public class oh extends Button {
  public oh(Context context, boolean cacheEvent, boolean nativeButton, String clickEvent,
      String clickUrl, String eventUrl, String placementId, String requestId, String subtype) {
    super(context);
  }

  public oh(Context context, boolean cacheEvent, boolean nativeButton, String clickEvent,
      String clickUrl, hh container, mg.a listener, sy viewability, le touchData) {
    super(context);
  }

  public void a(av click, String url, Map<String, String> params) {}

  public void a(av click, String url, Map<String, String> params, b_2 listener) {}

  public void b(av click, String url, Map<String, String> params) {}

  public void setActionEnabled(boolean enabled) {}

  public void setIsInAppBrowser(boolean inAppBrowser) {}

  /** Browser listener. */
  public interface b_2 {}
}
