// Stand-in for the Audience Network SDK's obfuscated qc (playable ad view), which is not served here.
package com.facebook.ads.internal;

import android.content.Context;
import android.widget.RelativeLayout;


public class qc extends RelativeLayout {
  public B t;
  public B u;

  public qc(Context context, bb request, hh container, mg.a listener, c_2 callback,
      boolean autoplay, boolean showToolbar) {
    super(context);
  }

  public void c() {}

  public void d() {}

  public void f() {}

  public oa getAdWebView() {
    return null;
  }

  /** Animator. */
  public static class B {
    public void b() {}
  }

  /** Playable callback. */
  public interface c_2 {
    void a(sy viewability, le touchData);

    void a(boolean openLink);

    void b();

    void c();

    void d();

    void b_();
  }
}
