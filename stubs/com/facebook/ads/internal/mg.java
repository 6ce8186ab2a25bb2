// Stand-in for the Audience Network SDK's obfuscated mg (full-screen ad view), which is not served here.
package com.facebook.ads.internal;

import android.content.Intent;
import android.os.Bundle;


public interface mg {
  void a(Intent intent, Bundle savedInstanceState, ec lifecycle);

  void a();

  void a(Bundle outState);

  void b(boolean hidden);

  void b_(boolean hidden);

  /** Event listener. */
  interface a {
    void a(String event);

    void a(String event, qy data);

    void a(mg view);
  }
}
