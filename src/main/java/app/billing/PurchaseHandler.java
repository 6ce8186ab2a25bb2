/*
 * Handles the billing callback for one purchase. It reads the purchased product id from the
 * purchase's JSON, and on a zero result code it credits diamonds and oil for the matching in-app
 * SKU. The last two SKUs also set ad-removal and pack flags in shared preferences, unlock a group
 * of cars and notify the activity if it is a MarketListener. Analytics then logs a purchase event,
 * plus a first-purchase event once per install.
 */
package app.billing;

import android.app.Activity;
import android.content.SharedPreferences;

import com.android.billingclient.api.Purchase;

import app.carparking.listeners.CarInfo2;
import app.carparking.listeners.RateManager;
import app.carparking.listeners.Wallet;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;

public final class PurchaseHandler implements d.a.a.a.i{
    public final Purchase purchase;
    public final BillingManager owner;
    public PurchaseHandler(BillingManager owner,Purchase purchase){
        this.owner=owner;
        this.purchase=purchase;
    }

    public final void a(d.a.a.a.g_2 billingResult,String purchaseData){
        BillingManager bm1=this.owner;
        Purchase bm2=this.purchase;
        Objects.requireNonNull(bm1);
        Objects.requireNonNull(bm2);
        ArrayList productIdList=new ArrayList();
        String productId;
        JSONArray productIds;
        // The id comes from a productIds array if present, otherwise from a single productId
        // field. Only the first id is used either way.
        if(bm2.c.has("productIds")){
            productIds=bm2.c.optJSONArray("productIds");
            if(productIds!=null){
                for(int i=0;i<productIds.length();++i){
                    productIdList.add(productIds.optString(i));
                }
            }

            productId=(String)productIdList.get(0);
        }else if(bm2.c.has("productId")){
            productIdList.add(bm2.c.optString("productId"));
            productId=(String)productIdList.get(0);
        }else{
            productId=(String)productIdList.get(0);
        }

        // Only a zero result code grants anything. Any other code leaves the wallet, preferences
        // and listeners untouched.
        if(billingResult.a_4==0){
            String purchaseId=productId;
            int productIndex=-1;
            int n=0;

            // Linear search of inAppSkus for the id. productIndex stays -1 when nothing matches,
            // and then no currency is added.
            while(true){
                String[] skus;
                if(n<(skus=BillingManager.inAppSkus).length){
                    if(!purchaseId.equals(skus[n])){
                        ++n;
                        continue;
                    }

                    productIndex=n;
                    break;
                }

                break;
            }

            if(productIndex!=-1){
                // diamondAmounts and oilAmounts run parallel to inAppSkus, so SKU n grants
                // diamondAmounts[n] diamonds and oilAmounts[n] oil.
                Wallet.addDiamonds2(BillingManager.diamondAmounts[productIndex]);
                Wallet.addOil(BillingManager.oilAmounts[productIndex]);
            }

            SharedPreferences sharedPreferences=bm1.activity.getSharedPreferences("com.dralavia.carparking.utils.SHARED_PREF_NAME",0);
            Activity activity=bm1.activity;
            boolean instanceMrkL=activity instanceof MarketListener;
            MarketListener mrkL;
            if(instanceMrkL){
                mrkL=(MarketListener)activity;
            }else{
                mrkL=null;
            }

            CarInfo2 carList=new CarInfo2(bm1.activity.getApplicationContext());
            // The last SKU writes the super pack flag and the one before it the starter pack flag.
            // Any other SKU gets only the currency above.
            if(!purchaseId.equals(BillingManager.inAppSkus[BillingManager.inAppSkus.length-1])){
                String[] cars;
                if(purchaseId.equals(BillingManager.inAppSkus[BillingManager.inAppSkus.length-2])){
                    // Starter pack: music is turned off, ad removal and the starter flag are
                    // saved, onDismiss is sent, and every car in skuGroups[0] is unlocked.
                    // productIndex is reused as the loop counter.
                    RateManager.musicEnabled=false;
                    sharedPreferences.edit().putBoolean("com.dralavia.carparking.NEED_TO_REMOVE_ADS",true).putBoolean("com.dralavia.carparking.PACKAGE_STARTER_WAS_BOUGHT",true).apply();
                    if(instanceMrkL){
                        mrkL.onDismiss();
                    }

                    cars=BillingManager.skuGroups[0];
                    n=cars.length;

                    for(productIndex=0;productIndex<n;++productIndex){
                        String unlockCar=cars[productIndex];
                        carList.setCarAvailable(unlockCar);
                    }
                }
            }else{
                // Super pack does the same with its own flag and skuGroups[1], and calls onRetry
                // before onDismiss.
                RateManager.musicEnabled=false;
                sharedPreferences.edit().putBoolean("com.dralavia.carparking.NEED_TO_REMOVE_ADS",true).putBoolean("com.dralavia.carparking.PACKAGE_SUPER_WAS_BOUGHT",true).apply();
                if(instanceMrkL){
                    mrkL.onRetry();
                    mrkL.onDismiss();
                }

                String[] cars=BillingManager.skuGroups[1];
                n=cars.length;

                for(productIndex=0;productIndex<n;++productIndex){
                    String unlockCar=cars[productIndex];
                    carList.setCarAvailable(unlockCar);
                }
            }

            // These two callbacks run for every successful purchase, not only for packs.
            if(instanceMrkL){
                mrkL.onRestore();
                mrkL.onClose();
            }

            if(bm1.analytics!=null){
                // The flag defaults to true, so the first-purchase event fires once and the saved
                // false suppresses it afterwards. Nothing is logged when analytics is null.
                if(sharedPreferences.getBoolean("com.dralavia.carparking.IS_PURCHASED_FIRST_TIME",true)){
                    sharedPreferences.edit().putBoolean("com.dralavia.carparking.IS_PURCHASED_FIRST_TIME",false).apply();
                    bm1.analytics.logEvent("first_time_purchased",null);
                }

                bm1.analytics.logEvent("purchase_item",null);
            }

        }
    }
}
