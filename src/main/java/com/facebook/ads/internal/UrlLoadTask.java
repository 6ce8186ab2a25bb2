/*
 * Builds and sends a URL request off the main thread. doInBackground skips empty or placeholder
 * URLs and appends the analog value and each entry of b. It then calls client.b with c_4's
 * entries, or client.a when c_4 is empty, trying up to twice. The result, or cancellation, goes to
 * the optional callback.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class UrlLoadTask extends AsyncTask<String, Void, lv> {
  public static final String TAG = UrlLoadTask.class.getSimpleName();
  public static final Set<String> SKIPPED_URLS;

  static {
    SKIPPED_URLS = new HashSet<String>();
    SKIPPED_URLS.add("#");
    SKIPPED_URLS.add("null");
  }
  
  public Context a_4;
  public je d;
  public Callback callback;
  public Map<String, String> b;
  public Map<String, String> c_4;

  public UrlLoadTask(final Context context, Map<String, String> params, Map<String, String> postData) {
    this.a_4 = context;
    // Copies shield the task from later changes to the caller's maps; a null map stays null and is
    // checked before use.
    this.b = params != null ? new HashMap<String, String>(params) : null;
    this.c_4 = postData != null ? new HashMap<String, String>(postData) : null;
  }

  public final String appendParam(String url, String key, String value) {
    // Returns url unchanged if any argument is null or empty; for example, ("a?x=1", "k", "v w")
    // gives "a?x=1&k=v+w".
    if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
      return url;
    }

    StringBuilder sb = new StringBuilder();

    sb.append(url);
    sb.append(url.contains("?") ? "&" : "?");
    sb.append(key);
    sb.append("=");
    sb.append(URLEncoder.encode(value));

    return sb.toString();
  }
  
  @Override
  public lv doInBackground(String... params) {
    String url = params[0];
    
    // The literal strings "#" and "null" count as no URL, so null is returned without a request.
    if (TextUtils.isEmpty(url) || SKIPPED_URLS.contains(url)) {
      return null;
    }

    // If computing the analog value fails, the URL goes ahead without it.
    try {
      url = appendParam(url, "analog", c.r.a.a(fx.a()));
    } catch (Exception ex) {
    }

    if (b != null && !b.isEmpty()) {
      for (Map.Entry<String, String> entry : b.entrySet()) {
        url = appendParam(url, entry.getKey(), entry.getValue());
      }
    }

    // the request is tried at most twice
    for (int attempt = 1; attempt <= 2; attempt++) {
      // Each attempt uses a new client. A null response, an a other than 200, or an exception
      // moves on to the second attempt, after which null is returned.
      ir client = new ir();
      lt.b(this.a_4, client, true);
      boolean success;
      try {
        if (c_4 != null && c_4.size() != 0) {
          jg requestParams = new jg();
          requestParams.a.putAll(c_4);
          d = client.b(url, requestParams);
        } else {
          d = client.a(url, null);
        }
        success = d != null && d.a == 200;
      } catch (Exception ex) {
        Log.e(TAG, "Error opening url: " + url, ex);
        success = false;
      }
      if (success) {
        return new lv(d);
      }
    }
    return null;
  }
  
  @Override
  public void onCancelled() {
    // a() signals cancellation and a(result) completion, where result may be null.
    if (callback != null) {
      callback.a();
    }
  }

  @Override
  public void onPostExecute(lv result) {
    if (callback != null) {
      callback.a(result);
    }
  }
  
  public static interface Callback {
    void a(lv result);

    void a();
  }
}
