/*
 * Click handler for NotEnoughOilDialog that opens MarketActivity with "extra_came_from" set to
 * GAMEPLAY, then dismisses the dialog.
 */
package app.dialogs;

import android.content.Intent;
import android.view.View;

import com.dralavia.carparking.billing.MarketActivity;

public final class GameplayMarketListener implements View.OnClickListener {
    public final NotEnoughOilDialog dialog;
    public GameplayMarketListener(NotEnoughOilDialog dialog) { this.dialog = dialog; }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(dialog.getActivity(), MarketActivity.class);
        intent.putExtra("extra_came_from", MarketActivity.CameFromScreen.GAMEPLAY);
        // The activity is taken from the dialog while it is still attached, so dismissing comes
        // last.
        dialog.getActivity().startActivity(intent);
        dialog.dismiss();
    }
}
