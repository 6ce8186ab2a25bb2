package app.dialogs;

import android.view.View;

/**
 * Dismisses the CarSaleDialog owner through D0(false, false).
 */
public final class CarDialogHostDismissListener implements View.OnClickListener {
    public final CarSaleDialog owner;

    public CarDialogHostDismissListener(CarSaleDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.D0(false, false);
    }
}
