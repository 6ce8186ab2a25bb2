/*
 * Title-less dialog built from R.layout.dialog with a message view and two buttons, each made
 * visible only by its setter. Each setter wraps the caller's listener in a DialogButtonListener,
 * so a click runs that listener and then dismisses the dialog.
 */
package app.game.support;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dralavia.carparking.R;

public class CustomDialog extends Dialog {

  public CustomDialog(Context context) {
    super(context);
    // Android requires window features to be requested before content is added, so this must
    // precede setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.dialog);
    // 0x80000000 is ARGB black with alpha 0x80, about half transparent.
    getWindow().setBackgroundDrawable(new ColorDrawable(0x80000000));
  }

  public void setMessage(String message) {
    // Works only because the constructor has already set the content view, and the ID must exist
    // in that layout.
    TextView msgView = findViewById(R.id.messageTextView);
    msgView.setText(message);
  }

  public void setNegativeButton(String negativeButtonText,
      DialogInterface.OnClickListener listener) {
    Button negativeButton = findViewById(R.id.negativeButton);
    negativeButton.setText(negativeButtonText);
    negativeButton.setVisibility(View.VISIBLE);
    // BUTTON_NEGATIVE is passed through as which, so one listener can tell the two buttons apart.
    negativeButton.setOnClickListener(
        new DialogButtonListener(this, listener, DialogInterface.BUTTON_NEGATIVE));
  }

  public void setPositiveButton(String positiveButtonText,
      DialogInterface.OnClickListener listener) {
    Button positiveButton = findViewById(R.id.positiveButton);
    positiveButton.setText(positiveButtonText);
    positiveButton.setVisibility(View.VISIBLE);
    positiveButton.setOnClickListener(
        new DialogButtonListener(this, listener, DialogInterface.BUTTON_POSITIVE));
  }
}
