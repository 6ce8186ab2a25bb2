package com.facebook.ads.b;

import android.util.SparseBooleanArray;

import com.facebook.ads.internal.pm;
import com.facebook.ads.internal.sy;

public class CarouselCardViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final pm s;
    // positions whose impression has already been reported
    public final SparseBooleanArray t;
    public final int u;
    public final int v;
    public final int w;
    public final int x;
    public sy A;
    public sy y;
    public sy.a z;

    public CarouselCardViewHolder(pm mediaLayout, SparseBooleanArray viewedPositions, sy tracker,
              int viewType, int pageIndex, int width, int height) {
        super(mediaLayout);
        this.s = mediaLayout;
        this.t = viewedPositions;
        this.A = tracker;
        this.u = viewType;
        this.v = pageIndex;
        this.w = width;
        this.x = height;
    }
}
