/*
 * Opens the SQLite database that holds one Scores table and reads a stage's stored result into a
 * ScoreRecord.
 */
package app.game.support;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ScoreDbHelper extends SQLiteOpenHelper {
  public static final int VERSION = 2;

  public ScoreDbHelper(Context context) {
    // Raising VERSION makes SQLiteOpenHelper call onUpgrade on databases created earlier.
    super(context, "BestApps", null, VERSION);
  }

  /**
   * Returns the first row for stageId, or null when none exists. The table has no key, so
   * duplicate rows can exist and only the first is read.
   */
  public static ScoreRecord loadScore(SQLiteDatabase db, int stageId) {
    Cursor cur = db.query("Scores", new String[]{"Moves", "BestMoves", "Time"}, "StageId = ?",
        new String[] {String.valueOf(stageId)}, null, null, null);
    try {
      if (!cur.moveToNext()) return null;
      ScoreRecord result = new ScoreRecord();
      result.stageId = stageId;
      // Column indices follow the projection order: Moves, BestMoves, Time.
      result.moves = cur.getInt(0);
      result.bestMoves = cur.getInt(1);
      result.time = cur.getLong(2);
      return result;
    } finally {
      // Closes the cursor on both the null return and the record return.
      cur.close();
    }
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE Scores(StageId INT,Moves INT,BestMoves INT,Time LONG);");
  }

  /**
   * Does nothing, so an upgrade keeps the existing Scores table unchanged.
   */
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }

  public static class ScoreRecord {
    public int stageId;
    public int moves;
    public int bestMoves;
    public long time;
  }
}
