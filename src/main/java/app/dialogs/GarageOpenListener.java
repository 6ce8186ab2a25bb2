package app.dialogs;

import android.content.Intent;
import android.view.View;

import com.dralavia.carparking.GarageActivity;

/**
 * Listener class for "ok" button in the NeedCarDialog.
 * <p>
 * This class is responsible for launching the GarageActivity with the
 * dialog's car type.
 */
public final class GarageOpenListener implements View.OnClickListener {
    public final NeedCarDialog dialog;
    public GarageOpenListener(NeedCarDialog dialog) { this.dialog = dialog; }

    /**
     * Opens the garage for the car type this dialog asked for, then closes the dialog.
     */
    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(dialog.getActivity(), GarageActivity.class);
        // GarageActivity reads the car type from the "extra_cartype" key.
        intent.putExtra("extra_cartype", dialog.carType);
        dialog.getActivity().startActivity(intent);
        dialog.dismiss();
    }
}
