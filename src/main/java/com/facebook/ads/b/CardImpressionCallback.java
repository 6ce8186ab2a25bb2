package com.facebook.ads.b;

import android.text.TextUtils;

import com.facebook.ads.internal.hh;
import com.facebook.ads.internal.hi;
import com.facebook.ads.internal.le;
import com.facebook.ads.internal.pu;
import com.facebook.ads.internal.sy;

import java.util.Map;

public class CardImpressionCallback extends sy.a {
    public final CarouselCardViewHolder val$f;
    public final String val$a;
    public final pu val$b;
    public final Map val$c;
    public final le val$d;
    public final hh val$e;

    public CardImpressionCallback(CarouselCardViewHolder viewHolder, String url, pu item, Map params, le touchData, hh container) {
        super();
        this.val$f = viewHolder;
        this.val$a = url;
        this.val$b = item;
        this.val$c = params;
        this.val$d = touchData;
        this.val$e = container;
    }

    @Override
    public void a() {
        sy tracker = val$f.A;

        boolean active;

        synchronized(tracker) {
            active = tracker.j;
        }

        if(!active && !TextUtils.isEmpty(val$a)) {
            if(!val$f.t.get(val$b.a)) {
                sy listener = val$f.y;
                if(null != listener) {
                    listener.a(val$c);
                }

                String data = c.r.a.a(val$d.e());
                val$c.put("touch", data);
                hh impressor = val$e;
                String url = val$a;
                Map params = val$c;
                ((hi)impressor).a(url, params);
                val$f.t.put(val$b.a, true);

            }
        }
    }
}
