/*
 * Sets up the map screen. onCreate wires the top-panel buttons and starts ad setup and the consent
 * request, then counts saved stages to decide whether the old-game button shows. It also sizes the
 * panel from the screen width and starts a remote config fetch. Config values reach the static
 * RateManager fields in one of two ways: from a successful fetch through changeValues, which also
 * caches them as JSON in prefs, or from that cache through loadDefaultValues. onStart shows a
 * loading dialog each time the screen becomes visible, and onPause and onResume stop and restart
 * the map view's rendering timer.
 */
package com.dralavia.carparking.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.ads.consent.ConsentInformation;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dralavia.carparking.GarageActivity;
import com.dralavia.carparking.Preferences;
import com.dralavia.carparking.R;
import com.dralavia.carparking.billing.MarketActivity;
import com.dralavia.carparking.old_game.Main;

import d.b.b.c.a.z.a.l2;
import d.b.b.c.a.z.a.m2;
import d.b.b.c.a.z.a.o2;
import d.b.b.c.a.z.a.p2;
import d.b.b.c.a.z.a.s;
import d.b.b.c.h.a.hw;
import d.b.b.c.h.a.lf0;
import d.b.b.c.h.a.u50;
import d.b.b.c.h.a.wf0;
import d.b.b.c.h.a.xu;
import d.b.d.h;
import d.b.d.w.j;
import d.b.d.w.o;
import d.b.d.w.q.k;
import d.b.d.w.q.l;
import com.google.gson.Gson;
import app.carparking.listeners.RateManager;
import app.carparking.listeners.Wallet;
import app.billing.BillingManager;
import app.dialogs.InfoDialog;
import app.dialogs.SettingsDialog;
import d.c.a.dialog.DialogException;
import app.loading.MapLoading;
import app.loading.LoadingDialog;
import app.loading.AdsInitializationListener;
import app.movement.AnimationManager;
import app.game.support.ConsentManager;
import app.game.support.ScoreDbHelper;
import app.util.SizeUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;

public class MapActivity extends FragmentActivity implements View.OnClickListener, View.OnTouchListener {
    public static boolean useCachedDefaults = true;
    public Button oldGameButton;
    /**
     * The app's own preference file, opened in onCreate. It holds the first-launch-after-update
     * flag, the remove-ads flag and the cached config JSON. The sound setting is not kept here but
     * in the default shared preferences.
     */
    public SharedPreferences prefs;
    public RelativeLayout topPanel;
    public ImageView topPanelBg;
    public Button settingsButton;
    public Button garageButton;
    public Button marketButton;
    /**
     * Assigned inside the try block in onCreate. If that block throws before the assignment, the
     * field stays null and only the prefs fallback runs, never changeValues.
     */
    public j remoteConfig;
    /**
     * Its invalidateTimer is cancelled in onPause and started again through startRendering in
     * onResume, and its cell size becomes the loading dialog's tile size.
     */
    public MapView mapView;
    public Button soundsButton;
    /**
     * Starts from Preferences.isSoundEnabled and is flipped by the sounds button, which also
     * writes it back and swaps the button icon.
     */
    public boolean soundsOn;
    public boolean initialized = false;
    /**
     * onClick null-checks this field before logging each event.
     */
    public FirebaseAnalytics analytics;
    public boolean giftReceived;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any of the findViewById calls below, which would otherwise
        // find no views.
        setContentView(R.layout.activity_map);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        System.out.println("_LiveCycle_ MapActivity onCreate");
        this.prefs = getSharedPreferences("com.dralavia.carparking.utils.SHARED_PREF_NAME", MODE_PRIVATE);
        // Defaults to true when the key is absent, so a fresh install counts as a first launch.
        // The flag is cleared only in the branch that shows the old-game dialog, so users with no
        // stored stages keep it set.
        boolean isFirstLaunchAfterUpdate = this.prefs.getBoolean("com.dralavia.carparking.IS_FIRST_LAUNCH_AFTER_UPDATE", true);
        this.mapView = findViewById(R.id.mapView);
        this.soundsOn = Preferences.isSoundEnabled(getApplicationContext());
        this.analytics = FirebaseAnalytics.getInstance(getApplicationContext());
        ConsentManager consentManager = new ConsentManager(this);
        consentManager.requestConsentInfo();
        new BillingManager(this);
        Wallet.loadWallet(getApplicationContext());
        int stagesCompleted = 0;
        AdsInitializationListener mapActivityFlagListener = AdsInitializationListener.instance;
        p2 mobileAdsSettings = p2.b();
        // Only the first caller starts the mobile ads initialization; later ones are queued or answered directly
        boolean startInitialization = false;
        synchronized (mobileAdsSettings.a_4) {
            if (mobileAdsSettings.c) {
                mobileAdsSettings.b.add(mapActivityFlagListener);
            } else if (mobileAdsSettings.d_4) {
                mobileAdsSettings.a();
            } else {
                mobileAdsSettings.c = true;
                mobileAdsSettings.b.add(mapActivityFlagListener);
                startInitialization = true;
            }
        }
        if (startInitialization) {
            Context context = this;
            synchronized (mobileAdsSettings.e) {
                try {
                    mobileAdsSettings.e(context);
                    mobileAdsSettings.f.U2(new o2(mobileAdsSettings));
                    mobileAdsSettings.f.s1(new u50());
                    Objects.requireNonNull(mobileAdsSettings.g);
                    Objects.requireNonNull(mobileAdsSettings.g);
                } catch (RemoteException e) {
                    wf0.h("MobileAdsSettingManager initialization failed", e);
                }
                xu.c(context);
                if (((Boolean) hw.a.e()).booleanValue() && ((Boolean) s.d.c.a(xu.Y7)).booleanValue()) {
                    wf0.b("Initializing on bg thread");
                    lf0.a.execute(new l2(mobileAdsSettings, context, mapActivityFlagListener));
                } else if (((Boolean) hw.b.e()).booleanValue() && ((Boolean) s.d.c.a(xu.Y7)).booleanValue()) {
                    lf0.b.execute(new m2(mobileAdsSettings, context, mapActivityFlagListener));
                } else {
                    wf0.b("Initializing on calling thread");
                    mobileAdsSettings.d(context);
                }
            }
        }
        this.topPanel = findViewById(R.id.topPanel);
        this.topPanelBg = findViewById(R.id.topPanelBg);
        this.settingsButton = findViewById(R.id.settingsButton);
        this.soundsButton = findViewById(R.id.soundsButton);
        this.garageButton = findViewById(R.id.garageButton);
        this.marketButton = findViewById(R.id.marketButton);
        this.oldGameButton = findViewById(R.id.oldGameButton);
        this.settingsButton.setOnClickListener(this);
        this.soundsButton.setOnClickListener(this);
        this.garageButton.setOnClickListener(this);
        this.marketButton.setOnClickListener(this);
        this.oldGameButton.setOnClickListener(this);
        RateManager.lastAdTime = System.currentTimeMillis();
        // musicEnabled is the inverse of the stored remove-ads flag. That flag defaults to false,
        // so musicEnabled is true unless the flag was saved as true.
        RateManager.musicEnabled = !this.prefs.getBoolean("com.dralavia.carparking.NEED_TO_REMOVE_ADS", false);
        ScoreDbHelper scoreDbHelper = new ScoreDbHelper(this);
        // Only the row count matters: every row adds one whatever its StageId, so duplicate stage
        // ids are counted more than once.
        Cursor sqlCursor = scoreDbHelper.getWritableDatabase().query("Scores",
                new String[]{"StageId"}, null, null, null, null, null);
        try {
            while (sqlCursor.moveToNext()) {
                stagesCompleted++;
            }
        } finally {
            // Closing in finally releases the cursor and the helper even if iteration throws.
            sqlCursor.close();
            scoreDbHelper.close();
        }
        // With no stored scores the old-game button is hidden with INVISIBLE rather than GONE, so
        // it keeps its place in the layout. The sizing code below checks for this state and
        // centers the market button instead.
        if (stagesCompleted == 0) {
            this.oldGameButton.setVisibility(View.INVISIBLE);
        } else if (isFirstLaunchAfterUpdate) {
            // The flag is cleared before the dialog is shown. If show throws
            // IllegalStateException, which is ignored below, the dialog is still not offered
            // again.
            this.prefs.edit().putBoolean("com.dralavia.carparking.IS_FIRST_LAUNCH_AFTER_UPDATE", false).apply();
            try {
                InfoDialog infoDialog = new InfoDialog();
                infoDialog.infoMessage = getString(R.string.old_game_text);
                infoDialog.show(getSupportFragmentManager(), "info_old_game");
            } catch (IllegalStateException e) {
            }
        }
        // When this check returns false, the settings button is removed from the layout with GONE
        // and the sounds button is shown in its place.
        if (!ConsentInformation.getInstance(getApplicationContext()).g()) {
            this.settingsButton.setVisibility(View.GONE);
            this.soundsButton.setVisibility(View.VISIBLE);
        }
        try {
            h firebaseApp = h.b();
            firebaseApp.a();
            // The field is set here, before the callbacks below are registered, because both the
            // success branch and changeValues read it.
            this.remoteConfig = firebaseApp.d_4.a(d.b.d.w.p.class).c();
            o.b_2 settingsBuilder = new o.b_2();
            o remoteConfigSettings = new o(settingsBuilder, null);
            j config = this.remoteConfig;
            d.b.b.c.d.a.d(config.c, new d.b.d.w.b_2(config, remoteConfigSettings));
            this.remoteConfig.b(R.xml.remote_config_defaults);
            System.out.println("REMOTE_CONFIG__ = " + this.remoteConfig.toString());
            l configFetcher = this.remoteConfig.g;
            configFetcher.e.b().i(configFetcher.c, new d.b.d.w.q.d_2(configFetcher, 0L)).o(d.b.d.w.a.a_4)
                    .b(this, new d.b.b.c.k.d_2<Void>() {
                @Override
                public void a(d.b.b.c.k.i<Void> task) {
                    System.out.println("REMOTE_CONFIG__ taskStatus = " + task.n());
                    // On success the fetched values are activated, and once that completes
                    // changeValues copies them into RateManager. On failure, the last values
                    // saved in prefs are used instead.
                    if (task.n()) {
                        j remoteConfig = MapActivity.this.remoteConfig;
                        d.b.b.c.k.i<k> firstCacheTask = remoteConfig.d_4.b();
                        d.b.b.c.k.i<k> secondCacheTask = remoteConfig.e.b();
                        d.b.b.c.d.a.a0(firstCacheTask, secondCacheTask).i(remoteConfig.c,
                                new d.b.d.w.d_2(remoteConfig, firstCacheTask, secondCacheTask))
                                .b(MapActivity.this, new d.b.b.c.k.d_2<Boolean>() {
                            @Override
                            public void a(d.b.b.c.k.i<Boolean> activated) {
                                MapActivity.this.changeValues();
                            }
                        });
                    } else {
                        // A failed fetch falls back to the cached values. If nothing was ever
                        // cached, RateManager keeps whatever values it already held.
                        MapActivity.this.loadDefaultValues();
                    }
                }
            });
        } catch (IllegalStateException e) {
            // Reached when any setup step above throws IllegalStateException. The same
            // cached-value fallback is used and no fetch callback is registered.
            loadDefaultValues();
        }
        // The icon reflects the sound state read at the start of onCreate. onClick keeps it in
        // step afterwards.
        this.soundsButton.setBackgroundResource(this.soundsOn ? R.drawable.buttons_sound_on : R.drawable.buttons_sound_off);
        MapLoading.mapScreenCreated = true;
        WindowManager wm = getWindowManager();
        // Without a WindowManager none of the sizing runs, so the panel keeps its XML sizes and
        // the map view width is never set.
        if (wm != null) {
            SizeUtil.initScreenSize(wm);
            // Panel height is the screen width divided by 5.5, and the background takes 80% of it.
            // Every button takes the full height, and each width is a fixed ratio of that height.
            float heightInch = SizeUtil.getScreenWidth() / 5.5f;
            RelativeLayout.LayoutParams topPanelLp = (RelativeLayout.LayoutParams) this.topPanel.getLayoutParams();
            topPanelLp.height = (int) heightInch;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.topPanelBg.getLayoutParams();
            layoutParams.height = (int) (topPanelLp.height * 0.8f);
            RelativeLayout.LayoutParams lpSettingsButton = (RelativeLayout.LayoutParams) this.settingsButton.getLayoutParams();
            RelativeLayout.LayoutParams lpSoundsButton = (RelativeLayout.LayoutParams) this.soundsButton.getLayoutParams();
            RelativeLayout.LayoutParams lpOldGameButton = (RelativeLayout.LayoutParams) this.oldGameButton.getLayoutParams();
            RelativeLayout.LayoutParams lpMarketButton = (RelativeLayout.LayoutParams) this.marketButton.getLayoutParams();
            RelativeLayout.LayoutParams lpGarageButton = (RelativeLayout.LayoutParams) this.garageButton.getLayoutParams();
            lpGarageButton.height = topPanelLp.height;
            lpMarketButton.height = topPanelLp.height;
            lpOldGameButton.height = topPanelLp.height;
            lpSoundsButton.height = topPanelLp.height;
            lpSettingsButton.height = topPanelLp.height;
            lpSettingsButton.width = (int) (lpSettingsButton.height * 1.19f);
            lpSoundsButton.width = (int) (lpSoundsButton.height * 1.19f);
            lpOldGameButton.width = (int) (lpOldGameButton.height * 0.85f);
            lpMarketButton.width = (int) (lpMarketButton.height * 0.85f);
            lpGarageButton.width = (int) (lpGarageButton.height * 1.3f);
            // Example with a 1100 px screen: height 200, settings and sounds 238 wide, old game
            // and market 170, garage 260. freeWidth = 1100 - 498 = 602, and gap = (602 - 340) / 3
            // = 87.
            float freeWidth = SizeUtil.getScreenWidth() - (lpGarageButton.width + lpSettingsButton.width);
            // Twice the old-game width stands for both middle buttons, which works because old
            // game and market share the 0.85 ratio.
            int gap = (int) ((freeWidth - lpOldGameButton.width * 2) / 3.0f);
            // In the example, the old-game button starts at 238 + 87 = 325 and the market button
            // sits 87 from its right anchor.
            lpOldGameButton.leftMargin = lpSettingsButton.width + gap;
            lpMarketButton.rightMargin = gap;
            if (this.oldGameButton.getVisibility() == View.INVISIBLE) {
                // With the old-game button hidden, the market button is centred in the free width
                // instead: (602 - 170) / 2 = 216 in the example.
                lpMarketButton.rightMargin = (int) ((freeWidth - lpMarketButton.width) / 2.0f);
            }
            this.mapView.setWidth(SizeUtil.getScreenWidth());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        System.out.println("_LiveCycle_ MapActivity onStart");
        try {
            LoadingDialog loadingDialog = new LoadingDialog();
            // A new dialog is shown on every start and asks only for the map bitmaps, at the map
            // view's current cell size.
            loadingDialog.loadTargets = new LoadingDialog.LoadTarget[]{LoadingDialog.LoadTarget.MAP_BITMAPS};
            loadingDialog.tileSize = this.mapView.getCellSize();
            loadingDialog.show(getSupportFragmentManager(), "LoadingDialog");
        } catch (DialogException e) {
            // If the loading dialog cannot be shown, the screen closes rather than running without
            // its bitmaps.
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Does not call super, so no instance state is saved.
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // performClick runs on every touch event, not only on release. The real action is
        // dispatched through onClick below.
        v.performClick();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Rect r = new Rect();
            v.getFocusedRect(r);
            // The focused rect is in the view's own coordinates, as are getX and getY. This tests
            // whether the finger lifted inside the view, and a release outside does nothing.
            // Returning true consumes every event for the view.
            if (r.contains((int) event.getX(), (int) event.getY())) {
                onClick(v);
            }
        }
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Immersive sticky fullscreen
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.settingsButton:
                new SettingsDialog().show(getFragmentManager(), "settings");
                return;
            case R.id.soundsButton:
                this.soundsOn = !this.soundsOn;
                // The toggle is stored under "sound" in the default shared preferences, not in
                // prefs. apply writes asynchronously, and the icon follows the new value at once.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                editor.putBoolean("sound", this.soundsOn);
                editor.apply();
                this.soundsButton.setBackgroundResource(this.soundsOn ? R.drawable.buttons_sound_on : R.drawable.buttons_sound_off);
                return;
            case R.id.oldGameButton:
                if (analytics != null) {
                    analytics.logEvent("old_game_user", null);
                }
                startActivity(new Intent(this, Main.class));
                return;
            case R.id.marketButton:
                Intent intent = new Intent(this, MarketActivity.class);
                // Tells the market screen it was opened from the map.
                intent.putExtra("extra_came_from", MarketActivity.CameFromScreen.MAP);
                startActivity(intent);
                return;
            case R.id.garageButton:
                if (analytics != null) {
                    analytics.logEvent("enter_garage", null);
                }
                startActivity(new Intent(this, GarageActivity.class));
                return;
            default:
                return;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        System.out.println("_LiveCycle_ MapActivity onPause");
        // The enabled flag is cleared under the AnimationManager class lock. Anything reading the
        // flag under the same lock sees the stop.
        synchronized (AnimationManager.class) {
            AnimationManager.enabled = false;
        }
        // The timer is cancelled and set to null here, so that startRendering in onResume starts a
        // new one.
        Timer timer = this.mapView.invalidateTimer;
        if (timer != null) {
            timer.cancel();
            this.mapView.invalidateTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("_LiveCycle_ MapActivity onResume");
        // Runs on every resume, including the first one after onCreate and onStart. It pairs with
        // the timer teardown in onPause.
        this.mapView.startRendering();
    }

    @Override
    public void onStop() {
        super.onStop();
        System.out.println("_LiveCycle_ MapActivity onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("_LiveCycle_ MapActivity onDestroy");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        System.out.println("_LiveCycle_ MapActivity onBackPressed");
        // AnimationManager.clearAll runs only after the default back handling has run.
        AnimationManager.clearAll();
    }

    /**
     * Called only once a successful fetch's activation step completes. The activation result is
     * ignored, so this runs whether or not new values were activated.
     */
    private void changeValues() {
        Gson gson = new Gson();
        System.out.println("REMOTE_CONFIG__ changeValues() ");
        RateManager.adIntervalMs = this.remoteConfig.a("car_parking_ad_interval");
        RateManager.rateMinCount = (int) this.remoteConfig.a("car_parking_rate_start_level");
        RateManager.rateInterval = (int) this.remoteConfig.a("car_parking_rate_interval_levels");
        RateManager.adStartLevel = (int) this.remoteConfig.a("car_parking_ad_start_level");
        RateManager.saleCarInterval = (int) this.remoteConfig.a("car_paring_sale_car_dialog");
        System.out.println("REMOTE_CONFIG__ BIG_AD_SHOW_FREQUENCY_TIME =  " + RateManager.adIntervalMs);
        System.out.println("REMOTE_CONFIG__ FIRST_TIME_SHOW_RATE_DIALOG_LEVEL_NUMBER = " + RateManager.rateMinCount);
        System.out.println("REMOTE_CONFIG__ RATE_DIALOG_SHOW_FREQUENCY = " + RateManager.rateInterval);
        System.out.println("REMOTE_CONFIG__ FIRST_TIME_SHOW_AD_LEVEL_NUMBER = " + RateManager.adStartLevel);
        // Zero counts as unset. For example, an ad interval of 0 becomes 18000, while any non-zero
        // value, even a negative one, is kept. The other fallbacks are 5, 5 levels for ads, and
        // 15, 15 and 8 for the rate and sale-car fields.
        if (RateManager.adIntervalMs == 0) {
            RateManager.adIntervalMs = 18000;
        }
        if (RateManager.adStartLevel == 0) {
            RateManager.adStartLevel = 5;
        }
        if (RateManager.rateMinCount == 0) {
            RateManager.rateMinCount = 15;
        }
        if (RateManager.rateInterval == 0) {
            RateManager.rateInterval = 15;
        }
        if (RateManager.saleCarInterval == 0) {
            RateManager.saleCarInterval = 8;
        }
        // Keyed by the same names loadDefaultValues reads, so the cache holds the values after the
        // zero fallback. A later failed fetch then restores exactly these.
        HashMap hashMap = new HashMap<>();
        hashMap.put("car_parking_ad_interval", RateManager.adIntervalMs);
        hashMap.put("car_parking_rate_start_level", RateManager.rateMinCount);
        hashMap.put("car_parking_rate_interval_levels", RateManager.rateInterval);
        hashMap.put("car_parking_ad_start_level", RateManager.adStartLevel);
        hashMap.put("car_paring_sale_car_dialog", RateManager.saleCarInterval);
        gson.toJson(hashMap);
        // The cache is written asynchronously with apply and replaces any earlier cached JSON.
        this.prefs.edit().putString("com.dralavia.carparking.DEFAULT_VALUES_PREFERENCES", gson.toJson(hashMap)).apply();
    }

    public final void loadDefaultValues() {
        Gson gson = new Gson();
        System.out.println("REMOTE_CONFIG__ readDefaultValues() ");
        // Without a cache nothing changes, for example on a first run whose fetch fails.
        if (this.prefs.contains("com.dralavia.carparking.DEFAULT_VALUES_PREFERENCES")) {
            // Gson parses untyped JSON numbers into Double, which is why each value is cast to
            // Double and then narrowed. A stored 18000 reads back as 18000.0 and becomes 18000
            // again.
            Map<String, Object> defaultValues = (Map) gson.fromJson(this.prefs.getString("com.dralavia.carparking.DEFAULT_VALUES_PREFERENCES", ""), new com.google.gson.reflect.TypeToken<Map<String, Object>>() {
            }.getType());
            // A missing key leaves that RateManager field as it was. No zero fallback is applied
            // here, since the cached values were written after changeValues applied it.
            if (defaultValues.get("car_parking_ad_interval") != null) {
                RateManager.adIntervalMs = ((Double) defaultValues.get("car_parking_ad_interval")).longValue();
            }
            if (defaultValues.get("car_parking_ad_start_level") != null) {
                RateManager.adStartLevel = ((Double) defaultValues.get("car_parking_ad_start_level")).intValue();
            }
            if (defaultValues.get("car_parking_rate_start_level") != null) {
                RateManager.rateMinCount = ((Double) defaultValues.get("car_parking_rate_start_level")).intValue();
            }
            if (defaultValues.get("car_parking_rate_interval_levels") != null) {
                RateManager.rateInterval = ((Double) defaultValues.get("car_parking_rate_interval_levels")).intValue();
            }
            if (defaultValues.get("car_paring_sale_car_dialog") != null) {
                RateManager.saleCarInterval = ((Double) defaultValues.get("car_paring_sale_car_dialog")).intValue();
            }
        }
    }
}
