/*
 * Carousel view holder that keeps the pm view it wraps, a position-to-flag map shared with
 * impression callbacks, size and index values, and the sy objects those callbacks read. Every
 * field is assigned once in the constructor except tracker, viewabilityChecker and z, which are
 * mutable and may be changed later.
 */
package com.facebook.ads.b;

import android.util.SparseBooleanArray;

import com.facebook.ads.internal.pm;
import com.facebook.ads.internal.sy;

public class CarouselCardViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final pm mediaLayout;
    // positions whose impression has already been reported
    public final SparseBooleanArray viewedPositions;
    public final int viewType;
    public final int pageIndex;
    public final int width;
    public final int height;
    public sy tracker;
    /**
     * Left null by the constructor, and CardImpressionCallback checks for null before calling it.
     */
    public sy viewabilityChecker;
    public sy.a z;

    public CarouselCardViewHolder(pm mediaLayout, SparseBooleanArray viewedPositions, sy tracker,
              int viewType, int pageIndex, int width, int height) {
        super(mediaLayout);
        this.mediaLayout = mediaLayout;
        this.viewedPositions = viewedPositions;
        this.tracker = tracker;
        this.viewType = viewType;
        this.pageIndex = pageIndex;
        this.width = width;
        this.height = height;
    }
}
