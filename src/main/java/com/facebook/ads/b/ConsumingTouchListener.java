/*
 * Touch listener that returns true for every event, so the view consumes all touches; the
 * constructor argument is ignored.
 */
package com.facebook.ads.b;

import android.view.MotionEvent;
import android.view.View;

import com.facebook.ads.internal.hq;

public class ConsumingTouchListener implements View.OnTouchListener {
    public ConsumingTouchListener(hq videoView) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event){
        return true;
    }
}
