package app.dialogs;

import android.view.View;

/**
 * Same behaviour as DialogHostDismissListener: it dismisses the AlternativeRoadDialog owner
 * through dismiss().
 */
public final class AltDialogHostDismissListener implements View.OnClickListener {
    public final AlternativeRoadDialog owner;

    public AltDialogHostDismissListener(AlternativeRoadDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.dismiss();
    }
}
