// Stand-in for the Audience Network SDK's event table columns, which is not served here.
package com.facebook.ads.internal;

public class EventColumns {
  public static final Column EVENT_ID = new Column(0, "event_id");
  public static final Column TOKEN_ID = new Column(1, "token_id");
  public static final Column TYPE = new Column(3, "type");
  public static final Column TIME = new Column(4, "time");
  public static final Column SESSION_TIME = new Column(5, "session_time");
  public static final Column SESSION_ID = new Column(6, "session_id");
  public static final Column DATA = new Column(7, "data");
  public static final Column ATTEMPT = new Column(8, "attempt");
}
