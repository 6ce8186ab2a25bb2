/*
 * Logs an ad impression at most once per instance. logImpression calls the listener's before hook,
 * fills a map first from the optional PlayerEvents provider and then from the subclass hook, sets
 * the flag, writes a debug line and calls the after hook.
 */
package com.facebook.ads.internal;

import android.content.Context;

import common.util.AdUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class ImpressionTracker {

    /**
     * Set only by logImpression; once it is true, every later call returns at once.
     */
    public boolean impressionLogged;
    public final Context context;
    public final ImpressionListener listener;
    public final PlayerEvents extraDataProvider;

    public ImpressionTracker(
            Context context, ImpressionListener listener, PlayerEvents extraDataProvider) {
        this.context = context;
        this.listener = listener;
        this.extraDataProvider = extraDataProvider;
    }

    public final void logImpression() {
        if (impressionLogged) {
            return;
        }

        if (listener != null) {
            listener.onBeforeImpression();
        }

        Map<String, String> customData = new HashMap<>();
        if (extraDataProvider != null) {
            extraDataProvider.fillExtraParams(customData);
        }
        fillImpressionParams(customData);

        // Set before the after hook runs, so a logImpression call made from onAfterImpression
        // returns early.
        impressionLogged = true;

        AdUtils.logDebug(context, "Impression logged");

        if (listener != null) {
            listener.onAfterImpression();
        }
    }

    /**
     * Runs after the provider, so the subclass sees the provider's entries already in the map.
     */
    public abstract void fillImpressionParams(Map<String, String> customData);
}
