/*
 * Turns a tap on a market list row into a purchase or a rewarded-ad showing. The last two price
 * rows are pack rows. Once a row's own pack flag on the adapter is set, that row buys the other
 * pack instead. The ad row registers listeners on the activity's rewarded ad and shows it, and
 * every other row buys the product at its own position.
 */
package app.billing;

import android.view.View;

import com.dralavia.carparking.billing.MarketActivity;

import java.util.Objects;

public final class PurchaseClickListener implements View.OnClickListener{
    public final MarketAdapter owner;
    public final int position;

    public PurchaseClickListener(MarketAdapter owner,int position){
        this.owner=owner;
        this.position=position;
    }
    public final void onClick(View v){
        MarketAdapter owner=this.owner;
        int position=this.position;
        Objects.requireNonNull(owner);
        System.out.println("purchase position = "+position);
        // Pack rows are tested before the ad row, so they win if adItemIndex equals one of them.
        // Example: with five prices, row 4 is checked against superPackBought and row 3 against
        // starterPackBought. A null price list skips both pack tests.
        if(MarketAdapter.prices!=null&&position==MarketAdapter.prices.size()-1){
            if(!owner.superPackBought){
                ((MarketActivity)owner.activity).purchaseProduct(MarketAdapter.prices.size()-1);
            }else{
                ((MarketActivity)owner.activity).purchaseProduct(MarketAdapter.prices.size()-2);
            }
        }else if(MarketAdapter.prices!=null&&position==MarketAdapter.prices.size()-2){
            if(!owner.starterPackBought){
                ((MarketActivity)owner.activity).purchaseProduct(MarketAdapter.prices.size()-2);
            }else{
                ((MarketActivity)owner.activity).purchaseProduct(MarketAdapter.prices.size()-1);
            }
        }else if(position==MarketAdapter.adItemIndex){
            MarketActivity ma=(MarketActivity)owner.activity;
            // With no rewarded ad loaded, a tap on the ad row does nothing.
            if(ma.rewardedAd!=null){
                ma.rewardedAd.c(new RewardAdListener(ma));
                ma.rewardedAd.d(ma,new MarketRewardListener(ma));
            }
        }else{
            ((MarketActivity)owner.activity).purchaseProduct(position);
        }

    }
}
