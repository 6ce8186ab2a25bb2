/*
 * Logs each consent form event to standard output, and when c runs it also calls h on the
 * manager's consentForm unless the manager's activity is finishing.
 */
package app.game.support;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

public class ConsentFormCallback extends ConsentFormListener {

  public final ConsentManager manager;

  public ConsentFormCallback(ConsentManager manager) {
    this.manager = manager;
  }

  @Override
  public void a(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    System.out.println("Consent form closed");
    System.out.println("Consent form closed status " + consentStatus);
  }

  @Override
  public void b(String errorDescription) {
    System.out.println("Consent form error " + errorDescription);
  }

  @Override
  public void c() {
    System.out.println("Consent form loaded");
    // manager.consentForm must already be assigned when c runs, or this throws
    // NullPointerException, and a finishing activity leaves the form untouched.
    if (!manager.activity.isFinishing()) {
      manager.consentForm.h();
    }
  }

  @Override
  public void d() {
    System.out.println("Consent form displayed");
  }
}
