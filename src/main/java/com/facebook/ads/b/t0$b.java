package com.facebook.ads.b;

import com.facebook.ads.internal.pm;
import com.facebook.ads.internal.pu;

public class t0$b implements pm.a {
    public final t0 val$b;
    public final pu val$a;

    public t0$b(t0 viewHolder, pu item) {
        this.val$b = viewHolder;
        this.val$a = item;
    }

}
