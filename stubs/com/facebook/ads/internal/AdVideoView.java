// Stand-in for the Audience Network SDK's video player view, which is not served here.
package com.facebook.ads.internal;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;



public class AdVideoView {
  public static final Object EVENT_PREPARED = "prepared";
  public static final Object EVENT_READY = "ready";
  public static final Object EVENT_STARTED = "started";
  public static final Object EVENT_IDLE = "idle";
  public static final Object EVENT_ERROR = "error";
  public final Bus eventBus = new Bus();
  public final Handler handler = new Handler(Looper.getMainLooper());
  public boolean finished;
  public int progressInterval = 250;
  public int position;

  public Bus getEventBus() {
    return eventBus;
  }

  public int getCurrentPositionInMillis() {
    return position;
  }

  /** Event bus of the player. */
  public static class Bus {
    public final List<Object> events = new ArrayList<>();

    public void send(Object event) {
      events.add(event);
    }
  }
}
