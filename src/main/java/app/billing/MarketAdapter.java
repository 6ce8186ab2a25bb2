/*
 * Supplies the rows of a list of purchasable items, each showing a count image, a product image
 * and a price button. Three static tables, kept in the same index order, hold the full catalogue.
 * applyPurchases copies them into per-instance lists and drops the pack rows that shared
 * preferences mark as bought, and getCount and getView then read only those copies. getView sizes
 * every row from the screen dimensions, makes the last two rows taller, and hands the ad row's
 * button to the hosting MarketActivity.
 */
package app.billing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dralavia.carparking.R;
import com.dralavia.carparking.billing.MarketActivity;

import app.util.SizeUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class MarketAdapter extends BaseAdapter {
	public final LayoutInflater inflater;
	public final Activity activity;
	public final int itemWidth;
	public final float textSize;
	public final Typeface timerFont;
	/**
	 * Per-instance copy of prices with the bought packs removed; getCount, getView and row
	 * positions all refer to this list, not to the static table.
	 */
	public ArrayList<String> itemPrices;
	/**
	 * Full catalogue prices, where entry i here, in countIcons and in imageIcons describes one
	 * product. applyPurchases treats index 9 as the super pack and index 8 as the starter pack, so
	 * new products must be inserted before them.
	 */
	public static final ArrayList<String> prices = new ArrayList<String>();
	public ArrayList<Integer> itemCounts;
	public static final ArrayList<Integer> countIcons = new ArrayList<Integer>();
	public ArrayList<Integer> itemImages;
	public static final ArrayList<Integer> imageIcons = new ArrayList<Integer>();
	/**
	 * Row position, counted in the trimmed lists, whose price button becomes the rewarded-ad
	 * button. Only entries after it are ever removed, so it keeps pointing at the same entry after
	 * trimming.
	 */
	public static int adItemIndex = 4;
	/**
	 * Reloaded from shared preferences on every applyPurchases call.
	 */
	public boolean superPackBought, starterPackBought;
	
	static {
		countIcons.add(R.drawable.market_oil_count_100);
		countIcons.add(R.drawable.market_oil_count_250);
		countIcons.add(R.drawable.market_oil_count_1000);
		countIcons.add(R.drawable.market_oil_count_2500);
		countIcons.add(R.drawable.market_diamonds_count_10);
		countIcons.add(R.drawable.market_diamonds_count_25);
		countIcons.add(R.drawable.market_diamonds_count_100);
		countIcons.add(R.drawable.market_diamonds_count_250);
		countIcons.add(R.drawable.market_starter_count);
		countIcons.add(R.drawable.market_super_count);
		
		imageIcons.add(R.drawable.market_oil_image_100);
		imageIcons.add(R.drawable.market_oil_image_250);
		imageIcons.add(R.drawable.market_oil_image_1000);
		imageIcons.add(R.drawable.market_oil_image_2500);
		imageIcons.add(R.drawable.market_diamonds_image_10);
		imageIcons.add(R.drawable.market_diamonds_image_25);
		imageIcons.add(R.drawable.market_diamonds_image_100);
		imageIcons.add(R.drawable.market_diamonds_image_250);
		imageIcons.add(R.drawable.market_starter_image);
		imageIcons.add(R.drawable.market_super_image);
		
		prices.add("0.99$");
		prices.add("1.99$");
		prices.add("4.99$");
		prices.add("9.99$");
		prices.add("");
		prices.add("1.99$");
		prices.add("4.99$");
		prices.add("9.99$");
		prices.add("2.99$");
		prices.add("19.99$");
	}
	
	/**
	 * Measures the screen and loads the price font once, then builds the row lists. The lists must
	 * exist before the adapter is attached, because getCount reads itemPrices.size() without a
	 * null check.
	 */
	public MarketAdapter(Activity activity) {
		this.activity = activity;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		itemWidth = SizeUtil.getScreenWidth();
		textSize = SizeUtil.scaleByScreenSize(activity.getWindowManager(), 20);
		timerFont = Typeface.createFromAsset(activity.getAssets(), "fonts/fontfortimer.ttf");
		applyPurchases(activity);
	}
	
	// Rebuilds the item lists and drops the pack entries that were already bought.
	public void applyPurchases(Activity activity) {
		// Copies are taken so the removals below never touch the static tables, and each call
		// starts again from the full ten-entry catalogue.
		itemPrices = new ArrayList<>(prices);
		itemImages = new ArrayList<>(imageIcons);
		itemCounts = new ArrayList<>(countIcons);
		SharedPreferences pref = activity.getSharedPreferences("com.dralavia.carparking.utils.SHARED_PREF_NAME", Context.MODE_PRIVATE);
		starterPackBought = pref.getBoolean("com.dralavia.carparking.PACKAGE_STARTER_WAS_BOUGHT", false);
		superPackBought = pref.getBoolean("com.dralavia.carparking.PACKAGE_SUPER_WAS_BOUGHT", false);
		// The super pack is removed first because it is the last entry. Removing it from all three
		// lists together keeps them index-aligned.
		if (superPackBought) {
			System.out.println("MarketItems itemPricesSize = " + itemPrices.size());
			itemPrices.remove(itemPrices.size() - 1);
			itemCounts.remove(itemCounts.size() - 1);
			
			itemImages.remove(itemImages.size() - 1);
			System.out.println("MarketItems itemPricesSize = " + itemPrices.size());
			System.out.println("MarketItems isSuperPackBought");
		}
		if (starterPackBought) {
			System.out.println("MarketItems isStarterPackBought");
			System.out.println("MarketItems itemPricesSize = " + itemPrices.size());
			// If the super entry is already gone, the starter entry is last; otherwise it sits
			// just before the super entry. Example: starter only leaves 9 rows with super at
			// position 8, and both bought leaves 8 rows.
			if (superPackBought) {
				System.out.println("MarketItems isSuperPackBought");
				itemPrices.remove(itemPrices.size() - 1);
				itemCounts.remove(itemCounts.size() - 1);
				itemImages.remove(itemImages.size() - 1);
			} else {
				System.out.println("MarketItems else");
				itemPrices.remove(itemPrices.size() - 2);
				itemCounts.remove(itemCounts.size() - 2);
				itemImages.remove(itemImages.size() - 2);
			}
			System.out.println("MarketItems itemPricesSize = " + itemPrices.size());
		}
		System.out.println("MarketItems itemPrices = " + Arrays.toString(itemPrices.toArray()));
	}
	
	@Override
	
	public int getCount() {
		System.out.println("MarketItems return count = " + itemPrices.size());
		return itemPrices.size();
	}
	
	@Override
	public Object getItem(int position) {
		return position;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@SuppressLint("ViewHolder")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is not reused, which the lint
		// suppression above covers.
		View rowView = inflater.inflate(R.layout.market_listview_item, parent, false);
		ImageView itemBackground = rowView.findViewById(R.id.itemBackground);
		ImageView itemCount = rowView.findViewById(R.id.itemCount);
		itemCount.setBackgroundResource(itemCounts.get(position));
		
		ImageView itemImage = rowView.findViewById(R.id.itemImage);
		itemImage.setBackgroundResource(itemImages.get(position));
		
		Button itemPrice = rowView.findViewById(R.id.itemPrice);
		itemPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		itemPrice.setBackgroundResource(R.drawable.buttons_custom);
		// The ad row replaces the default button background and stores the button on the activity,
		// which then loads a rewarded ad each time this row is rebuilt. The cast throws
		// ClassCastException if the activity is not a MarketActivity once this row is drawn.
		if (position == adItemIndex) {
			itemPrice.setBackgroundResource(R.drawable.diamond_by_ads_button);
            ((MarketActivity) activity).watchAdButton = itemPrice;
            ((MarketActivity) activity).loadRewardedAd();
		}
		
		if (itemPrices != null)
			itemPrice.setText(itemPrices.get(position));
		
		itemPrice.setTypeface(timerFont);
		
		// Base row height is a fixed fraction of the screen height; for example, a 1944 px tall
		// screen gives 400.
		int height = (int) (SizeUtil.getScreenHeight() / 4.86f);
		
		RelativeLayout imageBackground = rowView.findViewById(R.id.background);
		
		// The last two rows are drawn taller.
		boolean isDoubleItem = itemCounts != null && (position == itemCounts.size() - 1 || position == itemCounts.size() - 2);
		// The compound assignment truncates back to int, so 400 becomes 520. After trimming, the
		// taller rows are whichever entries remain last, for example the last two diamond rows
		// once both packs are bought.
		if (isDoubleItem) {
			height *= 1.3f;
		}
		
		// The row root is sized directly because it sits in an AbsListView; requestLayout makes
		// the new width and height take effect.
		AbsListView.LayoutParams background = (AbsListView.LayoutParams)imageBackground.getLayoutParams();
		background.width = itemWidth;
		background.height = height;
		imageBackground.requestLayout();
		
		RelativeLayout.LayoutParams background1 = (RelativeLayout.LayoutParams)itemBackground.getLayoutParams();
		// The background strip gets just under half the row height, so 400 becomes 192.
		background1.height = (int) (height / 2.08f);
		
		RelativeLayout.LayoutParams count = (RelativeLayout.LayoutParams)itemCount.getLayoutParams();
		RelativeLayout.LayoutParams image = (RelativeLayout.LayoutParams)itemImage.getLayoutParams();
		// Taller rows also get wider count and product images. The image height follows its width,
		// so each row kind keeps a fixed aspect.
		if (isDoubleItem) {
			count.width = (int) (SizeUtil.getScreenWidth() / 3.5f);
			image.width = (int) (SizeUtil.getScreenWidth() / 2.05f);
			image.height = (int) (image.width / 1.007f);
		} else {
			count.width = (int) (SizeUtil.getScreenWidth() / 4.18f);
			image.width = (int) (SizeUtil.getScreenWidth() / 2.4f);
			image.height = (int) (image.width / 1.27f);
		}
		// Count height follows its width. Both the count and the price button sit a fifth of the
		// row height above the bottom, which is 80 px for a 400 px row.
		count.height = (int) (count.width * 1.22f);
		count.bottomMargin = height / 5;
		image.bottomMargin = height / 35;
		
		RelativeLayout.LayoutParams imgLPrice = (RelativeLayout.LayoutParams) itemPrice.getLayoutParams();
		// Button width is a fraction of the row width: 197 px on a 1080 px screen, and 106 px tall
		// after dividing by 1.85.
		imgLPrice.width = (int) (itemWidth / 5.46f);
		imgLPrice.height = (int) (imgLPrice.width / 1.85f);
		imgLPrice.bottomMargin = count.bottomMargin;
		imgLPrice.rightMargin = (int) (height / 7.5f);
		// The listener receives the row index in the trimmed lists. After the starter pack is
		// removed, that index no longer matches the same entry's index in the static tables.
		itemPrice.setOnClickListener(new PurchaseClickListener(this, position));
		
		return rowView;
	}
}
