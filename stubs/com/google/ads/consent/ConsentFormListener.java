// Stand-in for the Consent SDK's ConsentFormListener (com.google.ads.consent.ConsentFormListener).
package com.google.ads.consent;

public abstract class ConsentFormListener {
    /** onConsentFormClosed */
    public void a(ConsentStatus status, Boolean userPrefersAdFree) {
    }

    /** onConsentFormError */
    public void b(String reason) {
    }

    /** onConsentFormLoaded */
    public void c() {
    }

    /** onConsentFormOpened */
    public void d() {
    }
}
