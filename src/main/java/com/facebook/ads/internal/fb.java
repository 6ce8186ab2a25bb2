/*
 * Queues video cache tasks, then runs them as one batch and reports a single outcome. Calls to
 * a(String) and a(String,int,int) queue d_2 and c_2 tasks. a(fa) snapshots and clears that queue.
 * The single-thread executor f then submits every task to pool g, combines the Boolean results,
 * and posts the listener callback through the Handler. The fe and fc instances are process-wide,
 * created lazily in the constructor, and c(String) maps a URL through the fe proxy.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import util.storage.CacheDirs;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public class fb {
  /**
   * One coordinator thread shared by all instances, so batches wait for and combine their results
   * one at a time.
   */
  public static final ExecutorService f =
          Executors.newSingleThreadExecutor();
  /**
   * Worker pool shared by all instances; at most five cache tasks run at once across all batches.
   */
  public static final ExecutorService g =
          Executors.newFixedThreadPool(5);

  public final List<Callable<Boolean>> e;
  public final fc d;
  public final fe c_4;
  public final fd b;
  /**
   * Bound to the Looper of the thread that constructs fb, so listener callbacks run on that
   * thread, which must have a Looper.
   */
  public final Handler a_4 = new Handler();

  public fb(Context context) {
    Class<fe> lock = fe.class;
    this.b = fd.a(context);
    // Double-checked lazy creation of the shared fe; both singletons lock on fe.class and keep
    // only the application context.
    if (fe.b == null) {
      Context applicationContext = context.getApplicationContext();
      synchronized (lock) {
        if (fe.b == null) {
          fe.b = new fe(applicationContext);
        }
      }
    }
    this.c_4 = fe.b;
    if (fc.b == null) {
      synchronized (lock) {
        if (fc.b == null) {
          fc.b = new fc(context.getApplicationContext());
        }
      }
    }
    this.d = fc.b;
    e = new ArrayList<>();
  }

  public void a(String videoUrl, int width, int height) {
    e.add(new c_2(videoUrl, width, height));
  }

  /**
   * Returns null when fe has no proxy, and the proxied URL once the proxy is pinged. Otherwise it
   * logs that caching is off and returns the URL unchanged.
   */
  public String c(String originalContentURL) {
    jo proxy = c_4.a();
    if (proxy == null) {
      return null;
    }
    if (!proxy.h) {
      Log.e("ProxyCache", "Proxy server isn't pinged. Caching doesn't work.");
    }
    if (proxy.h) {
      return proxy.f(originalContentURL);
    }
    return originalContentURL;
  }

  public void a(String videoUrl) {
    e.add(new d_2(videoUrl));
  }

  public void a(final fa listener) {
    // A snapshot is needed because the e.clear() at the end of this method would otherwise empty
    // the list the background run iterates.
    final List<Callable<Boolean>> tasksCopy = new ArrayList<>(e);
    f.execute(new Runnable() {
      @Override
      public void run() {
        final List<Future<Boolean>> results = new ArrayList<>(tasksCopy.size());
        for (Callable<Boolean> task : tasksCopy) {
          results.add(g.submit(task));
        }
        AtomicBoolean isSuccess = new AtomicBoolean(true);
        try {
          // Every result is awaited, even after a failure.
          for (Future<Boolean> result : results) {
            // With non-short-circuit &, one false result fails the batch: true, false, true gives
            // false. An exception from get stops waiting for later futures.
            isSuccess.set(isSuccess.get() & result.get());
          }
        } catch (InterruptedException | ExecutionException e) {
          Log.e("fb", "Exception while executing cache downloads.", e);
          isSuccess.set(false);
        }

        // The outcome goes back to the Handler's thread, and a null listener drops it.
        a_4.post(new Runnable() {
          @Override
          public void run() {
            if (listener != null) {
              if (isSuccess.get()) {
                listener.a();
              } else {
                listener.b();
              }
            }
          }
        });
      }
    });
    // This runs right after scheduling, so tasks queued later belong to the next batch.
    e.clear();
  }

  public class b_2 implements Callable<Boolean> {

    public final String a_4;

    public b_2(String url) {
      this.a_4 = url;
    }

    /**
     * Streams the URL into a jz file named by kd inside the cache directory of cache.a. It returns
     * false when fc has no instance, or on an IOException or ju.
     */
    @Override
    public Boolean call() {
      String url = this.a_4;
      fc.b_2 cache = d.a();
      if (cache == null) {
        return false;
      }
      InputStream stream = null;
      try {
        File cacheDir = CacheDirs.getCacheDir(cache.a);
        String fileName = new kd().a(url);
        File file = new File(cacheDir, fileName);
        // 64 MB limit
        jz cacheFile = new jz(file, new ke(67108864L));
        // An already complete file is reused: the URL is recorded in the shared map and b() is
        // called without downloading again.
        if (cacheFile.d()) {
          fc.b_2.b.put(url, file);
          cacheFile.b();
          return true;
        }
        if (url.startsWith("file:///android_asset/")) {
          String assetPath = url.substring(22);
          stream = cache.a.getAssets().open(assetPath);
        } else {
          URLConnection connection = new URL(url).openConnection();
          connection.connect();
          stream = new BufferedInputStream(connection.getInputStream());
        }
        byte[] buffer = new byte[8192];
        int read;
        while ((read = stream.read(buffer)) != -1) {
          cacheFile.a(buffer, read);
        }
        // This is called only after the whole stream is written, and only then is the URL mapped
        // to the file.
        cacheFile.c();
        fc.b_2.b.put(url, file);
        return true;
      } catch (IOException | ju e) {
        Log.e("fc", "Error caching the file", e);
        return false;
      } finally {
        // The stream is closed on every path, including failures; a close error is logged, not
        // rethrown.
        if (stream != null) {
          try {
            stream.close();
          } catch (IOException e) {
            Log.e("fc", "Error closing the file", e);
          }
        }
      }
    }
  }

  public class d_2 implements Callable<Boolean> {

    public final String a;

    public d_2(String url) {
      this.a = url;
    }

    @Override
    public Boolean call() {
      String url = a;
      jo proxy = c_4.a();
      if (proxy == null) {
        return false;
      }
      // Up to three attempts, doubling the wait after each unsuccessful one.
      int delayMs = 300;
      int attempt = 0;
      while (attempt < 3) {
        try {
          // Each attempt runs a proxy c_2 for the URL on the proxy's executor b and blocks until
          // it finishes.
          if (proxy.b.submit(proxy.new c_2(url)).get()) {
            return true;
          }
          // The waits after false results are 300, 600 and 1200 ms, about 2100 ms in all. An
          // exception skips the wait but still doubles the delay.
          SystemClock.sleep(delayMs);
        } catch (InterruptedException | ExecutionException e) {
          Log.e("ProxyCache", "Error precaching url [attempt: " + attempt + ", url: " + url + "]. ", e);
        }
        attempt++;
        delayMs *= 2;
      }
      Log.e("ProxyCache",
              "Shutdown server... Error precaching url [attempts: " + attempt + ", url: " + url + "].");
      // Once the attempts run out, b() is called on the proxy before failure is reported.
      proxy.b();
      return false;
    }
  }

  public class c_2 implements Callable<Boolean> {

    public final String a;
    public final int b;
    public final int c;

    public c_2(String url, int start, int end) {
      this.a = url;
      this.b = start;
      this.c = end;
    }

    @Override
    public Boolean call() {
      // Succeeds when fd.a returns non-null for the URL and the two ints that a(String,int,int)
      // passed in.
      return fb.this.b.a(this.a, this.b, this.c) != null;
    }
  }
}
