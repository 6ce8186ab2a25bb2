/*
 * Shows text in bold black, centered on a white rounded rectangle that is redrawn at the view's
 * current size. The constructor adds the padded TextView and prepares the paint. onDraw fills the
 * rectangle before the children are drawn, so the text stays on top.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class RoundedLabelView extends RelativeLayout {

    /**
     * White fill paint and reusable bounds, kept as fields so onDraw allocates nothing per frame.
     */
    public final Paint a;
    public final RectF b;

    public RoundedLabelView(Context context, String text) {
        super(context);
        float scale = context.getResources().getDisplayMetrics().density;
        TextView mediaText = new TextView(context);
        mediaText.setTextColor(Color.BLACK);
        mediaText.setTextSize(16);
        mediaText.setText(text);
        mediaText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        setGravity(Gravity.CENTER);
        // Six units scaled by display density, e.g. 18 pixels at density 3.0.
        int padding = (int) (6 * scale);
        mediaText.setPadding(padding, padding, padding, padding);
        addView(mediaText);
        a = new Paint();
        a.setStyle(Paint.Style.FILL);
        a.setColor(Color.WHITE);
        b = new RectF();
        lg.a(this, 0);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // white rounded background behind the label
        b.set(0, 0, getWidth(), getHeight());
        // The corner radius is 10 times the density, e.g. 30 pixels at density 3.0; child text is
        // drawn after onDraw returns, so it lands over the rectangle.
        canvas.drawRoundRect(b, scale*10, scale*10, a);
        super.onDraw(canvas);
    }
}
