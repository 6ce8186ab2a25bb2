/*
 * Runs the in-game market screen. It shows the wallet's oil and diamond counts, lists items
 * through a MarketAdapter, and sizes its top bar from the screen height. It loads a rewarded video
 * ad and, in purchaseProduct, builds billing flow parameters for one product so it can request a
 * buy intent and start ProxyBillingActivity with it. MarketListener callbacks later reapply
 * purchases to the list or rewrite the counters from Wallet. onCreate must run first, because it
 * creates the billingManager, itemsAdapter and the text views that the other methods use.
 */
package com.dralavia.carparking.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dralavia.carparking.R;

import app.carparking.listeners.Wallet;
import app.movement.AnimationManager;
import app.billing.BillingManager;
import app.billing.CloseClickListener;
import app.billing.MarketAdapter;
import app.billing.MarketListener;
import app.util.SizeUtil;

import d.a.a.a.d_2;
import d.a.a.a.g_2;
import d.a.a.a.o;
import d.a.a.a.y;
import d.b.b.c.a.l;
import d.b.b.c.h.g.i;
import d.b.b.c.h.g.q;
import d.b.b.c.h.g.s;
import d.b.d.n.j.l.b0;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class MarketActivity extends FragmentActivity implements MarketListener {
	/**
	 * Created in onCreate; onDismiss reapplies purchases to it and redraws the list.
	 */
	public MarketAdapter itemsAdapter;
	public boolean isInitialized = false;
	public TextView oilCountView, diamondsView;
	/**
	 * Built in onCreate with this activity; purchaseProduct reads its activity and the static
	 * product and client fields of BillingManager.
	 */
	public BillingManager billingManager;
	public Button watchAdButton;
	/**
	 * Holds the object delivered to the load callback in loadRewardedAd; it stays null until a
	 * load delivers one.
	 */
	public d.b.b.c.a.f0.b_2 rewardedAd;
	public FirebaseAnalytics analytics;


	public enum CameFromScreen {
		GARAGE, GAMEPLAY, MAP
	}

	/**
	 * Read from the launching intent's "extra_came_from" extra in onCreate and used there to
	 * choose the list's starting row.
	 */
	public CameFromScreen cameFrom;

	/**
	 * Starts an ad load with an empty request for the ad unit id in string resources; the result
	 * arrives later through the anonymous callback.
	 */
	public final void loadRewardedAd() {
		d.b.b.c.a.f_2 adRequest = new d.b.b.c.a.f_2(new d.b.b.c.a.f_2.a());
		d.b.b.c.a.f0.b_2.b(this, getString(R.string.video_ad_unit_id), adRequest, new d.b.b.c.a.f0.c_2() {
			@Override
			public void b(Object obj) {
				// Each delivered object replaces any earlier one, and the watch-ad button changes
				// its background only if the button has been assigned.
				rewardedAd = (d.b.b.c.a.f0.b_2) obj;
				if (watchAdButton != null) {
					watchAdButton.setBackgroundResource(R.drawable.diamond_by_ads_button);
				}
			}

			// The failure callback leaves rewardedAd and the button as they were.
			@Override
			public void a(l loadAdError) {
			}
		});

	}

	/**
	 * @param productId index into the in-app product ids
	 */
	public void purchaseProduct(int productId) {
		d.a.a.a.j productDetails;
		d.a.a.a.f_2.a productDetailsParams;
		d.a.a.a.f_2 billingFlowParams;

		// All billing calls below go through this instance and the static fields of
		// BillingManager.
		BillingManager manager = this.billingManager;

		if (BillingManager.productDetailsById == null) {
			manager.queryProductDetails();
		}

		// productId indexes BillingManager.inAppSkus, and that id is the key into
		// productDetailsById. When no details are stored for the id, the whole block is skipped
		// and nothing happens.
		productDetails = BillingManager.productDetailsById.get(BillingManager.inAppSkus[productId]);

		if (productDetails != null) {
			d.a.a.a.f_2.a[] paramsArray = new d.a.a.a.f_2.a[1];
			d.a.a.a.f_2.a.a_2 paramsBuilder = new d.a.a.a.f_2.a.a_2();
			// The offer token comes from productDetails.a() when that is non-null; otherwise b
			// stays unset and the requireNonNull below throws with the offer-token message.
			paramsBuilder.a = productDetails;
			if (productDetails.a() != null) {
				paramsBuilder.b = productDetails.a().a;
			}
			Objects.requireNonNull(paramsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
			Objects.requireNonNull(paramsBuilder.b, "offerToken is required for constructing ProductDetailsParams.");
			paramsArray[0] = new d.a.a.a.f_2.a(paramsBuilder);
			b0 productDetailsParamsList = new b0<>(Arrays.asList(paramsArray));

			ArrayList<d.a.a.a.f_2.a> paramsList = new ArrayList<>(productDetailsParamsList);

			boolean isEmpty = paramsList.isEmpty();
			if (isEmpty) {
				throw new IllegalArgumentException("Details of the products must be provided.");
			}

			d.a.a.a.f_2.a productDetailsParams2 = paramsList.get(0);
			// Every entry must be non-null and share the first entry's d_4 type, unless it is
			// "play_pass_subs". With the single entry built here, only index 0 is checked, so the
			// loop passes.
			for (int index = 0; index < paramsList.size(); ++index) {
				productDetailsParams = paramsList.get(index);
				if (productDetailsParams == null) {
					throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
				}

				if (index != 0
						&& !productDetailsParams.a.d_4.equals(productDetailsParams2.a.d_4)
						&& !productDetailsParams.a.d_4.equals("play_pass_subs")) {
					throw new IllegalArgumentException("All products should have same ProductType.");
				}
			}

			// Each entry's b() must equal the first entry's, unless either entry is
			// "play_pass_subs".
			String packageName = productDetailsParams2.a.b();
			for (d.a.a.a.f_2.a paramsToCheck : paramsList) {
				if (!productDetailsParams2.a.d_4.equals("play_pass_subs")
						&& !paramsToCheck.a.d_4.equals("play_pass_subs")
						&& !packageName.equals(paramsToCheck.a.b())) {
					throw new IllegalArgumentException("All products must have the same package name.");
				}
			}

			billingFlowParams = new d.a.a.a.f_2();
			// a is true when the first product's b() is non-empty. The support check further down
			// uses this flag to decide whether the purchase needs extra parameters.
			billingFlowParams.a = !isEmpty && !paramsList.get(0).a.b().isEmpty();
			billingFlowParams.b = null;
			billingFlowParams.c = null;
			int hasOldSkuInfo = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;

			boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
			if (hasOldSkuInfo != 0 && hasExternalTransactionId) {
				throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
			}

			d.a.a.a.f_2.b_2 paramsObj2 = new d.a.a.a.f_2.b_2();
			paramsObj2.a = null;
			paramsObj2.b = 0;
			billingFlowParams.d = paramsObj2;
			// f is left empty here, so detailsList below is empty and skuDetailsToUse is always
			// null.
			billingFlowParams.f = new ArrayList<>();
			billingFlowParams.g = false;
			billingFlowParams.e = s.q(paramsList);

			// Without a client nothing is launched and no result is passed on.
			d.a.a.a.c_2 billingClient = BillingManager.billingClient;
			if (billingClient != null) {
				Activity activity = manager.activity;
				d_2 clientImpl = (d_2) billingClient;

				// When clientImpl.b() is false, the only action is handing y.i to clientImpl.d.
				if (!clientImpl.b()) {
					clientImpl.d(y.i);
				} else {

					ArrayList<SkuDetails> detailsList = new ArrayList<>();
					detailsList.addAll(billingFlowParams.f);
					s productDetailsParamsList2 = billingFlowParams.e;

					Iterator<SkuDetails> detailsIterator = detailsList.iterator();
					SkuDetails skuDetailsToUse = detailsIterator.hasNext() ? detailsIterator.next() : null;

					// The first entry of e supplies the product id and type for the request.
					q paramsIterator = (q) productDetailsParamsList2.iterator();
					d.a.a.a.f_2.a productDetailsParams3 = (d.a.a.a.f_2.a) (paramsIterator.hasNext() ? paramsIterator.next() : null);

					// purchases through SkuDetails are not handled here
					if (skuDetailsToUse != null) {
						throw null;
					}

					productDetails = productDetailsParams3.a;
					String skuToUse = productDetails.c;
					String skuTypeToUse = productDetails.d_4;
					// These checks run in order: subscriptions need h, extra parameters need j,
					// several items need n, and ProductDetails needs o. The first failing check
					// hands its y constant to clientImpl.d and ends the call without a future.
					if (skuTypeToUse.equals("subs") && !clientImpl.h) {
						i.f("BillingClient", "Current client doesn't support subscriptions.");
						clientImpl.d(y.k);
					} else if ((billingFlowParams.b == null && billingFlowParams.c == null && billingFlowParams.d.b == 0
							&& !billingFlowParams.a && !billingFlowParams.g ? 0 : 1) != 0
							&& !clientImpl.j) {
						i.f("BillingClient", "Current client doesn't support extra params for buy intent.");
						clientImpl.d(y.e);
					} else if (detailsList.size() > 1 && !clientImpl.n) {
						i.f("BillingClient", "Current client doesn't support multi-item purchases.");
						clientImpl.d(y.m);
					} else if (!productDetailsParamsList2.isEmpty() && !clientImpl.o) {
						i.f("BillingClient", "Current client doesn't support purchases with ProductDetails.");
						clientImpl.d(y.o);
					} else {
						Future future;
						// With j set, a request bundle is built and sent through o. Otherwise a
						// plain p task is sent with only the product id and type.
						if (clientImpl.j) {
							boolean enablePendingPurchases = clientImpl.k;
							boolean enablePendingPurchasesForOneTimeProducts = clientImpl.p;
							boolean enableAlternativeBilling = clientImpl.q;
							String libraryVersion = clientImpl.b;
							int billingLogValue = i.a;
							Bundle extraParamsBundle = new Bundle();
							extraParamsBundle.putString("playBillingLibraryVersion", libraryVersion);
							// With d.b set to 0 above, no prorationMode key is added.
							int prorationMode = billingFlowParams.d.b;
							if (prorationMode != 0) {
								extraParamsBundle.putInt("prorationMode", prorationMode);
							}

							if (!TextUtils.isEmpty(billingFlowParams.b)) {
								extraParamsBundle.putString("accountId", billingFlowParams.b);
							}

							if (!TextUtils.isEmpty(billingFlowParams.c)) {
								extraParamsBundle.putString("obfuscatedProfileId", billingFlowParams.c);
							}

							if (billingFlowParams.g) {
								extraParamsBundle.putBoolean("isOfferPersonalizedByDeveloper", true);
							}

							if (!TextUtils.isEmpty(null)) {
								extraParamsBundle.putStringArrayList("skusToReplace",
										new ArrayList<>(Arrays.asList(new String[]{null})));
							}

							if (!TextUtils.isEmpty(billingFlowParams.d.a)) {
								extraParamsBundle.putString("oldSkuPurchaseToken", billingFlowParams.d.a);
							}

							if (!TextUtils.isEmpty(null)) {
								extraParamsBundle.putString("oldSkuPurchaseId", null);
							}

							if (!TextUtils.isEmpty(null)) {
								extraParamsBundle.putString("originalExternalTransactionId", null);
							}

							if (!TextUtils.isEmpty(null)) {
								extraParamsBundle.putString("paymentsPurchaseParams", null);
							}

							// The pending-purchases flag is added only when both k and p are set.
							if (enablePendingPurchases && enablePendingPurchasesForOneTimeProducts) {
								extraParamsBundle.putBoolean("enablePendingPurchases", true);
							}

							if (enableAlternativeBilling) {
								extraParamsBundle.putBoolean("enableAlternativeBilling", true);
							}

							// detailsList is empty here, so the else branch builds the bundle from
							// the ProductDetails params.
							if (!detailsList.isEmpty()) {
								ArrayList<String> skuDetailsTokens2 = new ArrayList<>();
								ArrayList<String> additionalSkuList = new ArrayList<>();
								ArrayList<String> additionalSkuTypeList = new ArrayList<>();
								ArrayList<String> moreAdditionalSkus = new ArrayList<>();
								ArrayList<String> moreAdditionalSkuTypeList = new ArrayList<>();
								Iterator<SkuDetails> skuIterator = detailsList.iterator();
								if (skuIterator.hasNext()) {
									Objects.requireNonNull(skuIterator.next());
									throw null;
								}

								if (!skuDetailsTokens2.isEmpty()) {
									extraParamsBundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens2);
								}

								if (detailsList.size() > 1) {
									additionalSkuList = new ArrayList<>(detailsList.size() - 1);
									additionalSkuTypeList = new ArrayList<>(detailsList.size() - 1);
									if (1 < detailsList.size()) {
										Objects.requireNonNull(detailsList.get(1));
										throw null;
									}
									extraParamsBundle.putStringArrayList("additionalSkus", additionalSkuList);
									extraParamsBundle.putStringArrayList("additionalSkuTypes", additionalSkuTypeList);
								}
							} else {
								ArrayList<String> additionalSkuList = new ArrayList<>(productDetailsParamsList2.size() - 1);
								ArrayList<String> additionalSkuTypeList = new ArrayList<>(productDetailsParamsList2.size() - 1);
								ArrayList<String> highLevelSkuDetailsTokenList = new ArrayList<>();
								ArrayList<String> offerTokenList = new ArrayList<>();

								// Each entry adds its offer token. Entries with a non-empty f also
								// add to skuDetailsTokens, and entries after index 0 add their id
								// and type as additional items. With one product, the additional
								// lists stay empty and are left out of the bundle.
								for (int paramsIndex = 0; paramsIndex < productDetailsParamsList2.size(); ++paramsIndex) {
									d.a.a.a.f_2.a productDetailParams = (d.a.a.a.f_2.a) productDetailsParamsList2.get(paramsIndex);
									d.a.a.a.j productDetails2 = productDetailParams.a;
									if (!productDetails2.f.isEmpty()) {
										highLevelSkuDetailsTokenList.add(productDetails2.f);
									}

									offerTokenList.add(productDetailParams.b);
									if (paramsIndex > 0) {
										additionalSkuList.add(((d.a.a.a.f_2.a) productDetailsParamsList2.get(paramsIndex)).a.c);
										additionalSkuTypeList.add(((d.a.a.a.f_2.a) productDetailsParamsList2.get(paramsIndex)).a.d_4);
									}
								}

								extraParamsBundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokenList);
								if (!highLevelSkuDetailsTokenList.isEmpty()) {
									extraParamsBundle.putStringArrayList("skuDetailsTokens", highLevelSkuDetailsTokenList);
								}

								if (!additionalSkuList.isEmpty()) {
									extraParamsBundle.putStringArrayList("additionalSkus", additionalSkuList);
									extraParamsBundle.putStringArrayList("additionalSkuTypes", additionalSkuTypeList);
								}
							}

							// The else branch always adds SKU_OFFER_ID_TOKEN_LIST, so the call
							// stops here whenever clientImpl.l is false.
							if (extraParamsBundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !clientImpl.l) {
								clientImpl.d(y.n);
								return;
							}

							if (skuDetailsToUse != null) {
								throw null;
							}

							// hasPackageName feeds the request type chosen below.
							boolean hasPackageName = false;
							if (!TextUtils.isEmpty(productDetailsParams3.a.b())) {
								extraParamsBundle.putString("skuPackageName", productDetailsParams3.a.b());
								hasPackageName = true;
							}

							String accountIdentifier2 = null;
							if (!TextUtils.isEmpty(accountIdentifier2)) {
								extraParamsBundle.putString("accountName", accountIdentifier2);
							}

							// The proxy extras come from the intent of the manager's activity, not
							// from this activity's intent. If the named package is not installed,
							// its version is recorded as "package not found".
							Intent intent = activity.getIntent();
							if (intent == null) {
								i.f("BillingClient", "Activity's intent is null.");
							} else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
								String proxyPackageName = intent.getStringExtra("PROXY_PACKAGE");
								extraParamsBundle.putString("proxyPackage", proxyPackageName);

								try {
									extraParamsBundle.putString("proxyPackageVersion", clientImpl.e.getPackageManager().getPackageInfo(proxyPackageName, 0).versionName);
								} catch (PackageManager.NameNotFoundException notFound) {
									extraParamsBundle.putString("proxyPackageVersion", "package not found");
								}
							}

							// Traced: when o is set and the list is non-empty, the type is 17.
							// When o is false, m is set and a package name was added, it is 15.
							// Otherwise it is 9 when k is set, else 6.
							int requestType = clientImpl.o && !productDetailsParamsList2.isEmpty() ? 17
									: clientImpl.m && hasPackageName ? 15 : clientImpl.k ? 9 : 6;
							future = clientImpl.g(new o(clientImpl, requestType, skuToUse, skuTypeToUse, billingFlowParams, extraParamsBundle), 5000L, null, clientImpl.c);
						} else {
							future = clientImpl.g(new d.a.a.a.p(clientImpl, skuToUse, skuTypeToUse), 5000L, null, clientImpl.c);
						}

						try {
							// This waits at most 5000 ms for the bundle. A timeout or cancellation
							// hands y.j to clientImpl.d, and any other exception hands y.i.
							Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
							int responseCode = i.a(buyIntentBundle, "BillingClient");
							String responseMessage = i.d(buyIntentBundle, "BillingClient");
							// A nonzero code from i.a is copied, with the message from i.d, into a
							// new g_2 that goes to clientImpl.d, and nothing is launched.
							if (responseCode != 0) {
								i.f("BillingClient", "Unable to buy item, Error response code: " + responseCode);
								g_2 result = new g_2();
								result.a_4 = responseCode;
								result.b = responseMessage;
								clientImpl.d(result);
								return;
							}

							// The PendingIntent stored under "BUY_INTENT" is wrapped in an intent
							// for ProxyBillingActivity, which the manager's activity starts.
							Intent intent2 = new Intent(activity, ProxyBillingActivity.class);
							PendingIntent pendingIntent = (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT");
							intent2.putExtra("BUY_INTENT", pendingIntent);
							activity.startActivity(intent2);
						} catch (TimeoutException | CancellationException timeoutException) {
							i.g("BillingClient", "Time out while launching billing flow. Try to reconnect", timeoutException);
							clientImpl.d(y.j);
							return;
						} catch (Exception exception) {
							i.g("BillingClient", "Exception while launching billing flow. Try to reconnect", exception);
							clientImpl.d(y.i);
							return;
						}

						g_2 billingResultObj = y.h;
					}
				}
			}
		}
	}

	@Override
	public void onDismiss() {
		// Purchases are reapplied before notifyDataSetChanged so that the redraw shows the updated
		// items.
		itemsAdapter.applyPurchases(this);
		itemsAdapter.notifyDataSetChanged();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.market_layout);
		// The wallet is loaded before the counters are read at the end of onCreate.
		Wallet.loadWallet(getApplicationContext());
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

		// Screen size must be set before any SizeUtil.getScreenHeight() call in the layout code
		// below.
		SizeUtil.initScreenSize(getWindowManager());
		this.billingManager = new BillingManager(this);
		ListView listView = findViewById(R.id.itemsListView);

		// If building the adapter runs out of memory, the activity finishes and returns before any
		// field below is assigned.
		try {
			this.itemsAdapter = new MarketAdapter(this);
			listView.setAdapter(itemsAdapter);
		} catch (OutOfMemoryError e) {
			finish();
			return;
		}
		analytics = FirebaseAnalytics.getInstance(getApplicationContext());

		oilCountView = findViewById(R.id.oilCountImage);
		diamondsView = findViewById(R.id.diamondsButton);

		if (getIntent() != null) {
			cameFrom = (CameFromScreen) getIntent().getSerializableExtra("extra_came_from");
			// GARAGE and MAP both open the list at row 4, while GAMEPLAY keeps the top of the
			// list.
			switch (cameFrom) {
				case GARAGE :
					listView.setSelection(4);
					break;
				case MAP :
					listView.setSelection(4);
					break;
				case GAMEPLAY :
			}

		}
		AnimationManager.clearAll();

		// Every size here is a fraction of the screen height. For a height of 1080, globalMargin
		// is 25 (1080 / 42.9 = 25.17).
		int globalMargin = (int) (SizeUtil.getScreenHeight() / 42.9f);
		int globalViewHeight = (int) (SizeUtil.getScreenHeight() / 14.03f);

		RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) findViewById(R.id.topBackgroundLine)
				.getLayoutParams();
		lp.height = (int) (SizeUtil.getScreenHeight() / 14.03f);
		lp.topMargin = globalMargin;

		int backMargin = globalMargin;
		// With a height of 1080, backHeight is 68, backWidth is 45 (68 × 0.67 = 45.56) and
		// backTopMargin is 30.
		int backHeight = (int) (SizeUtil.getScreenHeight() / 15.7f);
		int backWidth = (int) (backHeight * 0.67f);
		int backTopMargin = (int) (1.2f * backMargin);

		lp = (android.widget.RelativeLayout.LayoutParams) findViewById(R.id.backImage).getLayoutParams();
		lp.height = backHeight;
		lp.width = (int) (backWidth);
		lp.leftMargin = backMargin;
		lp.topMargin = backTopMargin;

		findViewById(R.id.backImage).setOnClickListener(new CloseClickListener(this));

		RelativeLayout.LayoutParams oilLp = (android.widget.RelativeLayout.LayoutParams) oilCountView.getLayoutParams();
		// With a height of 1080, the oil counter is 94 high and 217 wide. Its left margin, 25 × 2
		// + 45 = 95, places it to the right of the back image.
		oilLp.height = (int) (SizeUtil.getScreenHeight() / 11.4f);
		oilLp.width = (int) (oilLp.height * 2.31f);
		oilLp.topMargin = globalMargin;
		oilLp.leftMargin = globalMargin * 2 + backWidth;

		lp = (android.widget.RelativeLayout.LayoutParams) diamondsView.getLayoutParams();
		// With a height of 1080, the diamonds view is 76 high (1080 / 14.03 = 76.98) and 174 wide,
		// with its right margin matching globalMargin.
		lp.height = (int) (SizeUtil.getScreenHeight() / 14.03f);
		lp.width = (int) (lp.height * 2.3f);
		lp.topMargin = globalMargin;
		lp.rightMargin = globalMargin;

		float currentTextSize = SizeUtil.scaleByScreenSize(getWindowManager(), 18);

		Typeface fontType = Typeface.createFromAsset(getAssets(), "fonts/fontfortimer.ttf");
		oilCountView.setTypeface(fontType);
		oilCountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, currentTextSize);
		// Width and padding scale with the oil box. For a 217 × 94 box, the width is 86 and the
		// padding is 58 left and 27 top, which keeps the text inside the box's image.
		oilCountView.setWidth((int) (oilLp.width * 0.4f));
		oilCountView.setPadding((int) (oilLp.width * 0.27f), (int) (oilLp.height * 0.29f), 0, 0);

		diamondsView.setTypeface(fontType);
		diamondsView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, currentTextSize);
		diamondsView.setPadding((int) (lp.width * 0.14f), (int) (lp.height * 0.225f), 0, 0);

		oilCountView.setText(String.valueOf(Wallet.getOil()));
		diamondsView.setText(String.valueOf(Wallet.getDiamonds2()));
	}

	@Override
	public void onPostResume() {
		super.onPostResume();

	}

	@Override
	public void onResume() {
		super.onResume();

		// The wallet and screen size are reloaded on every resume; the counters keep the text set
		// in onCreate or by the listener callbacks.
		Wallet.loadWallet(getApplicationContext());
		SizeUtil.initScreenSize(getWindowManager());
	}


	/**
	 * @param hasFocus whether the window gained focus; switches to immersive full screen when it did
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// The flags are reapplied each time the window regains focus, replacing the single
			// flag set in onCreate.
			getWindow().getDecorView().setSystemUiVisibility(5894);
		}
	}

	@Override
	public void onRestore() {
		// Only the diamond counter is rewritten from Wallet here.
		diamondsView.setText(String.valueOf(Wallet.getDiamonds2()));
	}

	@Override
	public void onClose() {
		// Only the oil counter is rewritten from Wallet here.
		oilCountView.setText(String.valueOf(Wallet.getOil()));
	}

	@Override
	public void onRetry() {
	}

}
