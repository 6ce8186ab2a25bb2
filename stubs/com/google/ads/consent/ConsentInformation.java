// Stand-in for the Consent SDK's ConsentInformation (com.google.ads.consent.ConsentInformation), whose consent update
// ConsentManager has inlined. The consent status is kept in the device's preferences. There is no consent server, so
// the request location stays unknown unless a test places the device (setLocationInEeaOrUnknown).
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.List;

public class ConsentInformation {
    private static ConsentInformation instance;

    private final Context context;

    private ConsentInformation(Context context) {
        this.context = context;
    }

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ConsentInformation(context.getApplicationContext());
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("mobileads_consent", Context.MODE_PRIVATE);
    }

    /** getConsentStatus */
    public ConsentStatus b() {
        return ConsentStatus.valueOf(prefs().getString("consent_status", ConsentStatus.UNKNOWN.name()));
    }

    void setConsentStatus(ConsentStatus status) {
        prefs().edit().putString("consent_status", status.name()).apply();
    }

    /** The device id that addTestDevice takes (the real library hashes it). */
    public String d() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** isRequestLocationInEeaOrUnknown: true while the location is unknown. */
    public boolean g() {
        return prefs().getBoolean("in_eea_or_unknown", true);
    }

    /** Test hook: the location a consent server would report, kept like the real library's until a reset. */
    public void setLocationInEeaOrUnknown(boolean inEeaOrUnknown) {
        prefs().edit().putBoolean("in_eea_or_unknown", inEeaOrUnknown).apply();
    }

    /** isTestDevice: the game adds no test devices. */
    public boolean h() {
        // Always false here, even on an emulator, which the real library counts as a test device.
        return false;
    }

    /** reset */
    public void j() {
        prefs().edit().clear().apply();
    }

    /**
     * The consent update request. With no consent server nothing changes, and the listener hears the kept status
     * on the main thread.
     */
    public static class ConsentInfoUpdateTask {
        private final ConsentInformation information;
        private final ConsentInfoUpdateListener listener;

        /**
         * The url and publisherIds are ignored, and no request is sent.
         */
        public ConsentInfoUpdateTask(String url, ConsentInformation information, List<String> publisherIds,
                ConsentInfoUpdateListener listener) {
            this.information = information;
            this.listener = listener;
        }

        public void execute(Void... unused) {
            new Handler(Looper.getMainLooper()).post(() -> listener.b(information.b()));
        }
    }
}
