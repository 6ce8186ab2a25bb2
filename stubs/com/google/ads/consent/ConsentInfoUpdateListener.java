// Stand-in for the Consent SDK's ConsentInfoUpdateListener (com.google.ads.consent.ConsentInfoUpdateListener).
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    /** onFailedToUpdateConsentInfo */
    void a(String reason);

    /** onConsentInfoUpdated */
    void b(ConsentStatus status);
}
