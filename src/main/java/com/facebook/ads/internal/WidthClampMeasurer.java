/*
 * Lets the ef measurement run, then checks the width g got against e and f, passing a corrected
 * width and g's measured height to b.b. It also returns itself as its own cr.
 */
package com.facebook.ads.internal;

import android.view.View;

import com.facebook.ads.NativeAdLayout;

public class WidthClampMeasurer extends ef implements dm {

    public int e = 0;
    public int f = 0;

    public View d;
    public NativeAdLayout g;

    // Keeps the measured width between e (minimum) and f (maximum, used only when positive).
    @Override
    public void a(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring first means g's measured width and height are current before they are checked.
        super.a(widthMeasureSpec, heightMeasureSpec);

        // A non-positive f disables the maximum: with e=100, f=0 and a measured width of 80, b.b
        // receives 100.
        if (this.f <= 0) {
            if (this.g.getMeasuredWidth() < this.e) {
                this.b.b(this.e, this.g.getMeasuredHeight());
            }
        } else if (this.g.getMeasuredWidth() > this.f) {
            this.b.b(this.f, this.g.getMeasuredHeight());
        } else if (this.g.getMeasuredWidth() < this.e) {
            this.b.b(this.e, this.g.getMeasuredHeight());
        }
    }

    @Override
    public cr a() {
        return this;
    }
}
