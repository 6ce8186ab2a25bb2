/*
 * Builds one page of a garage pager: four vehicle slots in a two-by-two grid, each with a car
 * picture and shadow, a selection frame, two stat numbers with progress bars, a rating and a price
 * or action button. onCreateView inflates the page and picks four vehicle ids from one of three
 * shared static lists, using page and carType. It fills each slot from CarInfo2 lookups, the
 * shared preferences and the activity's carStore, then sizes and places every view from the static
 * screen size. On page 6 it then overrides slots 1 to 3 with unlock buttons driven by
 * starterUnlocked and superUnlocked. Every static id array is indexed by slot, so index i means
 * the same grid position in each.
 */
package app.carparking.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralavia.carparking.GarageActivity;

import app.util.SizeUtil;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Each instance is one page. onCreateView reads page, carType, the unlock flags, the static lists
 * and the static screen size once, so they must hold their intended values before the view is
 * created. Changing them afterwards has no effect on a view that is already built until
 * onCreateView runs again.
 */
public class GarageFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Slot order in all the id arrays is 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right,
     * which the row and column checks near the end of onCreateView enforce. All of these arrays
     * must have the same length, because one loop indexes them all with the same i.
     */
    public static final int[] carImageIds = { com.dralavia.carparking.R.id.firstCarImage,
            com.dralavia.carparking.R.id.secondCarImage,
            com.dralavia.carparking.R.id.thirdCarImage,
            com.dralavia.carparking.R.id.fourthCarImage
    };

    /**
     * Shadows use the same picture as the car and become black silhouettes once they are tinted
     * later in onCreateView.
     */
    public static final int[] carShadowIds = { com.dralavia.carparking.R.id.firstCarShadowImage,
            com.dralavia.carparking.R.id.secondCarShadowImage,
            com.dralavia.carparking.R.id.thirdCarShadowImage,
            com.dralavia.carparking.R.id.fourthCarShadowImage
    };

    /**
     * Price views are Buttons whose text, background and click listener change with the car's
     * price, its sale state and its availability in carStore.
     */
    public static final int[] carPriceIds = { com.dralavia.carparking.R.id.firstCarPrice,
            com.dralavia.carparking.R.id.secondCarPrice,
            com.dralavia.carparking.R.id.thirdCarPrice,
            com.dralavia.carparking.R.id.fourthCarPrice
    };

    /**
     * This frame shows behind the slot whose car id equals the current selection and is hidden in
     * every other slot.
     */
    public static final int[] selectedBgIds = { com.dralavia.carparking.R.id.selectedFirstCarBg,
            com.dralavia.carparking.R.id.selectedSecondCarBg,
            com.dralavia.carparking.R.id.selectedThirdCarBg,
            com.dralavia.carparking.R.id.selectedFourthCarBg
    };

    /**
     * percent1 holds the acceleration bar and percent2 the max speed bar, paired with movesIds1
     * and movesIds2, which show the same stats as raw numbers.
     */
    public static final int[] percent1Ids = { com.dralavia.carparking.R.id.firstCarPercent1,
            com.dralavia.carparking.R.id.secondCarPercent1,
            com.dralavia.carparking.R.id.thirdCarPercent1,
            com.dralavia.carparking.R.id.fourthCarPercent1
    };

    public static final int[] percent2Ids = { com.dralavia.carparking.R.id.firstCarPercent2,
            com.dralavia.carparking.R.id.secondCarPercent2,
            com.dralavia.carparking.R.id.thirdCarPercent2,
            com.dralavia.carparking.R.id.fourthCarPercent2
    };

    public static final int[] movesIds1 = { com.dralavia.carparking.R.id.FirstCarMoves1,
            com.dralavia.carparking.R.id.secondCarMoves1,
            com.dralavia.carparking.R.id.thirdCarMoves1,
            com.dralavia.carparking.R.id.fourthCarMoves1
    };

    public static final int[] movesIds2 = { com.dralavia.carparking.R.id.FirstCarMoves2,
            com.dralavia.carparking.R.id.secondCarMoves2,
            com.dralavia.carparking.R.id.thirdCarMoves2,
            com.dralavia.carparking.R.id.fourthCarMoves2
    };

    /**
     * Ten progress bars, one per 10% step. A stat in tenths p (1..10) maps to
     * progressDrawableIds[p - 1] after the decrement further down.
     */
    public static final int[] progressDrawableIds = { com.dralavia.carparking.R.drawable.progress_1,
            com.dralavia.carparking.R.drawable.progress_2,
            com.dralavia.carparking.R.drawable.progress_3,
            com.dralavia.carparking.R.drawable.progress_4,
            com.dralavia.carparking.R.drawable.progress_5,
            com.dralavia.carparking.R.drawable.progress_6,
            com.dralavia.carparking.R.drawable.progress_7,
            com.dralavia.carparking.R.drawable.progress_8,
            com.dralavia.carparking.R.drawable.progress_9,
            com.dralavia.carparking.R.drawable.progress_10
    };

    /**
     * Rating label per slot, filled from CarInfo2.getRating.
     */
    public static final int[] categoryIds = { com.dralavia.carparking.R.id.firstCarCategory,
            com.dralavia.carparking.R.id.secondCarCategory,
            com.dralavia.carparking.R.id.thirdCarCategory,
            com.dralavia.carparking.R.id.fourthCarCategory
    };


    /**
     * Ordered vehicle ids shared by every page. For the default type, page p reads entries p*4 to
     * p*4+3, so the list needs at least (p+1)*4 entries or get throws IndexOutOfBoundsException. A
     * null list throws NullPointerException, and neither exception is caught in onCreateView.
     */
    public static ArrayList<String> carIds;
    /**
     * Read from page 7 onward, so off-road page 7 starts at index 0. A smaller page gives a
     * negative index.
     */
    public static ArrayList<String> offroadCarIds;
    /**
     * Read from page 10 onward, so boat page 10 starts at index 0.
     */
    public static ArrayList<String> boatIds;

    /**
     * Page index in the pager. It picks the window into the vehicle list and, when it equals 6,
     * triggers the unlock-button overrides.
     */
    public int page;

    /**
     * Filled by onCreateView with four views each, indexed like the id arrays, and reassigned
     * every time the view is created.
     */
    public TextView[] carCategoryViews = new TextView[carImageIds.length];
    public ImageView[] carImageViews = new ImageView[carImageIds.length];
    public ImageView[] carShadowViews = new ImageView[carImageIds.length];
    public Button[] priceButtons = new Button[carPriceIds.length];
    public ImageView[] selectedBgViews = new ImageView[carPriceIds.length];
    public TextView[] percent1Views = new TextView[carImageIds.length];
    public TextView[] percent2Views = new TextView[carImageIds.length];
    public TextView[] movesViews1 = new TextView[carImageIds.length];
    public TextView[] movesViews2 = new TextView[carImageIds.length];

    /**
     * Digit font used on buy buttons that show a number. It is a field because the buy branch
     * reads it, and it is loaded in onCreateView.
     */
    public Typeface digitFont;

    /**
     * Size in pixels of a page's area (GarageActivity gives a square as wide as the screen), shared
     * by all pages. Every size and margin below is derived from it, so it must be set before
     * inflation; left at 0, every view collapses to zero size.
     */
    public static float screenWidth, screenHeight;

    /**
     * Chooses the vehicle list, the selection frame drawable, the page background and the type
     * passed to CarInfo2.getCurrentId.
     */
    public CarType carType = CarType.DEFAULT;


    /**
     * Read only on page 6. When false, slot 1 shows placeholder art and a market button.
     */
    public boolean starterUnlocked;
    /**
     * Read only on page 6, where it controls slots 2 and 3 the same way.
     */
    public boolean superUnlocked;



    /**
     * Work runs in a fixed order: per-slot content, then root size and background, then view
     * sizes, then margins, then the page 6 overrides. Later steps overwrite earlier ones, so
     * moving a step changes which setting wins. Returns null when the activity is gone, or when
     * inflation or memory fails.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {



        try{
            // attachToRoot is false, so the container only supplies layout params and the fragment
            // framework adds the returned view itself.
            ViewGroup mainLayout = (ViewGroup)inflater.inflate(com.dralavia.carparking.R.layout.page_framgent, container, false);
            // The cast requires the host to be GarageActivity. Any other host throws
            // ClassCastException, which is not caught.
            GarageActivity garageActivity = (GarageActivity) getActivity();
            // A detached fragment produces no view.
            if(garageActivity == null) {
                return null;
            }

            // Id of the vehicle currently chosen for this type, compared with each slot's id to
            // place the selection frame. A null here simply matches no slot.
            String selectedCarName = CarInfo2.getCurrentId(garageActivity.getApplicationContext(),carType);


            // -1 marks a size that was not computed, and the price sizing below checks for it
            // before use.
            float priceTxtSize = -1;
            float priceTxtSizeSmall = -1;
            float priceTxtMintSize = -1;
            float priceTxtBlueBtnSize;


            // Base sizes 18, 16 and 8 are scaled by SizeUtil for this screen. The 8-based size
            // serves the stat numbers, the ratings and the Russian button label.
            if(getActivity() != null) {
                priceTxtSize = SizeUtil.scaleByScreenSize(getActivity().getWindowManager(), 18);
                priceTxtSizeSmall = SizeUtil.scaleByScreenSize(getActivity().getWindowManager(), 16);
                priceTxtMintSize = SizeUtil.scaleByScreenSize(getActivity().getWindowManager(), 8);
            }

            // Configuration.locale is the primary locale. Its toString form, such as fr_FR or
            // pt_BR, is matched by substring below.
            Locale locale = getResources().getConfiguration().locale;
            // Label size for action buttons in the locales matched below, other than the RU
            // country.
            priceTxtBlueBtnSize = SizeUtil.scaleByScreenSize(garageActivity.getWindowManager(), 12);

            Typeface font = null;
            if(getActivity() != null) {
                // Both typefaces are read from assets each time a page view is created. digitFont
                // is stored on the fragment, while font stays local to this call.
                digitFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fontfortimer.ttf");
                font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/myriadproregular.otf");

            }

            // Only the sale car id is read from these preferences.
            SharedPreferences sharedPreferences = garageActivity
                    .getSharedPreferences("com.dralavia.carparking.utils.SHARED_PREF_NAME", Context.MODE_PRIVATE);


            // One pass per slot: bind the views, choose the vehicle id, then fill the selection
            // frame, images, listeners, price and stats.
            for(int i = 0; i < carImageViews.length; i++) {
                /*
                 * Initializing image view
                 */
                carImageViews[i] = mainLayout.findViewById(carImageIds[i]);
                // findViewById returns null for an id the layout lacks, and the calls on these
                // views below would then throw NullPointerException.
                carShadowViews[i] = mainLayout.findViewById(carShadowIds[i]);
                priceButtons[i] = mainLayout.findViewById(carPriceIds[i]);
                selectedBgViews[i] = mainLayout.findViewById(selectedBgIds[i]);
                percent1Views[i] = mainLayout.findViewById(percent1Ids[i]);
                percent2Views[i] = mainLayout.findViewById(percent2Ids[i]);
                movesViews1[i] = mainLayout.findViewById(movesIds1[i]);
                movesViews2[i] = mainLayout.findViewById(movesIds2[i]);
                carCategoryViews[i] = mainLayout.findViewById(categoryIds[i]);


                String carName;
                int bgId;
                // Prints once per slot. On Android, System.out goes to logcat.
                System.out.println("ViewPager oncreate carType = " + carType);

                // Boats and off-road cars have their own lists; every other type uses the car list
                switch (carType) {
                    // Boats are read from page 10 onward. Example: page 11, slot 2 gives boatIds
                    // index (11 - 10) * 4 + 2 = 6.
                    case WATER:
                        carName = boatIds.get(((page - 10) * 4) + i);
                        bgId = com.dralavia.carparking.R.drawable.selected_boat;
                        break;
                    // Off-road cars are read from page 7 onward. Example: page 8, slot 0 gives
                    // index 4.
                    case OFFROAD:
                        carName = offroadCarIds.get(((page - 7) * 4) + i);
                        bgId = com.dralavia.carparking.R.drawable.selected_car;
                        break;
                    default:
                        // Example: page 2, slot 3 gives carIds index 2 * 4 + 3 = 11.
                        carName = carIds.get(((page) * 4) + i);
                        bgId = com.dralavia.carparking.R.drawable.selected_car;
                        break;
                }

                // carName must be non-null here. equals against a null selectedCarName returns
                // false, so that slot hides its frame.
                if (carName.equals(selectedCarName)) {
                    selectedBgViews[i].setBackgroundResource(bgId);
                    selectedBgViews[i].setVisibility(View.VISIBLE);
                } else {
                    selectedBgViews[i].setVisibility(View.INVISIBLE);
                }

                // Car and shadow share one drawable resource. The shadow is tinted only later,
                // after its view size is set.
                carImageViews[i].setBackgroundResource(CarInfo2.getDrawableId(carName));
                carShadowViews[i].setBackgroundResource(CarInfo2.getDrawableId(carName));

                // One listener per slot is shared by the image, both stat numbers, both bars and
                // the rating, so a tap on any of them opens the same car's info. The price button
                // gets a separate listener below.
                GarageCarInfoClickListener garageCarClickListener = new GarageCarInfoClickListener(
                        garageActivity, carName);

                carImageViews[i].setOnClickListener(garageCarClickListener);
                movesViews1[i].setOnClickListener(garageCarClickListener);
                movesViews2[i].setOnClickListener(garageCarClickListener);
                percent1Views[i].setOnClickListener(garageCarClickListener);
                percent2Views[i].setOnClickListener(garageCarClickListener);
                carCategoryViews[i].setOnClickListener(garageCarClickListener);



                /*
                 * Setting price
                 */
                int priceValue = CarInfo2.getPrice(carName);
                // Text size depends on digit count: a three-digit price gets the 16-based size and
                // any other length gets the 18-based one. Example: 150 uses the smaller size and
                // 1500 the larger.
                String priceTxt = String.valueOf(priceValue);
                priceButtons[i].setText(priceTxt);
                if (priceTxt.length() != 3 && priceTxtSize != -1) {
                    priceButtons[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, priceTxtSize);
                } else if (priceTxtSizeSmall != -1) {
                    priceButtons[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, priceTxtSizeSmall);
                }

                // A price of 20 or less shows the garage_free_button art with no number. The sale
                // and availability checks run after this and can replace that art and text.
                if (priceValue <= 20) {
                    priceButtons[i].setText("");
                    priceButtons[i].setBackgroundResource(com.dralavia.carparking.R.drawable.garage_free_button);
                }


                // The sale check comes after the price check, so a car that both costs 20 or less
                // and matches the stored sale id shows the sale art.
                if (sharedPreferences.getString("com.dralavia.carparking.SALE_CAR_ID", "").equals(carName)) {
                    priceButtons[i].setText("");
                    priceButtons[i].setBackgroundResource(com.dralavia.carparking.R.drawable.daily_sale_button);

                }

                // carStore is null-checked before calling isAvailable, so with no store every
                // slot falls through to the buy branch.
                if (garageActivity.carStore != null && garageActivity.carStore.isAvailable(carName)) {
                    // An available car swaps the price for the set label, and this overwrites any
                    // art chosen by the price and sale checks above.
                    priceButtons[i].setBackgroundResource(com.dralavia.carparking.R.drawable.buttons_get_garage);
                    priceButtons[i].setText(getString(com.dralavia.carparking.R.string.set_text));
                    if (font != null) {
                        priceButtons[i].setTypeface(font);
                    }

                    // The locale checks are not exclusive and run in order, so the last match sets
                    // the size. Matching is a case-sensitive substring test on the locale string.
                    // Example: ru_RU fails every contains check and takes the 8-based size through
                    // its RU country.
                    if (locale != null && locale.toString().contains(Locale.FRENCH.toString())) {
                        priceButtons[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, priceTxtBlueBtnSize);
                    }
                    if (locale != null && locale.getCountry().equals("RU")) {
                        priceButtons[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, priceTxtMintSize);
                    }
                    if (locale != null && (locale.toString().contains("es") || locale.toString().contains("de"))) {
                        priceButtons[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, priceTxtBlueBtnSize);
                    }
                    if (locale != null && (locale.toString().contains("pt"))) {
                        priceButtons[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, priceTxtBlueBtnSize);
                    }
                    if (locale != null && (locale.toString().contains("it"))) {
                        priceButtons[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, priceTxtBlueBtnSize);
                    }

                    // Right padding of 3% and bottom padding of 2% of the width move the label
                    // inside the button art. Example: width 1080 gives right 32 and bottom 21.
                    priceButtons[i].setPadding(0,0,(int)(screenWidth * 0.03f ), (int)(screenWidth * 0.02f ));
                    ContinueCarClickListener continueCarClickListener =
                            new ContinueCarClickListener(garageActivity, carName);

                    // Tapping an available car's button runs ContinueCarClickListener instead of
                    // the buy listener.
                    priceButtons[i].setOnClickListener(continueCarClickListener);
                } else {
                    // The buy path keeps whatever background the price or sale check chose, or the
                    // layout's own background when neither applied.
                    priceButtons[i].setVisibility(View.VISIBLE);
                    priceButtons[i].setTextColor(Color.BLACK);
                    priceButtons[i].setTypeface(digitFont);
                    // Right padding is 7.35% of the width, larger than in the available branch.
                    // Example: width 1080 gives 79.
                    priceButtons[i].setPadding(0,0,(int)(screenWidth* 0.0735f ), (int)(screenWidth * 0.02f ));

                    GarageCarClickListener garageCarClick =
                            new GarageCarClickListener(garageActivity, carName);
                    priceButtons[i].setOnClickListener(garageCarClick);
                }

                // The stats are whole numbers. The text views show them raw and the bars show them
                // scaled to tenths.
                int movesIndex1 = CarInfo2.getAcceleration(carName);
                int movesIndex2 = CarInfo2.getMaxSpeed(carName);

                // Acceleration is out of 15 and max speed out of 30, both scaled to tenths.
                // Example: acceleration 9 gives 6, which becomes index 5 after the decrement
                // below. The catalog's stats (acceleration 5 to 15, speed 10 to 30) give 3 to 10.
                int percent1Value = (movesIndex1 * 100) / 150;
                // Speed example: 21 gives 2100 / 300 = 7, which becomes index 6 after the
                // decrement. Integer division truncates, so acceleration 14 gives 9, not 9.33.
                int percent2Value = (movesIndex2 * 100) / 300;

                /* Convert to a zero-based drawable index */
                percent1Value -= 1;
                percent2Value -= 1;


                movesViews1[i].setText(String.valueOf(movesIndex1));
                movesViews2[i].setText(String.valueOf(movesIndex2));
                // Valid only when the scaled value was 1 to 10. Acceleration 1 gives index -1 and
                // acceleration 17 gives index 10, and either throws
                // ArrayIndexOutOfBoundsException, which the catch blocks below do not handle.
                percent1Views[i].setBackgroundResource(progressDrawableIds[percent1Value]);
                percent2Views[i].setBackgroundResource(progressDrawableIds[percent2Value]);


                String categoryValue = CarInfo2.getRating(carName);
                carCategoryViews[i].setText(categoryValue);
            }




            // The root layout is forced to that size so that the margins derived from it below line
            // up with its edges.
            final RelativeLayout rootLayout = mainLayout.findViewById(com.dralavia.carparking.R.id.rootLayout);
            // The cast requires rootLayout to sit inside a RelativeLayout in page_framgent.
            // Editing these fields in place is enough because the view has not been measured yet.
            RelativeLayout.LayoutParams rootLayoutParams = (RelativeLayout.LayoutParams) rootLayout.getLayoutParams();
            rootLayoutParams.height = (int) screenHeight;
            rootLayoutParams.width = (int) screenWidth;



            /*
             *  Set background by carType
             */
            switch (carType) {

                // Boats get their own background, off-road cars theirs, and every other type the
                // cars background, mirroring the list choice in the loop.
                case WATER:
                    rootLayout.setBackgroundResource(com.dralavia.carparking.R.drawable.garage_boats_bg);
                    break;
                case OFFROAD:
                    rootLayout.setBackgroundResource(com.dralavia.carparking.R.drawable.garage_offroad_bg);
                    break;
                default:
                    rootLayout.setBackgroundResource(com.dralavia.carparking.R.drawable.garage_cars_bg);
                    break;
            }


            /*
             * Setting car layout parameters
             */


            for (int i = 0; i < carImageViews.length; i++) {
                // Sizes are written into the existing params before first layout. Example with a
                // 1080 square: price button 196 by 132 (1080 / 5.49 = 196.7, then 196 / 1.48 =
                // 132.4), stat numbers 47 square and rating 57 square.
                priceButtons[i].getLayoutParams().width = (int)(screenWidth / 5.49f);
                priceButtons[i].getLayoutParams().height = (int)(priceButtons[i].getLayoutParams().width/1.48f);

                movesViews1[i].getLayoutParams().height = (int)(screenHeight / 22.88f);
                movesViews1[i].getLayoutParams().width = (int)(screenHeight / 22.88f);
                movesViews2[i].getLayoutParams().height = (int)(screenHeight / 22.88f);
                movesViews2[i].getLayoutParams().width = (int)(screenHeight / 22.88f);
                movesViews1[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, priceTxtMintSize);
                movesViews2[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, priceTxtMintSize);

                carCategoryViews[i].getLayoutParams().height = (int)(screenHeight / 18.72f);
                carCategoryViews[i].getLayoutParams().width = (int)(screenHeight / 18.72f);
                carCategoryViews[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, priceTxtMintSize);

                // Car height 1080 / 2.72 = 397 and width 397 * 0.498 = 197. The frame is slightly
                // larger, 412 by 209, so it shows around the car.
                carImageViews[i].getLayoutParams().height = (int) (screenHeight /2.72f );
                carImageViews[i].getLayoutParams().width = (int) (carImageViews[i].getLayoutParams().height * 0.498f);
                selectedBgViews[i].getLayoutParams().height = (int) (screenHeight / 2.62f);
                selectedBgViews[i].getLayoutParams().width = (int) (selectedBgViews[i].getLayoutParams().height * 0.509f);

                carShadowViews[i].getLayoutParams().height = (int) (screenHeight / 2.72f);
                // Shadow width is taken from the car image's height, which equals the shadow's own
                // height, so the car and shadow match in both size and shape.
                carShadowViews[i].getLayoutParams().width = (int) (carImageViews[i].getLayoutParams().height * 0.498f);
                // mutate gives this view its own drawable state, so the black SRC_ATOP tint and
                // alpha 150 of 255 turn only the shadow into a semi-transparent silhouette. The
                // car image, drawn from the same resource, keeps its colours. getBackground is
                // null if the car's drawable id was 0.
                carShadowViews[i].getBackground().mutate().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
                carShadowViews[i].getBackground().mutate().setAlpha(150);

                // Bar width 1080 / 8.58 = 125 and height 125 / 4.8 = 26. Both bars use the same
                // size.
                percent1Views[i].getLayoutParams().width = (int) (screenWidth/8.58f) ;
                percent1Views[i].getLayoutParams().height = (int) (percent1Views[i].getLayoutParams().width / 4.8f);
                percent2Views[i].getLayoutParams().width = (int) (screenWidth/8.58f) ;
                percent2Views[i].getLayoutParams().height = (int) (percent1Views[i].getLayoutParams().width / 4.8f);

            }


            // All offsets are divisors of the screen height, horizontal ones included, so the
            // layout scales with the height. Each is named by the row or column it places and the
            // view it places there.
            float rightColumnShadowShift = (screenHeight / 34.3f);
            float rightColumnCarShift = (screenHeight / 31.6f);
            // Example at height 1080: topRowCarTop is 39 and bottomRowCarTop is 642, so the two
            // rows of cars start about 600 pixels apart.
            float topRowCarTop = (screenHeight/27.4f);
            float leftColumnSelectedLeft = (screenHeight / 20.6f);
            float leftColumnCarLeft = (screenHeight/17.9f);
            float leftColumnShadowLeft = (screenHeight/13.73f);
            float topRowMoves1Top = (screenHeight/11.77f);
            float topRowPercent1Top = (screenHeight/10.3f);
            float topRowMoves2Top = (screenHeight/6.64f);
            float topRowPercent2Top = (screenHeight/6.14f);
            float topRowCategoryTop = (screenHeight/4.62f);
            float topRowPriceTop = (screenHeight/3.58f);

            // The right-column values are much larger than the left-column ones because they are
            // measured from the same left edge of the page.
            float rightColumnCarLeft = (screenHeight/2.009f);
            float rightColumnShadowLeft = (screenHeight/1.94f);
            float leftColumnCategoryLeft = (screenHeight/2.43f);
            float rightColumnSelectedLeft = (screenHeight/1.91f);
            float bottomRowCarTop =(screenHeight/1.68f);
            float leftColumnPriceLeft = (screenHeight/3.34f);
            float bottomRowMoves1Top = (screenHeight/1.59f);
            float leftColumnMovesLeft = (screenHeight/2.38f);
            float bottomRowPercent1Top = (screenHeight/1.56f);
            float leftColumnPercentLeft = (screenHeight/2.88f);
            float bottomRowMoves2Top = (screenHeight/1.43f);
            float bottomRowPercent2Top = (screenHeight/1.41f);
            // Example at height 1080: the left price sits at 323 and the right at 843. With a
            // 196-wide button, the right one ends at 1039, inside the 1080 page.
            float rightColumnPriceLeft =(screenHeight/1.28f);
            float rightColumnPercentLeft = (screenHeight/1.21533f);
            float bottomRowPriceTop = (screenHeight/1.21176f);
            float bottomRowCategoryTop = (screenHeight/1.31f);
            float rightColumnMovesLeft = (screenHeight/1.11653f);
            float rightColumnCategoryLeft = (screenHeight/1.13186f);


            // Each slot falls into exactly one row block and one column block: i of 0 and 1 is the
            // top row, 2 and 3 the bottom, 0 and 2 the left column, 1 and 3 the right. The casts
            // require every slot view to sit directly in a RelativeLayout.
            for(int i = 0; i<carImageViews.length; i++) {


                if(i==0 || i==1) {
                    ((RelativeLayout.LayoutParams)selectedBgViews[i].getLayoutParams()).topMargin = (int)topRowCarTop;
                    ((RelativeLayout.LayoutParams)carImageViews[i].getLayoutParams()).topMargin = (int)topRowCarTop;
                    ((RelativeLayout.LayoutParams)carShadowViews[i].getLayoutParams()).topMargin = (int)topRowCarTop;

                    ((RelativeLayout.LayoutParams)percent1Views[i].getLayoutParams()).topMargin = (int)topRowPercent1Top;
                    ((RelativeLayout.LayoutParams)percent2Views[i].getLayoutParams()).topMargin = (int)topRowPercent2Top;

                    ((RelativeLayout.LayoutParams)movesViews1[i].getLayoutParams()).topMargin = (int)topRowMoves1Top;
                    ((RelativeLayout.LayoutParams)movesViews2[i].getLayoutParams()).topMargin = (int)topRowMoves2Top;

                    ((RelativeLayout.LayoutParams)priceButtons[i].getLayoutParams()).topMargin = (int)topRowPriceTop;
                    ((RelativeLayout.LayoutParams)carCategoryViews[i].getLayoutParams()).topMargin = (int)topRowCategoryTop;
                }

                if(i==2 || i==3) {

                    ((RelativeLayout.LayoutParams)selectedBgViews[i].getLayoutParams()).topMargin = (int)bottomRowCarTop;
                    ((RelativeLayout.LayoutParams)carImageViews[i].getLayoutParams()).topMargin = (int)bottomRowCarTop;
                    ((RelativeLayout.LayoutParams)carShadowViews[i].getLayoutParams()).topMargin = (int)bottomRowCarTop;

                    ((RelativeLayout.LayoutParams)percent1Views[i].getLayoutParams()).topMargin = (int)bottomRowPercent1Top;
                    ((RelativeLayout.LayoutParams)percent2Views[i].getLayoutParams()).topMargin = (int)bottomRowPercent2Top;


                    ((RelativeLayout.LayoutParams)movesViews1[i].getLayoutParams()).topMargin = (int)bottomRowMoves1Top;
                    ((RelativeLayout.LayoutParams)movesViews2[i].getLayoutParams()).topMargin = (int)bottomRowMoves2Top;

                    ((RelativeLayout.LayoutParams)priceButtons[i].getLayoutParams()).topMargin = (int)bottomRowPriceTop;
                    ((RelativeLayout.LayoutParams)carCategoryViews[i].getLayoutParams()).topMargin = (int)bottomRowCategoryTop;
                }

                if(i==0 || i==2) {
                    ((RelativeLayout.LayoutParams)selectedBgViews[i].getLayoutParams()).leftMargin = (int)leftColumnSelectedLeft;
                    ((RelativeLayout.LayoutParams)carImageViews[i].getLayoutParams()).leftMargin = (int)leftColumnCarLeft;
                    ((RelativeLayout.LayoutParams)carShadowViews[i].getLayoutParams()).leftMargin = (int)leftColumnShadowLeft;


                    ((RelativeLayout.LayoutParams)percent1Views[i].getLayoutParams()).leftMargin = (int)leftColumnPercentLeft;
                    ((RelativeLayout.LayoutParams)percent2Views[i].getLayoutParams()).leftMargin = (int)leftColumnPercentLeft;

                    ((RelativeLayout.LayoutParams)movesViews1[i].getLayoutParams()).leftMargin = (int)leftColumnMovesLeft;
                    ((RelativeLayout.LayoutParams)movesViews2[i].getLayoutParams()).leftMargin = (int)leftColumnMovesLeft;

                    ((RelativeLayout.LayoutParams)priceButtons[i].getLayoutParams()).leftMargin = (int)leftColumnPriceLeft;

                    ((RelativeLayout.LayoutParams)carCategoryViews[i].getLayoutParams()).leftMargin = (int)leftColumnCategoryLeft;

                }

                // The car and shadow shifts are added before the int cast, so their fractions
                // combine. Example at height 1080: 537.58 + 34.18 gives a car margin of 571.
                if(i==1 || i==3) {

                    ((RelativeLayout.LayoutParams)selectedBgViews[i].getLayoutParams()).leftMargin = (int)rightColumnSelectedLeft;
                    ((RelativeLayout.LayoutParams)carImageViews[i].getLayoutParams()).leftMargin = (int)(rightColumnCarLeft + rightColumnCarShift);
                    ((RelativeLayout.LayoutParams)carShadowViews[i].getLayoutParams()).leftMargin = (int)(rightColumnShadowLeft + rightColumnShadowShift);

                    ((RelativeLayout.LayoutParams)percent1Views[i].getLayoutParams()).leftMargin = (int)rightColumnPercentLeft;
                    ((RelativeLayout.LayoutParams)percent2Views[i].getLayoutParams()).leftMargin = (int)rightColumnPercentLeft;

                    ((RelativeLayout.LayoutParams)movesViews1[i].getLayoutParams()).leftMargin = (int)rightColumnMovesLeft;
                    ((RelativeLayout.LayoutParams)movesViews2[i].getLayoutParams()).leftMargin = (int)rightColumnMovesLeft;

                    ((RelativeLayout.LayoutParams)priceButtons[i].getLayoutParams()).leftMargin = (int)rightColumnPriceLeft;

                    ((RelativeLayout.LayoutParams)carCategoryViews[i].getLayoutParams()).leftMargin = (int)rightColumnCategoryLeft;

                }

            }


            // This runs after all slot setup, so on page 6 it overwrites the price art, text and
            // listener that the loop gave slots 1 to 3, while slot 0 keeps its loop setup. Only
            // page is checked, not carType.
            switch (page) {
                case 6:



                    // All three buttons start as market buttons, and each unlocked slot then swaps
                    // in its own listener below.
                    priceButtons[1].setBackgroundResource(com.dralavia.carparking.R.drawable.buttons_get_garage);
                    priceButtons[2].setBackgroundResource(com.dralavia.carparking.R.drawable.buttons_get_garage);
                    priceButtons[3].setBackgroundResource(com.dralavia.carparking.R.drawable.buttons_get_garage);

                    GarageMarketClickListener marketClickListener = new GarageMarketClickListener(this,garageActivity);

                    FireCarClickListener fireCar = new FireCarClickListener(garageActivity);
                    BlueCarClickListener blueCar = new BlueCarClickListener(garageActivity);
                    GarageRadioCarClickListener radioCar = new GarageRadioCarClickListener(garageActivity);

                    priceButtons[1].setOnClickListener(marketClickListener);
                    priceButtons[2].setOnClickListener(marketClickListener);
                    priceButtons[3].setOnClickListener(marketClickListener);



                    // These buttons show word labels, so they take the text font rather than
                    // digitFont.
                    if (font != null) {
                        priceButtons[1].setTypeface(font);
                        priceButtons[2].setTypeface(font);
                        priceButtons[3].setTypeface(font);
                    }

                    // Same ordered locale sizing as the loop's available branch, where the last
                    // match wins.
                    if (locale != null && locale.toString().contains(Locale.FRENCH.toString())) {
                        priceButtons[1].setTextSize(TypedValue.COMPLEX_UNIT_DIP, priceTxtBlueBtnSize);
                        priceButtons[2].setTextSize(TypedValue.COMPLEX_UNIT_DIP, priceTxtBlueBtnSize);
                        priceButtons[3].setTextSize(TypedValue.COMPLEX_UNIT_DIP, priceTxtBlueBtnSize);
                    }
                    if (locale != null && locale.getCountry().equals("RU")) {
                        priceButtons[1].setTextSize(TypedValue.COMPLEX_UNIT_DIP, priceTxtMintSize);
                        priceButtons[2].setTextSize(TypedValue.COMPLEX_UNIT_DIP, priceTxtMintSize);
                        priceButtons[3].setTextSize(TypedValue.COMPLEX_UNIT_DIP, priceTxtMintSize);
                    }
                    if (locale != null && (locale.toString().contains("es") || locale.toString().contains("de"))) {
                        priceButtons[1].setTextSize(TypedValue.COMPLEX_UNIT_DIP, priceTxtBlueBtnSize);
                        priceButtons[2].setTextSize(TypedValue.COMPLEX_UNIT_DIP, priceTxtBlueBtnSize);
                        priceButtons[3].setTextSize(TypedValue.COMPLEX_UNIT_DIP, priceTxtBlueBtnSize);
                    }
                    if (locale != null && (locale.toString().contains("pt"))) {
                        priceButtons[1].setTextSize(TypedValue.COMPLEX_UNIT_DIP, priceTxtBlueBtnSize);
                        priceButtons[2].setTextSize(TypedValue.COMPLEX_UNIT_DIP, priceTxtBlueBtnSize);
                        priceButtons[3].setTextSize(TypedValue.COMPLEX_UNIT_DIP, priceTxtBlueBtnSize);
                    }
                    if (locale != null && (locale.toString().contains("it"))) {
                        priceButtons[1].setTextSize(TypedValue.COMPLEX_UNIT_DIP, priceTxtBlueBtnSize);
                        priceButtons[2].setTextSize(TypedValue.COMPLEX_UNIT_DIP, priceTxtBlueBtnSize);
                        priceButtons[3].setTextSize(TypedValue.COMPLEX_UNIT_DIP, priceTxtBlueBtnSize);
                    }


                    // Same padding as the loop's available branch: 3% right and 2% bottom.
                    priceButtons[1].setPadding(0,0,(int)(screenWidth * 0.03f ), (int)(screenWidth * 0.02f ));
                    priceButtons[2].setPadding(0,0,(int)(screenWidth * 0.03f ), (int)(screenWidth * 0.02f ));
                    priceButtons[3].setPadding(0,0,(int)(screenWidth * 0.03f ), (int)(screenWidth * 0.02f ));


                    // When super is locked, slots 2 and 3 show placeholder art with no shadow, and
                    // their car and stat taps are cleared so only the price button, which opens
                    // the market, responds.
                    if (superUnlocked) {

                        // Unlocked super slots replace the market listener with their own car
                        // listeners. Their car image and stat taps keep the info listener from the
                        // loop.
                        priceButtons[2].setOnClickListener(fireCar);
                        priceButtons[3].setOnClickListener(radioCar);
                        priceButtons[2].setText(getString(com.dralavia.carparking.R.string.set_text));
                        priceButtons[3].setText(getString(com.dralavia.carparking.R.string.set_text));
                    } else {
                        carImageViews[2].setBackgroundResource(com.dralavia.carparking.R.drawable.dream_car_super_01);
                        carImageViews[3].setBackgroundResource(com.dralavia.carparking.R.drawable.dream_car_super_02);
                        carShadowViews[2].setVisibility(View.INVISIBLE);
                        carShadowViews[3].setVisibility(View.INVISIBLE);

                        carImageViews[2].setOnClickListener(null);
                        movesViews1[2].setOnClickListener(null);
                        movesViews2[2].setOnClickListener(null);
                        percent1Views[2].setOnClickListener(null);
                        percent2Views[2].setOnClickListener(null);
                        carCategoryViews[2].setOnClickListener(null);

                        carImageViews[3].setOnClickListener(null);
                        movesViews1[3].setOnClickListener(null);
                        movesViews2[3].setOnClickListener(null);
                        percent1Views[3].setOnClickListener(null);
                        percent2Views[3].setOnClickListener(null);
                        carCategoryViews[3].setOnClickListener(null);

                        priceButtons[2].setText(getString(com.dralavia.carparking.R.string.get_text));
                        priceButtons[3].setText(getString(com.dralavia.carparking.R.string.get_text));
                    }

                    // Starter works like super but for slot 1 alone. When locked, its price button
                    // keeps the market listener set above, and its other taps are cleared.
                    if (starterUnlocked) {
                        priceButtons[1].setText(getString(com.dralavia.carparking.R.string.set_text));
                        priceButtons[1].setOnClickListener(blueCar);
                    } else {
                        carImageViews[1].setBackgroundResource(com.dralavia.carparking.R.drawable.dream_car_starter);
                        carShadowViews[1].setVisibility(View.INVISIBLE);
                        priceButtons[1].setText(getString(com.dralavia.carparking.R.string.get_text));
                        carImageViews[1].setOnClickListener(null);
                        movesViews1[1].setOnClickListener(null);
                        movesViews2[1].setOnClickListener(null);
                        percent1Views[1].setOnClickListener(null);
                        percent2Views[1].setOnClickListener(null);
                        carCategoryViews[1].setOnClickListener(null);
                    }
                    break;
                default:
                    break;
            }
            return mainLayout;
        }catch(OutOfMemoryError e){
            // Running out of memory while inflating or decoding images finishes the whole host
            // activity and yields no view. Exceptions other than the two caught here propagate to
            // the caller.
            if(getActivity()!=null){
                getActivity().finish();
            }
            return null;
        }catch (InflateException e) {
            // A failed inflation is handled the same way, by finishing the activity and returning
            // null.
            if(getActivity()!=null){
                getActivity().finish();
            }
            return null;
        }
    }


    /**
     * Required by AdapterView.OnItemClickListener. Item clicks do nothing here, since every slot
     * view has its own click listener.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
