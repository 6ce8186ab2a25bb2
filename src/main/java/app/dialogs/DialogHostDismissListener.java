/*
 * Dismisses the AlternativeRoadDialog it was built with when the attached view is clicked.
 */
package app.dialogs;

import android.view.View;

public final class DialogHostDismissListener implements View.OnClickListener {
    public final AlternativeRoadDialog owner;

    public DialogHostDismissListener(AlternativeRoadDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.dismiss();
    }
}
