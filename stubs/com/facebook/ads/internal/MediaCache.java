// Stand-in for the Audience Network SDK's media cache (its twin is fb), which is not served here.
package com.facebook.ads.internal;

import android.content.Context;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;



public class MediaCache {
  public final Context context;
  public final List<String> urls = new ArrayList<>();

  public MediaCache(Context context) {
    this.context = context;
  }

  /** Downloads the queued URLs into the cache directory, then calls back. */
  public void load(fa callback) {
    try {
      for (String url : urls) {
        try (InputStream in = new URL(url).openStream()) {
          File file = new File(context.getCacheDir(), Integer.toHexString(url.hashCode()));
          Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
      }
    } catch (IOException e) {
      callback.b();
      return;
    }
    callback.a();
  }
}
