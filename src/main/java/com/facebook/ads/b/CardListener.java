package com.facebook.ads.b;

import com.facebook.ads.internal.pm;
import com.facebook.ads.internal.pu;

public class CardListener implements pm.a {
    public final CarouselCardViewHolder val$b;
    public final pu val$a;

    public CardListener(CarouselCardViewHolder viewHolder, pu item) {
        this.val$b = viewHolder;
        this.val$a = item;
    }

}
