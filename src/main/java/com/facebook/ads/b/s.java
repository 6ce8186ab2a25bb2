package com.facebook.ads.b;

import android.view.MotionEvent;
import android.view.View;

import com.facebook.ads.internal.hq;

public class s implements View.OnTouchListener {
    public s(hq videoView) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event){
        return true;
    }
}
