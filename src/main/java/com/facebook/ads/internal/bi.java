/*
 * Precaches a playable native interstitial ad. The loading method builds a request from d, takes
 * c_4 from the request's policy, then precaches with callback e. That callback forwards success or
 * a cache error to a_4, cast to u.
 */
package com.facebook.ads.internal;

import android.content.Context;

import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;

import common.runtime.AdHelpers;

import java.util.EnumSet;

public class bi extends be {
	//region Fields
	public bk$b e;
	//endregion

	//region Constructors
	public bi(
			final ax adContext,
			final be.a listener,
			final String placementId) {
		super(adContext, listener, placementId);
	}
	//endregion

	//region Overrides
	@Override
	public iq$a b() {
		return iq$a.INTERSTITIAL_NATIVE_PLAYABLE;
	}
	//endregion

	//region Loading
	@Override
	public void b(final Context context, EnumSet<CacheFlag> cacheFlags) {
		bb request = bb.a(d);
		ba policy = request.s.w;
		// Falls back to UNSPECIFIED when the request carries no policy.
		c_4 = policy != null ? policy.v : of.UNSPECIFIED;
		e = new bk$b() {
			@Override
			public void a() {
				// EnumSet.of(CacheFlag.NONE) yields false, and any set lacking NONE yields true.
				boolean forcedRefresh = !cacheFlags.contains(CacheFlag.NONE);
				((u) bi.this.a_4).a(forcedRefresh);
			}

			@Override
			public void a(AdError error) {
				((u) bi.this.a_4).a(AdError.CACHE_ERROR);
			}
		};
		AdHelpers.precacheAd(context, request, true, e);
	}
	//endregion
}
