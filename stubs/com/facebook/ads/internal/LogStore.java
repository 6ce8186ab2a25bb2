// Stand-in for the Audience Network SDK's event log database, which is not served here.
package com.facebook.ads.internal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;



public class LogStore {
  public static final Lock dbLock = new ReentrantLock();
  public final Map<String, String> tokensTable = new HashMap<>();
  public final Map<String, String> eventsTable = new HashMap<>();
  public SQLiteDatabase database;

  public SQLiteDatabase getDatabase() {
    return database;
  }

  public boolean isTokenPending(String id) {
    return tokensTable.containsKey(id);
  }

  public Cursor queryTokens() {
    return database.rawQuery("SELECT * FROM tokens", null);
  }

  public Cursor queryEvents(int limit) {
    return database.rawQuery("SELECT * FROM events LIMIT ?", new String[] {String.valueOf(limit)});
  }

  public Cursor queryAllTokens() {
    return database.rawQuery("SELECT * FROM tokens", null);
  }

  public Cursor queryAllEvents() {
    return database.rawQuery("SELECT * FROM events", null);
  }
}
