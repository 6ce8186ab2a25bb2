/*
 * Dismisses its CarSaleDialog owner whenever the view it is attached to is clicked.
 */
package app.dialogs;

import android.view.View;

/**
 * Dismisses the CarSaleDialog owner through dismiss().
 */
public final class CarDialogHostDismissListener implements View.OnClickListener {
    public final CarSaleDialog owner;

    public CarDialogHostDismissListener(CarSaleDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.dismiss();
    }
}
