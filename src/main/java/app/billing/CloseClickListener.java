/*
 * Closes the market activity it was built with when the clicked view is tapped.
 */
package app.billing;

import android.view.View;

import com.dralavia.carparking.billing.MarketActivity;

public final class CloseClickListener implements View.OnClickListener{
    public final MarketActivity activity;
    public CloseClickListener(MarketActivity activity){
        this.activity=activity;
    }

    public final void onClick(View v){
        this.activity.finish();
    }
}
