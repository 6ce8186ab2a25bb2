/*
 * Builds upload batches of logged events and records how uploads went. buildEventBatch reads
 * tokens and events from the database-backed LogStore and, when logging is enabled, from the
 * file-based LogQueue, merges them by time, and returns them as a JSON object with tokens and
 * events. After an upload, processResponse reads a status code for each event: it either adds the
 * event to the queue's retry set or increments its attempt count. Attempt counts for queue events
 * live in LogQueue's in-memory maps, and counts for the others live in the events table. clearAll
 * takes LogStore.dbLock for the tables and LogQueue.queueLock for the queue.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import common.util.ContextFileNames;

import java.io.File;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnifiedLogManager implements UnifiedLogSender.Delegate {
  public Context appContext;
  public LogStore logStore;

  public UnifiedLogManager(Context context, LogStore logStore) {
    appContext = context;
    this.logStore = logStore;
  }

  /**
   * Returns null when there are no events, or when any stored data fails to parse as JSON; tokens
   * are added only when token rows were read.
   */
  public JSONObject buildEventBatch() {
    JSONObject eventBatch = null;
    Cursor tokenCursor = null;
    Cursor eventCursor = null;
    try {
      // A positive limit caps both the database and queue reads; the default of -1, or any value
      // of zero or less, reads every row.
      int maxEventCount =
          AdSettingsHelper.getInstance(appContext).getInt("unified_logging_event_limit", -1);
      if (maxEventCount > 0) {
        tokenCursor = logStore.queryTokens();
        eventCursor = logStore.queryEvents(maxEventCount);
        JSONObject tokens = null;
        JSONArray events = null;
        // In this branch, tokens are read whenever events exist, so an empty token table gives an
        // empty tokens object.
        if (eventCursor.getCount() > 0) {
          tokens = tokensFromCursor(tokenCursor);
          events = new JSONArray();
          // Moving to -1 makes moveToNext begin at the first row, wherever the cursor was left.
          eventCursor.moveToPosition(-1);
          while (eventCursor.moveToNext()) {
            JSONObject newEvent = new JSONObject();
            // queueEvents orders columns differently from queryAllEvents: token id 0, event id 2,
            // type 4, times 5 and 6, session 7, data 8, attempt 9.
            newEvent.put("id", eventCursor.getString(2));
            newEvent.put("token_id", eventCursor.getString(0));
            newEvent.put("type", eventCursor.getString(4));
            newEvent.put("time", TimeUtil.formatTime(eventCursor.getDouble(5)));
            newEvent.put("session_time", TimeUtil.formatTime(eventCursor.getDouble(6)));
            newEvent.put("session_id", eventCursor.getString(7));
            String json = eventCursor.getString(8);
            JSONObject data;
            // A null data column becomes an empty object, while malformed data throws and the
            // whole batch comes back as null.
            if (json != null) {
              data = new JSONObject(json);
            } else {
              data = new JSONObject();
            }
            newEvent.put("data", data);
            newEvent.put("attempt", eventCursor.getString(9));
            events.put(newEvent);
          }
        }
        if (AdSettingsHelper.isLoggingEnabled(appContext)) {
          JSONArray queueEvents = LogQueue.readEvents(appContext, maxEventCount);
          if (queueEvents.length() > 0) {
            // Merging again under the same cap keeps the total within the limit; for example, with
            // a limit of 50, 30 database events and 40 queue events give the 50 earliest.
            events = mergeByTime(queueEvents, events, maxEventCount);
          }
        }
        if (events != null) {
          JSONObject batch = new JSONObject();
          if (tokens != null) {
            batch.put("tokens", tokens);
          }
          batch.put("events", events);
          eventBatch = batch;
        }
      } else {
        // Without a limit, every token and event row is read.
        tokenCursor = logStore.queryAllTokens();
        eventCursor = logStore.queryAllEvents();
        JSONObject tokens = null;
        JSONArray events = null;
        // Events are taken from the database only when token rows also exist; otherwise only queue
        // events can fill the batch.
        if (tokenCursor.getCount() > 0 && eventCursor.getCount() > 0) {
          tokens = tokensFromCursor(tokenCursor);
          events = new JSONArray();
          eventCursor.moveToPosition(-1);
          while (eventCursor.moveToNext()) {
            JSONObject newEvent = new JSONObject();
            Column eventIdColumn = EventColumns.EVENT_ID;
            // Here the columns are event id 0, token id 1, type 3, times 4 and 5, session 6, data
            // 7, attempt 8.
            newEvent.put("id", eventCursor.getString(0));
            Column tokenIdColumn = EventColumns.TOKEN_ID;
            newEvent.put("token_id", eventCursor.getString(1));
            Column typeColumn = EventColumns.TYPE;
            newEvent.put("type", eventCursor.getString(3));
            Column timeColumn = EventColumns.TIME;
            newEvent.put("time", TimeUtil.formatTime(eventCursor.getDouble(4)));
            Column sessionTimeColumn = EventColumns.SESSION_TIME;
            newEvent.put("session_time", TimeUtil.formatTime(eventCursor.getDouble(5)));
            Column sessionIdColumn = EventColumns.SESSION_ID;
            newEvent.put("session_id", eventCursor.getString(6));
            Column dataColumn = EventColumns.DATA;
            String json = eventCursor.getString(7);
            JSONObject data;
            if (json != null) {
              data = new JSONObject(json);
            } else {
              data = new JSONObject();
            }
            newEvent.put("data", data);
            Column attemptColumn = EventColumns.ATTEMPT;
            newEvent.put("attempt", eventCursor.getString(8));
            events.put(newEvent);
          }
        }
        if (AdSettingsHelper.isLoggingEnabled(appContext)) {
          JSONArray queueEvents = LogQueue.readEvents(appContext, -1);
          if (queueEvents.length() > 0) {
            // The cap is the combined size, so no event is dropped; for example, 5 queue events
            // plus 7 database events give a cap of 12.
            maxEventCount = queueEvents.length();
            if (events != null) {
              maxEventCount += events.length();
            }
            events = mergeByTime(queueEvents, events, maxEventCount);
          }
        }
        if (events != null) {
          JSONObject batch = new JSONObject();
          if (tokens != null) {
            batch.put("tokens", tokens);
          }

          batch.put("events", events);
          eventBatch = batch;
        }
      }
    } catch (JSONException e) {
      // Malformed event data: no batch is built
    } finally {
      // Both cursors are closed even after a JSONException; they stay null if the exception came
      // before they were queried.
      if (tokenCursor != null) {
        tokenCursor.close();
      }
      if (eventCursor != null) {
        eventCursor.close();
      }
    }

    return eventBatch;
  }

  /**
   * Entries without a string id are skipped without a trace; every other id goes through
   * incrementAttempt.
   */
  public void incrementAttempts(JSONArray events) {
    int batchLength = events.length();
    for (int i = 0; i < batchLength; i++) {
      try {
        incrementAttempt(events.getJSONObject(i).getString("id"));
      } catch (JSONException e) {

      }
    }
  }

  public void clearAll() {
    LogStore store = this.logStore;
    // Both tables are cleared under the database lock, so no query runs between the two clears.
    LogStore.dbLock.lock();
    try {
      store.tokensTable.clear();
      store.eventsTable.clear();
    } finally {
      LogStore.dbLock.unlock();
    }

    Context appContext = this.appContext;
    // The queue file, its reset state and both in-memory maps are cleared together under the queue
    // lock.
    synchronized (LogQueue.queueLock) {
      File queueFile =
          new File(appContext.getFilesDir(), ContextFileNames.resolve("debuglogs", appContext));
      if (queueFile.exists()) {
        queueFile.delete();
      }

      LogQueue.reset(appContext, 0);

      LogQueue.retryIds.clear();
      LogQueue.attemptCounts.clear();
    }
  }

  /**
   * Maps column 0 to column 1 for each row after the cursor's current position; when two rows
   * share a key, the later row's value wins.
   */
  public final JSONObject tokensFromCursor(Cursor cursor) throws JSONException {
    JSONObject tokensJson = new JSONObject();
    while (cursor.moveToNext()) {
      tokensJson.put(cursor.getString(0), cursor.getString(1));
    }
    return tokensJson;
  }

  public final void incrementAttempt(String id) {
    // Events held by the file queue are counted in memory, the others in the database
    if (LogQueue.retryIds.contains(id) || LogQueue.attemptCounts.containsKey(id)) {
      Map<String, Integer> attemptCounts = LogQueue.attemptCounts;
      Integer current = attemptCounts.get(id);
      // A missing count starts at 0, so the first recorded attempt stores 1; a stored 2 becomes 3.
      if (current == null) {
        current = 0;
      } else {
        attemptCounts.remove(id);
      }

      attemptCounts.put(id, current + 1);
    } else {
      LogStore store = this.logStore;
      LogStore.dbLock.lock();
      try {
        Column attemptColumn = EventColumns.ATTEMPT;
        Column eventIdColumn = EventColumns.EVENT_ID;
        // The id is bound as a parameter, not spliced into the SQL text.
        store
            .getDatabase()
            .execSQL("UPDATE events SET attempt=attempt+1 WHERE event_id=?", new String[] {id});
      } catch (SQLiteException e) {

      }
      // A database error is swallowed, leaving the stored count unchanged.
      LogStore.dbLock.unlock();
    }
  }

  /**
   * Process an array of response codes and update the bookkeeping for each event
   *
   * @param statuses Array of response status codes paired with event IDs
   * @return true when no event in the batch has to be retried
   */
  public boolean processResponse(JSONArray statuses) {
    // Codes 1 and 2000 to 2999 are handled alike, codes 1000 to 1999 ask for a retry, and every
    // other code is ignored; for example, codes 1 and 1500 make this return false and add one to
    // the second event's attempt count.
    boolean retry = false;
    boolean loggingEnabled = AdSettingsHelper.isLoggingEnabled(appContext);
    for (int i = 0; i < statuses.length(); i++) {
      try {
        JSONObject currentStatus = statuses.getJSONObject(i);
        String currentID = currentStatus.getString("id");
        int code = currentStatus.getInt("code");
        if (code == 1) {
          // Only when logging is enabled and isTokenPending is false for the id is it moved from
          // the attempt counts into the retry set.
          if (!logStore.isTokenPending(currentID) && loggingEnabled) {
            Map<String, Integer> attemptCounts = LogQueue.attemptCounts;
            if (attemptCounts.containsKey(currentID)) {
              attemptCounts.remove(currentID);
            }

            LogQueue.retryIds.add(currentID);
          }
        } else if (code >= 1000 && code < 2000) {
          retry = true;
          incrementAttempt(currentID);
        } else if (code >= 2000 && code < 3000) {
          if (!logStore.isTokenPending(currentID) && loggingEnabled) {
            Map<String, Integer> attemptCounts = LogQueue.attemptCounts;
            if (attemptCounts.containsKey(currentID)) {
              attemptCounts.remove(currentID);
            }

            LogQueue.retryIds.add(currentID);
          }
        }
      } catch (JSONException e) {
        // An unreadable status entry also counts as a retry.
        retry = true;
      }
    }
    return !retry;
  }

  // Merges two time-ordered event arrays, keeping at most maxCount events
  public static JSONArray mergeByTime(JSONArray arr1, JSONArray arr2, int maxCount) {
    // A null second array returns the first one as is, without applying maxCount.
    if (arr2 == null) {
      return arr1;
    }

    int len1 = arr1.length();
    int len2 = arr2.length();
    JSONArray merged = new JSONArray();

    int pos1 = 0;
    int pos2 = 0;
    JSONObject event1 = null;
    JSONObject event2 = null;
    double time1 = Double.MAX_VALUE;
    double time2 = Double.MAX_VALUE;
    // Each side keeps one pending event, and a missing side's time stays at Double.MAX_VALUE so it
    // never wins the comparison.
    while ((pos1 < len1 || pos2 < len2) && maxCount > 0) {
      if (pos1 < len1 && event1 == null) {
        time1 = Double.MAX_VALUE;
        try {
          event1 = arr1.getJSONObject(pos1);
          time1 = event1.getDouble("time");
        } catch (JSONException exc) {
          // An entry that is not an object, or has no numeric time, is dropped and its position
          // still advances.
          event1 = null;
        }
        pos1++;
      }

      if (pos2 < len2 && event2 == null) {
        time2 = Double.MAX_VALUE;
        try {
          event2 = arr2.getJSONObject(pos2);
          time2 = event2.getDouble("time");
        } catch (JSONException exc) {
          event2 = null;
        }
        pos2++;
      }

      // Both fetched entries were dropped this round, so nothing is emitted and the cap is not
      // used.
      if (event1 == null && event2 == null) {
        continue;
      }
      // The comparison is strict, so equal times take the first array's event first.
      if (event1 == null || time2 < time1) {
        merged.put(event2);
        event2 = null;
        time2 = Double.MAX_VALUE;
      } else {
        merged.put(event1);
        event1 = null;
        time1 = Double.MAX_VALUE;
      }
      maxCount--;
    }

    // The loop can end with one event still pending; for example, times [1, 3] and [2] emit 1 and
    // 2 in the loop and 3 here.
    if (maxCount > 0) {
      if (event1 != null) {
        merged.put(event1);
      } else if (event2 != null) {
        merged.put(event2);
      }
    }

    return merged;
  }
}
