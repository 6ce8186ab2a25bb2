/*
 * Runs the garage screen. onCreate fills GarageFragment's static id lists and page size before the
 * ViewPager builds its 13 pages, maps each page index to a vehicle kind, and wires the tabs,
 * paging, market, back and get buttons to their listeners. updateCarInfo sets carId and carType,
 * the selection that subtractDiamonds2 buys and currentCarKey reads. A bought vehicle is marked in
 * carStore and the pager is rebuilt, so pages and panel show it as owned. A rewarded video is
 * requested at start and kept in videoAd for showVideoAd.
 */
package com.dralavia.carparking;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import app.carparking.listeners.CarInfo2;
import app.carparking.listeners.CarType;
import app.carparking.listeners.GarageAdCallback;
import app.carparking.listeners.GarageCarSelectClickListener;
import app.carparking.listeners.GarageFinishClickListener;
import app.carparking.listeners.GarageCarsTabClickListener;
import app.carparking.listeners.GarageFragment;
import app.carparking.listeners.GarageMarketButtonClickListener;
import app.carparking.listeners.GarageNextPageClickListener;
import app.carparking.listeners.GaragePreviousTabClickListener;
import app.carparking.listeners.GarageRewardListener;
import app.carparking.listeners.GarageSelectClickListener;
import app.carparking.listeners.GarageOffroadTabClickListener;
import app.carparking.listeners.GarageBoatsTabClickListener;
import app.carparking.listeners.NoOpPageChangeListener;
import app.carparking.listeners.Wallet;
import app.dialogs.NotEnoughDiamondsDialog;
import app.util.SizeUtil;

/**
 * Garage screen: 13 GarageFragment pages of four vehicles (cars 0-6, offroad 7-9, boats 10-12)
 * and an info panel for the tapped one (carId, of kind carType), whose get button sets it when
 * owned, buys it with diamonds, or gets a cheap or sale one by video. Opened on the page of the
 * kind in "extra_cartype", if any.
 */
public class GarageActivity extends FragmentActivity {
    public ViewPager carsViewPager;
    /**
     * Index of the selected pager page, kept up to date by the onPageSelected listener below.
     */
    public int currentPage;
    public Button getButton;
    public ImageView carImage;
    public TextView accelerationText, maxSpeedText, categoryText, diamondsText;
    /**
     * The vehicle shown in the info panel and its kind, set together by updateCarInfo.
     */
    public String carId;
    public CarType carType;
    public CarInfo2 carStore;
    public SharedPreferences prefs;
    /**
     * Rewarded video stored by loadVideoAd; showVideoAd does nothing while it is null.
     */
    public d.b.b.c.a.f0.b_2 videoAd;
    /** Set while a video's reward is being paid; the ad's close clears it. */
    public boolean loading;
    public FirebaseAnalytics analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_garage);
        prefs = getSharedPreferences("com.dralavia.carparking.utils.SHARED_PREF_NAME", MODE_PRIVATE);
        analytics = FirebaseAnalytics.getInstance(getApplicationContext());
        Wallet.loadWallet(getApplicationContext());
        carStore = new CarInfo2(this);
        carStore.removeLockedCars(this);
        // The page fragments read these static lists when they are built, so they are filled
        // before the adapter is set; each holds the catalog ids of one kind.
        GarageFragment.carIds = idsOf(CarType.DEFAULT);
        GarageFragment.offroadCarIds = idsOf(CarType.OFFROAD);
        GarageFragment.boatIds = idsOf(CarType.WATER);
        SizeUtil.initScreenSize(getWindowManager());
        // The pages are laid out for a square as wide as the upright screen; the bar and the info
        // panel stand above and below it.
        int side = SizeUtil.getScreenWidth();
        // The same value for both sides makes each page a square as wide as the screen.
        GarageFragment.screenWidth = side;
        GarageFragment.screenHeight = side;

        carsViewPager = findViewById(R.id.carsViewPager);
        carsViewPager.getLayoutParams().width = side;
        carsViewPager.getLayoutParams().height = side;
        getButton = findViewById(R.id.getButton);
        carImage = findViewById(R.id.carImage);
        accelerationText = findViewById(R.id.accelerationText);
        maxSpeedText = findViewById(R.id.maxSpeedText);
        categoryText = findViewById(R.id.categoryText);
        diamondsText = findViewById(R.id.diamondsText);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page; the neighbouring
        // pages are created but not resumed.
        carsViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return 13;
            }

            @Override
            public Fragment getItem(int position) {
                GarageFragment page = new GarageFragment();
                page.page = position;
                // Page index to kind: 0-6 cars, 7-9 offroad, 10-12 boats. For example position 8
                // fails < 7 and passes < 10, so it is OFFROAD.
                page.carType = position < 7 ? CarType.DEFAULT : position < 10 ? CarType.OFFROAD : CarType.WATER;
                // These flags are read from carStore only when a page is built, so they change on
                // screen once notifyDataSetChanged rebuilds the pages.
                page.starterUnlocked = carStore.isAvailable("blue_car_1");
                page.superUnlocked = carStore.isAvailable("car_fire_1");
                return page;
            }

            /** Every page is rebuilt on notifyDataSetChanged, so a bought car shows as owned. */
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
        carsViewPager.addOnPageChangeListener(new NoOpPageChangeListener());
        carsViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }
        });
        findViewById(R.id.backButton).setOnClickListener(new GarageFinishClickListener(this));
        findViewById(R.id.carsTab).setOnClickListener(new GarageCarsTabClickListener(this));
        findViewById(R.id.offroadTab).setOnClickListener(new GarageOffroadTabClickListener(this));
        findViewById(R.id.boatsTab).setOnClickListener(new GarageBoatsTabClickListener(this));
        findViewById(R.id.previousButton).setOnClickListener(new GaragePreviousTabClickListener(this));
        // The page count, 13, matches getCount above.
        findViewById(R.id.nextButton).setOnClickListener(new GarageNextPageClickListener(this, 13));
        findViewById(R.id.marketButton).setOnClickListener(new GarageMarketButtonClickListener(this));
        getButton.setOnClickListener(new GarageCarSelectClickListener(this, prefs));
        carImage.setOnClickListener(new GarageSelectClickListener(this));

        CarType shown = (CarType) getIntent().getSerializableExtra("extra_cartype");
        // shown is null when the extra is absent; the current vehicle of the default kind is then
        // used, and the pager stays on its first page.
        String current = CarInfo2.getCurrentId(this, shown == null ? CarType.DEFAULT : shown);
        if (shown == CarType.WATER || shown == CarType.OFFROAD) {
            // Offroad opens at page 7 and boats at page 10, the first pages of those kinds in
            // getItem.
            carsViewPager.setCurrentItem(shown == CarType.WATER ? 10 : 7);
            // Without a boat or offroad car yet, the first one of the page is shown.
            current = current.isEmpty() ? (shown == CarType.WATER ? GarageFragment.boatIds : GarageFragment.offroadCarIds).get(0) : current;
        }
        // The panel is filled before any tap, so carId and carType are set from the start.
        updateCarInfo(current);
        loadVideoAd();
    }

    /** The catalog's vehicles of one kind, in catalog order. */
    public static ArrayList<String> idsOf(CarType kind) {
        ArrayList<String> ids = new ArrayList<>();
        for (String id : CarInfo2.carCatalog.keySet()) {
            if (CarInfo2.getCategory(id) == kind) {
                ids.add(id);
            }
        }
        return ids;
    }

    /** Shows a vehicle in the info panel: picture, the moves its hints give, category, get button. */
    public void updateCarInfo(String id) {
        carId = id;
        carType = CarInfo2.getCategory(id);
        carImage.setImageResource(CarInfo2.getDrawableId(id));
        accelerationText.setText(getString(R.string.garage_acceleration, CarInfo2.getAcceleration(id)));
        maxSpeedText.setText(getString(R.string.garage_max_speed, CarInfo2.getMaxSpeed(id)));
        categoryText.setText(CarInfo2.getRating(id));
        int price = CarInfo2.getPrice(id);
        // Three labels: an owned vehicle says set; an unowned one priced over 20 shows its diamond
        // price unless it is the saved sale car; the rest, priced 20 or less or on sale, say get.
        // A 50-diamond car shows "50" but says get once it is the sale car, and a 15-diamond one
        // says get until owned.
        if (carStore.isAvailable(id)) {
            getButton.setText(R.string.set_text);
        } else if (price > 20 && !prefs.getString("com.dralavia.carparking.SALE_CAR_ID", "").equals(id)) {
            getButton.setText(String.valueOf(price));
        } else {
            getButton.setText(R.string.get_text);
        }
    }

    /** The key under which the selected vehicle of carType is saved as current. */
    public String currentCarKey() {
        // Boats have their own key; cars and offroad cars share the car key.
        return carType == CarType.WATER ? "com.dralavia.carparking.CURRENT_BOAT_KEY" : "com.dralavia.carparking.CURRENT_CAR_KEY";
    }

    /** Buys carId for price diamonds; short of diamonds, the not-enough-diamonds dialog. */
    public void subtractDiamonds2(int price) {
        // When this returns false nothing below runs, so carId stays unowned and only the dialog
        // appears.
        if (!Wallet.subtractDiamonds2(price)) {
            new NotEnoughDiamondsDialog().show(getSupportFragmentManager(), "not_enough_diamonds");
            return;
        }
        // Marking the car owned comes first, so the rebuilt pages and the refreshed panel both
        // read it as owned and the button turns to set.
        carStore.setCarAvailable(carId);
        diamondsText.setText(String.valueOf(Wallet.getDiamonds2()));
        carsViewPager.getAdapter().notifyDataSetChanged();
        updateCarInfo(carId);
    }

    public void showVideoAd() {
        // Nothing happens until loadVideoAd has stored an ad; GarageAdCallback and
        // GarageRewardListener both hold this activity.
        if (videoAd != null) {
            videoAd.c(new GarageAdCallback(this));
            videoAd.d(this, new GarageRewardListener(this));
        }
    }

    public void loadVideoAd() {
        d.b.b.c.a.f0.b_2.b(this, getString(R.string.video_ad_unit_id), new d.b.b.c.a.f_2(new d.b.b.c.a.f_2.a()), new d.b.b.c.a.f0.c_2() {
            @Override
            public void b(Object ad) {
                // The object passed to b becomes videoAd; a does nothing, so videoAd then keeps
                // its earlier value, null at first.
                videoAd = (d.b.b.c.a.f0.b_2) ad;
            }

            @Override
            public void a(d.b.b.c.a.l loadAdError) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The diamond count is re-read from Wallet on each resume, so a change made while another
        // screen was in front shows here.
        diamondsText.setText(String.valueOf(Wallet.getDiamonds2()));
    }
}
