// Stand-in for an unidentified helper (d.b.d.x.c_2) that, from its callers, shows the reward message after an ad:
// a toast of the text. What the two flags choose is not known from the callers; they change nothing here.
package d.b.d.x;

import android.content.Context;
import android.widget.Toast;

public class c_2 {
    public static void n(Context context, String text, boolean flag1, boolean flag2) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
