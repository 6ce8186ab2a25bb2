package com.dralavia.carparking.old_game;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.DataSetObserver;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dralavia.carparking.Help;
import com.dralavia.carparking.MoreGames;
import com.dralavia.carparking.Preferences;
import com.dralavia.carparking.R;

import d.c.a.board.Board;
import app.game.listeners.LevelSelectListener;
import app.game.support.ScoreDbHelper;
import app.game.support.StarRating;
import app.game.support.StageXmlHandler;
import app.movement.AnimationManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xml.sax.SAXException;

/**
 * An Activity class containing list of stages. If any of stage from this list
 * is selected, then it is passed to an OldGame Activity.
 * 
 */
public class Main extends Activity {

	/**
	 * Stages' ids list
	 */
	public List<Integer> stageIds = null;

	/**
	 * Scores database helper
	 */
	public ScoreDbHelper dbHelper = null;

	/**
	 * Scores database
	 */
	public SQLiteDatabase database = null;

	/**
	 * ListView containing list of stages
	 */
	public ListView stagesListView = null;

	/**
	 * Currently selected stage.
	 */
	public Board currentStage = null;

	/**
	 * An Adapter class for game's stages.
	 * 
	 * 
	 */
	public class StageAdapter implements ListAdapter {

		@Override
		public boolean areAllItemsEnabled() {
			return true;
		}

		@Override
		public int getCount() {
			return stageIds.size();
		}

		@Override
		public Object getItem(int position) {
			return stageIds.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Stage ids double as item ids, so they stay stable across adapter rebuilds.
			return stageIds.get(position);
		}

		@Override
		public int getItemViewType(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			StarRating EMPTY = StarRating.EMPTY_STAR;
			StarRating SUPER = StarRating.SUPER_STAR;
			StarRating HALF_STAR = StarRating.HALF_STAR;
			StarRating FULL_STAR = StarRating.FULL_STAR;
			StarRating[] starst = new StarRating[5];

			View view = convertView;

			// Inflate new layout if layout does not already exists
			if (view == null) {
				LayoutInflater layoutInflater = getLayoutInflater();
				// Inflated with a null parent, so root layout params from the XML are not applied.
				view = layoutInflater.inflate(R.layout.stage_list_item, null);
			}

			// Get layout's views
			TextView stageIdTextView = (TextView) view
					.findViewById(R.id.stageIdTextView);
			ImageView starImageView = (ImageView) view
					.findViewById(R.id.starImageView);
			TextView movesTextView = (TextView) view
					.findViewById(R.id.movesTextView);
			TextView timeTextView = (TextView) view
					.findViewById(R.id.timeTextView);
			ImageView star1View = view.findViewById(R.id.star1);
			ImageView star2View = view.findViewById(R.id.star2);
			ImageView star3View = view.findViewById(R.id.star3);
			ImageView star4View = view.findViewById(R.id.star4);
			ImageView star5View = view.findViewById(R.id.star5);

			// Change fonts
			Typeface typeface = Typeface.createFromAsset(getAssets(),
					"myfont.ttf");

			// Get data corresponding to the current position
			int stageId = stageIds.get(position);
			Board stage = null;

			// Set stage Id
			stageIdTextView.setText(String.valueOf(stageId));
			stageIdTextView.setTypeface(typeface);

			// Try to get score from database, if it fails, level is not played
			// yet
			ScoreDbHelper.ScoreRecord score = ScoreDbHelper.loadScore(database, stageId);

			// Every row parses its stage XML to read the turn count, so scrolling re-reads assets;
			// a missing file returns null and the turn read fails.
			stage = loadStage(stageId);
			int Total = stage.turn;
			// Stars info
			if (Total > 35) {

				for (int i = 0; i < 5; i++) {
					starst[i] = SUPER;
				}
			} else {
				// Constrain Star values
				for (int i = 0; i < 5; i++) {
					starst[i] = EMPTY;
				}

				// Difficulty ladder from the stage's turn count: under 8 gives half a first star,
				// and each further 3 turns adds half a star. For example 20 gives two full stars
				// and a full third; 35 gives five full stars; anything above 35 shows five red
				// stars.
				if (Total < 8)
					starst[0] = HALF_STAR;
				else {
					if (Total > 7)
						starst[0] = FULL_STAR;
					if (Total > 10)
						starst[1] = HALF_STAR;
					if (Total > 13)
						starst[1] = FULL_STAR;
					if (Total > 16)
						starst[2] = HALF_STAR;
					if (Total > 19)
						starst[2] = FULL_STAR;
					if (Total > 22)
						starst[3] = HALF_STAR;
					if (Total > 25)
						starst[3] = FULL_STAR;
					if (Total > 28)
						starst[4] = HALF_STAR;
					if (Total > 31)
						starst[4] = FULL_STAR;
				}

			}

			if (starst[0] == EMPTY)
				star1View.setImageResource(R.drawable.starsempty);
			if (starst[0] == HALF_STAR)
				star1View.setImageResource(R.drawable.halfempty);
			if (starst[0] == FULL_STAR)
				star1View.setImageResource(R.drawable.starsfilled);
			if (starst[0] == SUPER)
				star1View.setImageResource(R.drawable.starsred);
			if (starst[1] == EMPTY)
				star2View.setImageResource(R.drawable.starsempty);
			if (starst[1] == HALF_STAR)
				star2View.setImageResource(R.drawable.halfempty);
			if (starst[1] == FULL_STAR)
				star2View.setImageResource(R.drawable.starsfilled);
			if (starst[1] == SUPER)
				star2View.setImageResource(R.drawable.starsred);
			if (starst[2] == EMPTY)
				star3View.setImageResource(R.drawable.starsempty);
			if (starst[2] == HALF_STAR)
				star3View.setImageResource(R.drawable.halfempty);
			if (starst[2] == FULL_STAR)
				star3View.setImageResource(R.drawable.starsfilled);
			if (starst[2] == SUPER)
				star3View.setImageResource(R.drawable.starsred);
			if (starst[3] == EMPTY)
				star4View.setImageResource(R.drawable.starsempty);
			if (starst[3] == HALF_STAR)
				star4View.setImageResource(R.drawable.halfempty);
			if (starst[3] == FULL_STAR)
				star4View.setImageResource(R.drawable.starsfilled);
			if (starst[3] == SUPER)
				star4View.setImageResource(R.drawable.starsred);
			if (starst[4] == EMPTY)
				star5View.setImageResource(R.drawable.starsempty);
			if (starst[4] == HALF_STAR)
				star5View.setImageResource(R.drawable.halfempty);
			if (starst[4] == FULL_STAR)
				star5View.setImageResource(R.drawable.starsfilled);
			if (starst[4] == SUPER)
				star5View.setImageResource(R.drawable.starsred);

			// Set data to views
			movesTextView.setText("Not Passed Yet");
			movesTextView.setVisibility(View.VISIBLE);
			movesTextView.setTypeface(typeface);
			timeTextView.setTypeface(typeface);
			if (score != null) // If score is available then take drawable and
			// fill movesTextView and timeTextView
			{
				// Show starImageView
				starImageView.setVisibility(View.VISIBLE);

				// Choose drawable
				final double K = (double) score.bestMoves / (double) score.moves;
				// K is best over actual moves, so K is at most 1 when the player never beats the
				// optimum. Above 0.8 gives gold, below 0.6 bronze, otherwise silver. For example
				// 12 best over 15 moves gives 0.8, which is silver.
				if (K > 0.8) {
					starImageView.setImageResource(R.drawable.cup_gold);
				} else if (K < 0.6) {
					starImageView.setImageResource(R.drawable.cup_bronze);
				} else {
					starImageView.setImageResource(R.drawable.cup_silver);
				}

				movesTextView.setText("Moves: " + score.moves + " ("
						+ score.bestMoves + ")");
				movesTextView.setVisibility(View.VISIBLE);
				// time is in milliseconds. For example 125000 ms gives minutes 2 and secs 5, shown
				// as "02:05"; minutes are not capped at 59.
				int secs = (int) (score.time / 1000 % 60);
				int minutes = (int) (score.time / 1000 / 60);
				timeTextView.setText("Time: " + (minutes < 10 ? "0" : "")
						+ minutes + ":" + (secs < 10 ? "0" : "") + secs);

				timeTextView.setVisibility(View.VISIBLE);
			} else // If score is not available hide cup and time views
			{
				starImageView.setVisibility(View.INVISIBLE);
				timeTextView.setVisibility(View.INVISIBLE);
			}

			return view;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public boolean isEmpty() {
			return stageIds.isEmpty();
		}

		@Override
		public boolean isEnabled(int position) {
			return true;
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
		}
	}

	/**
	 * Returns a stage located in specified XML file
	 * 
	 * @param id
	 *            - Id of a stage
	 * @return Board built by the XML handler
	 */
	public final Board loadStage(int id) {
		InputStream input = null;
		Board stage = null;

		// Create StageXmlHandler which has StartElement, EndElement and
		// Characters callback methods in it
		AssetManager manager = getAssets();
		StageXmlHandler xmlHandler = new StageXmlHandler();

		// Parse a stage XML file to initialize a stage
		try {
			// Stage files live at assets/stages/<id>.xml.
			input = manager.open("stages/" + String.valueOf(id) + ".xml");

			Xml.parse(input, Xml.Encoding.UTF_8, xmlHandler);

			// Close stream
			input.close();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}

		// Returns whatever the handler built, which may be null or partial if opening or parsing
		// failed; the exception is only logged.
		stage = xmlHandler.currentStage;
		return stage;
	}

	/**
	 * Start a game activity
	 * 
	 * @param stageId
	 *            - Id of a stage
	 * @param direct
	 *            - Value passed to the game as the ClickedOnLevel extra
	 */
	public final void startStage(int stageId, boolean direct) {

		// Get preferences from shared store
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = preferences.edit();

		// Save last played level for future loads
		editor.putInt("last_stage_id", stageId);
		editor.apply();

		// currentStage is kept so onActivityResult can read its turn count without reparsing; it
		// is reloaded there if the activity was recreated and lost it.
		currentStage = loadStage(stageId);

		Intent intent = new Intent(this, OldGame.class);
		intent.putExtra(
				"com.dralavia.carparking.old_game.OldGame.extras.STAGE_ID",
				stageId);
		intent.putExtra(
				"com.dralavia.carparking.old_game.OldGame.extras.STAGE",
				currentStage);
		if (!direct) {
			intent.putExtra("com.dralavia.carparking.ClickedOnLevel", false);
		} else {
			intent.putExtra("com.dralavia.carparking.ClickedOnLevel", true);
		}

		startActivityForResult(intent, 1);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Check if requestCode is 1
		if (requestCode == 1) {
			// Check if resultCode is RESULT_OK
			if (resultCode == RESULT_OK) {
				// Get result data
				int stageId = data
						.getIntExtra(
								"com.dralavia.carparking.old_game.Main.extras.STAGE_ID",
								0);
				int moves = data
						.getIntExtra(
								"com.dralavia.carparking.old_game.Main.extras.MOVES",
								0);
				long time = data
						.getLongExtra(
								"com.dralavia.carparking.old_game.Main.extras.Time",
								0);
				boolean loadNextGame = data
						.getBooleanExtra(
								"com.dralavia.carparking.old_game.Main.extras.NEXT_GAME",
								false);

				if (currentStage == null)
					currentStage = loadStage(stageId);
				// bestMoves is the stage's own turn value, the optimal count that the cup ratio in
				// getView divides by the player's moves.
				int bestMoves = currentStage.turn;

				ScoreDbHelper.ScoreRecord score = ScoreDbHelper.loadScore(database, stageId);

				// If score to be inserted does not exist, insert it,
				// else update it if the new score has fewer moves, or the
				// same number of moves in less time
				if (score == null) {
					ContentValues values = new ContentValues(4);
					values.put("StageId", stageId);
					values.put("Moves", moves);
					values.put("BestMoves", bestMoves);
					values.put("Time", time);
					database.insert("Scores", null, values);
				} else {
					// A row is replaced only by strictly fewer moves, or equal moves in strictly
					// less time; a tie on both keeps the stored score.
					if (moves < score.moves || moves == score.moves
							&& time < score.time) {
						ContentValues values = new ContentValues(4);
						values.put("StageId", stageId);
						values.put("Moves", moves);
						values.put("BestMoves", bestMoves);
						values.put("Time", time);
						database.update("Scores", values, "StageId = ?",
								new String[] { String.valueOf(stageId) });
					}
				}

				// Reload listView
				stagesListView.setAdapter(new StageAdapter());
				// Cleared so a later result reloads the stage matching its own id.
				currentStage = null;

				// If loadNextGame is true, then load next game
				if (loadNextGame) {
					// Get next level index
					int index = stageIds.indexOf(stageId) + 1;

					if (index < stageIds.size()) {
						// Passing true marks the next stage as started directly rather than
						// resumed on launch.
						startStage(stageIds.get(index), true);
					}
				}

			} else // Activity canceled by user
			{
				currentStage = null;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	// Activity Interface Methods -->
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// Set title
		this.setTitle(getString(R.string.app_name) + " - Select Stage");

		// Clear all animations
		AnimationManager.clearAll();

		// Get XML files
		AssetManager assets = getAssets();
		String filenames[] = null;
		try {
			// Get array of file names
			filenames = assets.list("stages");

			// Fill list of stages with stages' Ids
			stageIds = new ArrayList<Integer>(filenames.length);

			for (String filename : filenames) {
				// If filename is not XML file then discard it and continue
				if (!filename.endsWith(".xml"))
					continue;

				// Remove file extension to get stage Id
				stageIds.add(Integer.valueOf(filename.substring(0,
						filename.length() - 4)));
			}
			// Sort list in ascending order
			Collections.sort(stageIds);
		} catch (IOException e) {
			e.printStackTrace();
			// On failure stageIds is null, and the adapter methods that read it then throw.
			stageIds = null;
		}

		// Get database
		dbHelper = new ScoreDbHelper(this);
		database = dbHelper.getWritableDatabase();

		// Initialize listView
		stagesListView = findViewById(R.id.stagesListView);
		stagesListView.setAdapter(new StageAdapter());
		stagesListView.setOnItemClickListener(new LevelSelectListener(this));

		// Get preferences
		SharedPreferences preferences;
		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		// -1 means no stage has been started before; otherwise the last stage played is reopened
		// immediately on launch, but not when the list is only recreated.
		int level = preferences.getInt("last_stage_id", -1);
		if (level != -1 && savedInstanceState == null) // Check if found
			startStage(level, false);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Create and inflate menu
		MenuInflater inflater = this.getMenuInflater();
		inflater.inflate(R.menu.main, menu);

		return true;
	}

	@Override
	public void onDestroy() {
		if (database != null)
			database.close();
		if (dbHelper != null)
			dbHelper.close();

		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnValue;

		// Handle item selection
		switch (item.getItemId()) {
		case R.id.preferencesItem:
			Intent intent = new Intent(this, Preferences.class);
			startActivityForResult(intent, 1);
			returnValue = true;
			break;
		case R.id.aboutItem:
			Intent intent1 = new Intent(this, MoreGames.class);
			startActivityForResult(intent1, 2);
			returnValue = true;
			break;
		case R.id.helpItem:
			startActivity(new Intent(this, Help.class));
			returnValue = true;
			break;
		default:
			returnValue = super.onOptionsItemSelected(item);
		}

		return returnValue;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}
	// <-- Activity Interface Methods
}
