/*
 * Keeps a target Uri and, when run, logs it as a warning and hands it, with inherited fields, to a
 * helper; any exception is logged and swallowed.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

public class RedirectAction extends c_2 {
public final Uri d_4;

public RedirectAction(Context context, hh container, String data, Uri uri) {
	super(context, container, data);
	this.d_4 = uri;
}

@Override
public void a() {
	try {
		Log.w("REDIRECTACTION: ", this.d_4.toString());
		lw.a(new lw(), a_4, this.d_4, c_4);
	} catch (Exception e) {
		Log.d("m", "Failed to open link url: " + this.d_4.toString(), e);
	}
}
}
