package com.dralavia.carparking;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import app.carparking.core.GameState;
import app.carparking.listeners.CarInfo2;
import app.carparking.listeners.HintMoveTask;
import app.carparking.listeners.CarType;
import app.carparking.listeners.FinishClickListener;
import app.carparking.listeners.GameMoveListener;
import app.carparking.listeners.GameplayInterstitialCallback;
import app.carparking.listeners.GarageNavClickListener;
import app.carparking.listeners.HintClickListener;
import app.carparking.listeners.LevelStatesManager;
import app.carparking.listeners.MarketClickListener;
import app.carparking.listeners.OilHintClickListener;
import app.carparking.listeners.RateManager;
import app.carparking.listeners.ResetClickListener;
import app.carparking.listeners.RewardedVideoClickListener;
import app.carparking.listeners.SoundEffects;
import app.carparking.listeners.Wallet;
import app.dialogs.CarSaleDialog;
import app.dialogs.LevelCompletedDialog;
import app.loading.MapLevelData;
import app.solver.Solver;
import app.util.SizeUtil;
import d.c.a.board.Board;
import d.c.a.board.Piece;

/**
 * Gameplay screen: one map level on a GameView, with the wallet counts, the reset, hint, market,
 * garage, back and reward-video buttons, the level-1 tutorial and the win handling. Started by
 * MapView with the level's extras; OldGame reuses it with its own screen.
 */
public class GamePlayActivity extends FragmentActivity {
    /** The player's car (piece 0) is out when its left cell reaches column 4 of row 2. */
    public static Point winPoint = new Point(4, 2);

    public GameView gameView;
    public TextView oilCountView, diamondsView, levelText;
    public View rewardButton, hintPointer, exitHint, levelCompletedView;
    public Animation firstHintAnimation, secondHintAnimation;
    /** On-screen side of the square board, in pixels: the screen width. */
    public float boardSize;
    public boolean inputBlocked, isBoardTouched, levelCompleted, soundEnabled;
    /** rewardPending: a video paid oil, its message is due; reloadPending: the video unlocks rewardCarId. */
    public boolean rewardPending, reloadPending;
    public String rewardCarId, levelNumberName;
    /** levelNumber counts main levels, or the levels of branch templateIndex for other kinds. */
    public int levelNumber, templateIndex;
    public CarType carType;
    /** currentStage is the level's starting layout; board is the one being played. */
    public Board currentStage, board;
    public SharedPreferences prefs;
    public FirebaseAnalytics analytics;
    public SoundEffects soundEffects;
    public d.b.b.c.a.f0.b_2 rewardedAd;
    public d.b.b.c.a.a0.a interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra the level is 1, which also starts the tutorial for main levels.
        levelNumber = getIntent().getIntExtra("com.dralavia.carparking.old_game.OldGame.extras.STAGE_ID", 1);
        currentStage = getIntent().getParcelableExtra("com.dralavia.carparking.old_game.OldGame.extras.STAGE");
        // boardSize must be set before setUpScreen, which sizes and places the hint pointer from
        // it.
        SizeUtil.initScreenSize(getWindowManager());
        boardSize = SizeUtil.getScreenWidth();
        setUpScreen();
        View boardLayout = findViewById(R.id.boardLayout);
        boardLayout.getLayoutParams().width = boardLayout.getLayoutParams().height = (int) boardSize;
        // The exit hand is one cell, boardSize / 6, on the exit row: 180 px at y 360 on a 1080 px
        // board.
        exitHint.getLayoutParams().width = exitHint.getLayoutParams().height = (int) (boardSize / 6);
        exitHint.setY(boardSize * winPoint.y / 6);
    }

    /** Lays out the gameplay screen and joins its views to their listeners; OldGame lays out its own. */
    public void setUpScreen() {
        Intent intent = getIntent();
        // A missing extra leaves carType null, and reading its hint images below then throws.
        carType = (CarType) intent.getSerializableExtra("com.dralavia.carparking.game.extras.STAGE_ID");
        templateIndex = intent.getIntExtra("com.dralavia.carparking.game.extras.EXTRA_INDEX_NUMBER", 0);
        levelNumberName = intent.getStringExtra("com.dralavia.carparking.game.extras.EXTRA_LEVEL_NUMBER_NAME");
        prefs = getSharedPreferences("com.dralavia.carparking.utils.SHARED_PREF_NAME", MODE_PRIVATE);
        analytics = FirebaseAnalytics.getInstance(getApplicationContext());
        // The wallet is loaded before refreshGame shows its counts.
        Wallet.loadWallet(getApplicationContext());
        soundEnabled = Preferences.isSoundEnabled(this);
        soundEffects = new SoundEffects(this);

        // The layout must be set before any findViewById below, or they return null.
        setContentView(R.layout.activity_gameplay);
        gameView = findViewById(R.id.gameView);
        oilCountView = findViewById(R.id.oilCountView);
        diamondsView = findViewById(R.id.diamondsView);
        levelText = findViewById(R.id.levelText);
        rewardButton = findViewById(R.id.rewardButton);
        hintPointer = findViewById(R.id.hintPointer);
        exitHint = findViewById(R.id.exitHint);
        levelCompletedView = findViewById(R.id.levelCompletedView);
        hintPointer.getLayoutParams().width = hintPointer.getLayoutParams().height = (int) (boardSize / 6);
        // Vertically centred on the exit row: (2 + 0.5) / 6 of 1080 gives 450.
        hintPointer.setY(boardSize * (winPoint.y + 0.5f) / 6);
        View hintButton = findViewById(R.id.hintButton);
        View oilHintButton = findViewById(R.id.oilHintButton);
        hintButton.setBackgroundResource(carType.hintRes10);
        oilHintButton.setBackgroundResource(carType.hintRes15);

        findViewById(R.id.backButton).setOnClickListener(new FinishClickListener(this));
        findViewById(R.id.resetButton).setOnClickListener(new ResetClickListener(this));
        hintButton.setOnClickListener(new HintClickListener(this));
        oilHintButton.setOnClickListener(new OilHintClickListener(this));
        findViewById(R.id.marketButton).setOnClickListener(new MarketClickListener(this));
        findViewById(R.id.garageButton).setOnClickListener(new GarageNavClickListener(this));
        rewardButton.setOnClickListener(new RewardedVideoClickListener(this));
        gameView.setOnMoveListener(new GameMoveListener(this));
        // The type is set before loadLevel gives the view its stage.
        gameView.setType(carType);
        loadLevel();
        refreshGame();
        loadInterstitial();
    }

    /** Puts currentStage on the board and records it as the level last played, which the map reads. */
    public void loadLevel() {
        board = new Board(currentStage);
        gameView.setStage(board);
        levelText.setText(levelNumberName);
        GameState.lastPlayedCarType = carType;
        if (carType == CarType.DEFAULT) {
            GameState.lastPlayedLevel = levelNumber;
        } else {
            // A branch level is named after the main level the branch starts at, plus its letter: "12C".
            GameState.lastPlayedLevel = Integer.parseInt(levelNumberName.substring(0, levelNumberName.length() - 1));
            // The letter is stored as its char code, so "12C" stores 12 and 'C'.
            GameState.lastPlayedAlternativeRoadIndex = levelNumberName.charAt(levelNumberName.length() - 1);
        }
        exitHint.setVisibility(View.INVISIBLE);
        boolean tutorial = carType == CarType.DEFAULT && levelNumber == 1;
        hintPointer.setVisibility(tutorial ? View.VISIBLE : View.GONE);
        if (tutorial) {
            // Row 2 is layout characters 12 to 17; the car's rightmost cell gives the column, so
            // "..AA.." puts it at 3 * 1080 / 6 = 540.
            hintPointer.setX(boardSize * board.toLayoutString().substring(12, 18).lastIndexOf('A') / 6f);
            startHintAnimation();
        }
        gameView.invalidate();
        showCarSale();
    }

    /** The next level is past the end of the map or of its branch: back to the map. */
    public void handleMissingLevel() {
        finish();
    }

    /**
     * The level-1 hand slides from the car toward the exit, fading, eight times or until the
     * board is touched; an endless animation would keep Robolectric's looper from ever idling.
     */
    public void startHintAnimation() {
        // The hand slides two cells, boardSize / 3: 360 px on a 1080 px board.
        firstHintAnimation = new TranslateAnimation(0, boardSize / 3, 0, 0);
        secondHintAnimation = new AlphaAnimation(1, 0.2f);
        AnimationSet hint = new AnimationSet(true);
        for (Animation animation : new Animation[] {firstHintAnimation, secondHintAnimation}) {
            animation.setDuration(1200);
            animation.setRepeatCount(8);
            hint.addAnimation(animation);
        }
        hintPointer.startAnimation(hint);
    }

    /** Points the way out from cell pos of the exit row, once nothing stands in the way. */
    public void showExitHint(int pos) {
        exitHint.setBackgroundResource(R.drawable.hand_2);
        // The first term is 0 while boardSize equals the screen width; pos 5 on a 1080 px board
        // gives 900.
        exitHint.setX((SizeUtil.getScreenWidth() - boardSize) / 2 + boardSize * pos / 6);
    }

    /**
     * Saves the level as passed and shows the level-completed dialog. A main level opens the next
     * one, and the first level of the branch starting there; a branch level opens the branch's
     * next one, and its last one leaves the route's gift for the map.
     */
    public void onLevelCompleted() {
        levelCompleted = true;
        levelCompletedView.setVisibility(View.VISIBLE);
        LevelStatesManager states = LevelStatesManager.getInstance(this);
        MapLevelData map = MapLevelData.getInstance();
        if (carType == CarType.DEFAULT) {
            // Only finishing the newest open level advances progress; replaying an older one
            // changes nothing.
            if (levelNumber == states.lastOpenedLevelNumber) {
                states.lastOpenedLevelNumber++;
            }
            // A branch state of 0 means closed; opening sets it to 1, its first level, and this
            // happens once per branch.
            if (map.isAlternativeRouteStart(levelNumber) && states.additionalLevelsStates[map.getRouteIndexByLevel(levelNumber)] == 0) {
                states.additionalLevelsStates[map.getRouteIndexByLevel(levelNumber)] = 1;
                GameState.showAlternativeInfo = true;
            }
        } else if (levelNumber == states.additionalLevelsStates[templateIndex]) {
            states.additionalLevelsStates[templateIndex]++;
            // Equal to map.getAlternative(templateIndex) here means the branch's last level, which
            // leaves its gift and route index.
            if (levelNumber == map.getAlternative(templateIndex)) {
                prefs.edit().putBoolean("com.dralavia.carparking.THERE_IS_GIFT_TO_RECEIVE", true)
                        .putInt("com.dralavia.carparking.GIFT_INDEX", templateIndex).apply();
            }
        }
        // All changes above are saved together in one call.
        states.saveChanges();
        RateManager.showRateDialog(this, carType, levelNumber);
        showInterstitial();
        new LevelCompletedDialog().show(getSupportFragmentManager(), "level_completed");
    }

    /** Plays the solver's next moves, at most count of them, as animations; input waits for them. */
    public void addHintMoves(int count) {
        // Set on the UI thread before the thread starts, so no touch gets in before the solver
        // reports back.
        inputBlocked = true;
        gameView.setSolverCompletedHisWork(false);
        // Every call starts a new thread, so two quick calls both search and queue moves.
        new Thread(new HintSolverTask(this, count)).start();
    }

    /** After a video: a new one is loaded, and the counts show what it paid. */
    public void refreshGame() {
        // Cleared first, so the button stays hidden and no old ad is kept while the next one
        // loads.
        rewardedAd = null;
        rewardButton.setVisibility(View.INVISIBLE);
        d.b.b.c.a.f0.b_2.b(this, getString(R.string.video_ad_unit_id), new d.b.b.c.a.f_2(new d.b.b.c.a.f_2.a()), new d.b.b.c.a.f0.c_2() {
            @Override
            public void b(Object ad) {
                // Storing the ad here is what shows the reward button again; the other callback
                // changes nothing, so the button stays hidden.
                rewardedAd = (d.b.b.c.a.f0.b_2) ad;
                rewardButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void a(d.b.b.c.a.l loadAdError) {
            }
        });
        updateProgress();
    }

    /**
     * Every RateManager.saleCarInterval-th level (the remote config's car_paring_sale_car_dialog) of
     * cars or offroad cars offers the first car of its kind that the player lacks, at half price:
     * the garage's sale car, which a video unlocks.
     */
    public void showCarSale() {
        // saleCarInterval must not be 0, or the remainder throws; water levels never offer a sale.
        if (levelNumber % RateManager.saleCarInterval != 0 || carType == CarType.WATER) {
            return;
        }
        CarInfo2 cars = new CarInfo2(this);
        // The first match in carCatalog's key order is offered, and at most one dialog per level.
        for (String id : CarInfo2.carCatalog.keySet()) {
            if (CarInfo2.getCategory(id) == carType && !cars.isAvailable(id)) {
                // The sale car id is saved before the dialog shows, so the garage can find it.
                prefs.edit().putString("com.dralavia.carparking.SALE_CAR_ID", id).apply();
                CarSaleDialog dialog = new CarSaleDialog();
                dialog.carId = id;
                dialog.show(getSupportFragmentManager(), "car_sale");
                return;
            }
        }
    }

    /** Loads an interstitial while ads are on, that is until the no-ads purchase. */
    public void loadInterstitial() {
        if (RateManager.musicEnabled) {
            d.b.b.c.a.a0.a.b(this, getString(R.string.interstitial_ad_unit_id), new d.b.b.c.a.f_2(new d.b.b.c.a.f_2.a()), new GameplayInterstitialCallback(this));
        }
    }

    /**
     * Between levels, by the remote config's rules: the loaded interstitial shows from level
     * RateManager.adStartLevel on, RateManager.adIntervalMs after the last one (or the map's start),
     * while ads are on; then the next one loads.
     */
    public void showInterstitial() {
        if (interstitialAd != null && RateManager.musicEnabled && levelNumber >= RateManager.adStartLevel
                && System.currentTimeMillis() - RateManager.lastAdTime >= RateManager.adIntervalMs) {
            // The time is taken before showing, so the interval counts from this show.
            RateManager.lastAdTime = System.currentTimeMillis();
            interstitialAd.d(this);
            // Cleared so the same ad is never shown twice; the load below may put a new one here.
            interstitialAd = null;
            loadInterstitial();
        }
    }

    /** Shows the wallet counts; OldGame shows its moves and time instead. */
    public void updateProgress() {
        oilCountView.setText(String.valueOf(Wallet.getOil()));
        diamondsView.setText(String.valueOf(Wallet.getDiamonds2()));
    }

    @Override
    public void onResume() {
        super.onResume();
        updateProgress();
        // Redrawing runs only between resume and pause.
        gameView.startRedrawing();
    }

    @Override
    public void onPause() {
        super.onPause();
        gameView.stopRedrawing();
    }

    /**
     * Solves the board off the UI thread, then queues the solution's first moves there as
     * HintMoveTask animations. The solver finds solutions of exactly the depth it is given, so
     * the depth grows until one is found; its solution lists the last move first.
     */
    public static final class HintSolverTask implements Runnable {
        public final GamePlayActivity activity;
        public final int count;

        public HintSolverTask(GamePlayActivity activity, int count) {
            this.activity = activity;
            this.count = count;
        }

        @Override
        public void run() {
            // The solver searches its own bitboard built from the layout string, not the played
            // board.
            app.solver.Board position = new app.solver.Board(activity.board.toLayoutString());
            Solver solver = new Solver();
            // Each depth gets a fresh Solver with one candidate list per level; beyond 60 moves
            // the solution stays empty and no hint is played.
            for (int depth = 1; depth <= 60 && solver.solution.isEmpty(); depth++) {
                solver = new Solver();
                for (int i = 0; i < depth; i++) {
                    solver.candidates.add(new ArrayList<>());
                }
                solver.search(position, 0, depth, -1);
            }
            ArrayList<String> steps = solver.solution;
            // From the end, so the first moves play in order: five steps with count 2 play steps 4
            // then 3; a count above the size plays all.
            for (int i = steps.size() - 1; i >= 0 && i >= steps.size() - count; i--) {
                // A step names its piece by the piece's letter in the layout.
                String[] args = steps.get(i).split(" ");
                // A step whose letter matches no piece queues nothing.
                for (Piece piece : activity.board.pieces) {
                    if (piece.symbol.equals(args[0])) {
                        activity.runOnUiThread(new HintMoveTask(this, piece, args));
                    }
                }
            }
            // Posted after all the moves, so it runs on the UI thread once they are queued.
            activity.runOnUiThread(() -> {
                // With no move queued no animation ends to unblock input.
                activity.inputBlocked = !steps.isEmpty();
                activity.gameView.setSolverCompletedHisWork(true);
            });
        }
    }
}
