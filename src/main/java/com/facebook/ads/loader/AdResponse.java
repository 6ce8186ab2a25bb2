/*
 * Immutable result of an ad request: a response type plus optional error data, placement id, ad id
 * and payload.
 */
package com.facebook.ads.loader;

import com.facebook.ads.internal.AdData;

public class AdResponse {
    public final AdData error;
    public final String placementId;
    public final String adId;
    public final ResponseType type;
    public final String payload;

    public enum ResponseType {
        UNKNOWN,
        ERROR,
        ADS
    }

    /**
     * For a bare type with no details; every other field is null.
     */
    public AdResponse(ResponseType type) {
        this.type = type;
        this.error = null;
        this.placementId = null;
        this.adId = null;
        this.payload = null;
    }

    public AdResponse(ResponseType type, AdData error, String placementId, String adId, String payload) {
        this.type = type;
        this.error = error;
        this.placementId = placementId;
        this.adId = adId;
        this.payload = payload;
    }
}
