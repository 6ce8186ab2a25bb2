// Stand-in for the Consent SDK's ConsentForm (com.google.ads.consent.ConsentForm): a dialog with a button per offered
// option; the choice is kept as the consent status and reported as the form's closing.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class ConsentForm {
    private final Builder builder;

    /** The second parameter is the real class's synthetic-constructor marker, always null. */
    public ConsentForm(Builder builder, Object unused) {
        this.builder = builder;
    }

    /** load: the form is ready on the main thread. */
    public void g() {
        // Reports the form as loaded at once, with nothing fetched, unlike the Consent SDK, which
        // first loads the form into a web view.
        new Handler(Looper.getMainLooper()).post(() -> builder.listener.c());
    }

    /** show */
    public void h() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(builder.context).setCancelable(false)
                .setMessage("Ads consent. Privacy policy: " + builder.privacyUrl);
        if (builder.personalized) {
            dialog.setPositiveButton("Personalised ads", (d, which) -> close(ConsentStatus.PERSONALIZED));
        }
        if (builder.nonPersonalized) {
            dialog.setNegativeButton("Non-personalised ads", (d, which) -> close(ConsentStatus.NON_PERSONALIZED));
        }
        dialog.show();
        builder.listener.d();
    }

    private void close(ConsentStatus status) {
        ConsentInformation.getInstance(builder.context).setConsentStatus(status);
        builder.listener.a(status, false);
    }

    public static class Builder {
        final Context context;
        final URL privacyUrl;
        ConsentFormListener listener;
        boolean personalized, nonPersonalized;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        /** withListener */
        public Builder g(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        /** withNonPersonalizedAdsOption */
        public Builder h() {
            nonPersonalized = true;
            return this;
        }

        /** withPersonalizedAdsOption */
        public Builder i() {
            personalized = true;
            return this;
        }
    }
}
