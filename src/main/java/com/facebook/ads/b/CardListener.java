/*
 * Implements pm.a but only keeps the view holder and item it is built with, and adds no methods.
 */
package com.facebook.ads.b;

import com.facebook.ads.internal.pm;
import com.facebook.ads.internal.pu;

public class CardListener implements pm.a {
    public final CarouselCardViewHolder viewHolder;
    public final pu item;

    public CardListener(CarouselCardViewHolder viewHolder, pu item) {
        this.viewHolder = viewHolder;
        this.item = item;
    }

}
