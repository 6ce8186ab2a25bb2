/*
 * Adds touch data to impression reporting. When an impression's parameters are filled, the encoded
 * touch JSON is added and the parameters are reported to the ad container under the ad's tracking
 * id.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.text.TextUtils;

import shared.utils.Encoder;

import java.util.Map;

public class TouchTrackingAdapter extends ImpressionTracker {
    public AdDataModel adData;
    public final AdContainer adContainer;
    public final TouchData touchHelper;

    public TouchTrackingAdapter(Context context, AdContainer listener, PlayerEvents playerEvents, TouchData touchData, ImpressionListener impressionListener) {
        super(context, impressionListener, playerEvents);
        this.adContainer = listener;
        this.touchHelper = touchData;
    }

    @Override
    public void fillImpressionParams(Map<String, String> params) {
        AdDataModel adDataModel = this.adData;
        if (adDataModel != null && !TextUtils.isEmpty(adDataModel.trackingId)) {
            params.put("touch", Encoder.encode(this.touchHelper.toJson()));
            this.adContainer.report(this.adData.trackingId, params);
        }
    }
}
