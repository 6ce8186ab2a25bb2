// Stand-in for the Audience Network SDK's file event queue, which is not served here.
package com.facebook.ads.internal;

import android.content.Context;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.json.JSONArray;




public class LogQueue {
  public static final Object queueLock = new Object();
  public static final Map<String, Integer> attemptCounts = new HashMap<>();
  public static final Set<String> retryIds = new HashSet<>();

  public static JSONArray readEvents(Context context, int maxCount) {
    return new JSONArray();
  }

  public static void reset(Context context, int position) {}
}
