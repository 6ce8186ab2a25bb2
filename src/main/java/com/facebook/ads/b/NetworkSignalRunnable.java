/*
 * Background task that, when the session's config exists with k false and c true, sends one GET
 * request to the config's url carrying the request id, a fixed platform tag, the placement, the
 * package name and ua.a(). The JSON reply's sid and postback become a tz signal. The raw response
 * goes to config.f when that is set, and the signal goes to tr when the latest config has p set.
 */
package com.facebook.ads.b;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.internal.gs;
import com.facebook.ads.internal.gu;
import com.facebook.ads.internal.tc;
import com.facebook.ads.internal.te;
import com.facebook.ads.internal.th;
import com.facebook.ads.internal.ti;
import com.facebook.ads.internal.tr;
import com.facebook.ads.internal.tx;
import com.facebook.ads.internal.tz;
import com.facebook.ads.internal.ua;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkSignalRunnable implements Runnable {
    public final gs c;
    public final String a_4;
    public final String b;

    public NetworkSignalRunnable(gs session, String placementId, String requestId) {
        this.c = session;
        this.a_4 = placementId;
        this.b = requestId;
    }

    @Override
    public void run() {
        te holder = this.c.a;
        String placementId = this.a_4;
        String requestId = this.b;
        tc config = holder.b;
        // With no config, nothing is sent.
        if(config == null) return;

        if(!config.k && config.c) {
            String packageName = holder.a.getPackageName();
            // LinkedHashMap keeps insertion order, so the query parameters appear in the order
            // they are put.
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put(tx.ti.toString(), requestId);
            params.put(tx.bt.toString(), "AN_ANDROID");
            params.put(tx.sn.toString(), placementId);
            params.put(tx.ap.toString(), packageName);
            params.put(tx.r1.toString(), ua.a());

            String url = config.a;
            StringBuilder sb = new StringBuilder();
            for(String next: params.keySet()) {
                // An & separates pairs and never comes before the first one, and a null value
                // leaves a bare key with no "=".
                if(sb.length() > 0) sb.append("&");
                sb.append(next);
                String v = params.get(next);
                if(v != null) {
                    sb.append("=");
                    try {
                        // Every Java platform must support UTF-8, so this encoding is always
                        // available.
                        sb.append(URLEncoder.encode(v, "UTF-8"));
                    } catch(UnsupportedEncodingException e) {
                        Log.e("th", "BaseBotDetection.UrlEncoding Error: ", e);
                    }
                }
            }

            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(url);
            // The parameters follow a plain &, so config.a is expected to already contain a query
            // part.
            urlBuilder.append("&");
            urlBuilder.append(sb.toString());
            if(config.b) {
                // for a sampled share of requests, pad the url with filler characters
                if(config.e > 100.0D * Math.random()) {
                    urlBuilder.append("&");
                    urlBuilder.append(tx._p.toString());
                    urlBuilder.append("=");
                    int probingSize = config.d;

                    StringBuilder p = new StringBuilder(probingSize);
                    // Padding is built in blocks of ten, so its length is d rounded down to a
                    // multiple of ten: d of 95 gives 90 characters, and d below 10 gives none.
                    for (int i = 0; i < probingSize / 10; i++)
                        p.append("bbbbbbbbbb");
                    urlBuilder.append(p.toString());
                }
            }

            url = urlBuilder.toString();
            ti response = (new th(url, "GET")).a();
            tz signal = null;
            String s;
            try {
                s = response.b;
                // A null body or any status other than 200 is turned into a JSONException, so it
                // takes the logging path and leaves signal null.
                if(s == null || response.a != 200) throw new JSONException("Null Response for Config Request");

                JSONObject json = new JSONObject(s);
                // getString throws JSONException if sid or postback is missing, which also leaves
                // signal null.
                String sid = json.getString("sid");
                s = json.getString("postback");
                signal = new tz(sid, s);
            } catch (JSONException e) {
                Log.e("ContentValues", "Network Signal Response Json Parsing Error ", e);
            }

            // config.f gets the raw body and content type even when parsing failed, along with the
            // value from a new call to ua.a().
            if(null != config.f) {
                s = ua.a();
                String n = ua.a.NETWORK.toString();
                String contentData = response.b;
                String contentType = response.c;
                gu g = (gu) config.f;
                g.a(requestId, "AN_ANDROID", placementId, s, n, contentData, contentType);
            }

            if (signal != null) {
                // holder.b is read again here, so a config replaced during the request decides
                // whether tr runs.
                tc latestConfig = holder.b;
                if (latestConfig.p) {
                    Context context = holder.a;
                    new tr(context, latestConfig, signal).a(requestId, "AN_ANDROID", placementId);
                }
            }
        }
    }
}
