// Stand-in for the Audience Network SDK's obfuscated jo (video proxy cache), which is not served here.
package com.facebook.ads.internal;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;


public class jo {
  public final ExecutorService b = Executors.newSingleThreadExecutor();
  public boolean h;

  public void b() {
    b.shutdown();
  }

  public String f(String url) {
    return url;
  }

  /** Precache task. */
  public class c_2 implements Callable<Boolean> {
    public c_2(String url) {}

    @Override
    public Boolean call() {
      return false;
    }
  }
}
