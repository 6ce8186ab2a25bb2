/*
 * Reports a carousel card's impression once per item position. When the tracker's j flag is false
 * and the url is non-empty, it attaches serialized touch data to params, sends url and params to
 * the container, and marks the position in the holder's viewedPositions.
 */
package com.facebook.ads.b;

import android.text.TextUtils;

import com.facebook.ads.internal.hh;
import com.facebook.ads.internal.hi;
import com.facebook.ads.internal.le;
import com.facebook.ads.internal.pu;
import com.facebook.ads.internal.sy;

import java.util.Map;

public class CardImpressionCallback extends sy.a {
    public final CarouselCardViewHolder viewHolder;
    public final String url;
    public final pu item;
    public final Map params;
    public final le touchData;
    public final hh container;

    public CardImpressionCallback(CarouselCardViewHolder viewHolder, String url, pu item, Map params, le touchData, hh container) {
        super();
        this.viewHolder = viewHolder;
        this.url = url;
        this.item = item;
        this.params = params;
        this.touchData = touchData;
        this.container = container;
    }

    @Override
    public void a() {
        sy tracker = viewHolder.tracker;

        boolean active;

        // The flag is read under the tracker's monitor, so it sees writes made by threads that
        // synchronize on the same object.
        synchronized(tracker) {
            active = tracker.j;
        }

        if(!active && !TextUtils.isEmpty(url)) {
            // SparseBooleanArray returns false for a key it has never stored, so the first visit
            // to item.a passes and the put below blocks repeats.
            if(!viewHolder.viewedPositions.get(item.a)) {
                sy listener = viewHolder.viewabilityChecker;
                // viewabilityChecker is never set by the holder's constructor, so it may still be
                // null here.
                if(null != listener) {
                    listener.a(params);
                }

                // The touch entry is written into the same params map that is sent, so the
                // caller's map is changed as well.
                String data = c.r.a.a(touchData.e());
                params.put("touch", data);
                ((hi) container).a(url, params);
                viewHolder.viewedPositions.put(item.a, true);

            }
        }
    }
}
