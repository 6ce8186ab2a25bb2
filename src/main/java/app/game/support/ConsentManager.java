/*
 * Drives the consent flow for ads. requestConsentInfo logs whether the device is a test device,
 * then starts a ConsentInfoUpdateTask whose callback builds and stores a ConsentForm with a
 * ConsentFormCallback when g() is true and the status is UNKNOWN. That callback reads the stored
 * consentForm and activity fields. createAdRequest is static and separate: it reads the current
 * consent status and builds an ad request, adding the "npa" extra in every case but two.
 */
package app.game.support;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

public class ConsentManager {

  /**
   * Publisher IDs sent with the consent info update request.
   */
  public static final String[] PUBLISHER_IDS = {"pub-0000000000000000"};

  /**
   * Null until the update callback creates a form, and ConsentFormCallback reads it through the
   * manager.
   */
  public ConsentForm consentForm;
  public Activity activity;

  public ConsentManager(Activity activity) {
    this.activity = activity;
  }

  public void requestConsentInfo() {
    ConsentInformation consentInformation = ConsentInformation
        .getInstance(activity.getApplicationContext());
    ConsentInfoUpdateListener callback = new ConsentInfoUpdateListener() {
      @Override
      public void b(ConsentStatus consentStatus) {
        System.out.println("Consent info updated " + consentStatus);
        ConsentInformation consentInformation = ConsentInformation
            .getInstance(activity.getApplicationContext());
        if (consentInformation.g() && consentStatus == ConsentStatus.UNKNOWN) {

          // If the URL constructor throws, the stack trace is printed and the form builder
          // receives a null URL.
          URL privacyUrl = null;
          try {
            privacyUrl = new URL("http://policy.example/full-width.html");

          } catch (MalformedURLException e) {
            e.printStackTrace();
          }

          ConsentForm.Builder form = new
              ConsentForm.Builder(activity, privacyUrl);

          form.g(new ConsentFormCallback(ConsentManager.this));
          // Form configuration
          form.i();
          form.h();

          // Assigned before g is called, so ConsentFormCallback can reach the form through
          // ConsentManager.this.
          consentForm = new ConsentForm(form, null);
          consentForm.g();
        }
      }

      @Override
      public void a(String s) {
        System.out.println("Consent info updated failed");
      }
    };
    // Both branches only log, and the update request below runs in either case.
    if (consentInformation.h()) {
      Log.i("ConsentInformation", "This request is sent from a test device.");
    } else {
      String deviceId = String.valueOf(consentInformation.d());
      Log.i("ConsentInformation",
          new StringBuilder(
              deviceId.length() + 93).append("Use ConsentInformation.getInstance(context).addTestDevice(\"")
              .append(deviceId).append("\") to get test ads on this device.").toString());
    }
    // The result arrives on callback: b receives the status, and a receives an error text.
    new ConsentInformation.ConsentInfoUpdateTask("https://adservice.google.com/getconfig/pubvendors",
        consentInformation, Arrays.asList(PUBLISHER_IDS), callback).execute(new Void[0]);
  }

  /**
   * Chooses the request from isEea, taken from g(), and the status from b(). PERSONALIZED with
   * isEea, or UNKNOWN without it, gives a plain builder. NON_PERSONALIZED in any region, or
   * UNKNOWN with isEea, gives a builder carrying npa=1 for AdMobAdapter. Example: PERSONALIZED
   * with isEea false matches no branch, so builder stays null and the fallback adds npa=1.
   */
  public static d.b.b.c.a.f_2 createAdRequest(final Activity activity) {

    ConsentInformation consentInformation = ConsentInformation
        .getInstance(activity.getApplicationContext());


    d.b.b.c.a.f_2.a builder = null;


    boolean isEea = consentInformation.g();

    // If b() returns the same status on each call, the four conditions exclude each other, so at
    // most one assigns builder.
    if (isEea && consentInformation.b() == ConsentStatus.PERSONALIZED) {

      System.out.println("Consent Ad PERSON : EU +");
      builder = new d.b.b.c.a.f_2.a();
    }

    if (consentInformation.b() == ConsentStatus.NON_PERSONALIZED) {
      System.out.println("Consent Ad NON-PERSON : -");
      Bundle extras = new Bundle();
      extras.putString("npa", "1");

      d.b.b.c.a.f_2.a builder2 = new d.b.b.c.a.f_2.a();
      builder2.a(AdMobAdapter.class, extras);

      builder = builder2;

    }

    if (isEea && consentInformation.b() == ConsentStatus.UNKNOWN) {
      System.out.println("Consent Ad NON-PERSON : EU UNKNOWN");
      Bundle extras = new Bundle();
      extras.putString("npa", "1");

      d.b.b.c.a.f_2.a builder2 = new d.b.b.c.a.f_2.a();
      builder2.a(AdMobAdapter.class, extras);
      builder = builder2;

    }


    if (!isEea && consentInformation.b() == ConsentStatus.UNKNOWN) {
      System.out.println("Consent Ad PERSON : NON EU UNKNOWN");

      d.b.b.c.a.f_2.a builder2 = new d.b.b.c.a.f_2.a();
      builder = builder2;
    }

    // Catches every combination the four branches miss, including a null status from b().
    if (builder == null) {
      Bundle extras = new Bundle();
      extras.putString("npa", "1");

      d.b.b.c.a.f_2.a builder2 = new d.b.b.c.a.f_2.a();
      builder2.a(AdMobAdapter.class, extras);

      builder = builder2;
    }


    d.b.b.c.a.f_2 adRequest = null;
    adRequest = new d.b.b.c.a.f_2(builder);

    return adRequest;
  }

}
