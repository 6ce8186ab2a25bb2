// Stand-in for the Audience Network SDK's error details, which is not served here.
package com.facebook.ads.internal;

public class ErrorDetail {
  public final String message;

  public ErrorDetail(String message) {
    this.message = message;
  }

  public ErrorDetail(String message, String detail) {
    this.message = message + ": " + detail;
  }

  public ErrorDetail(Throwable error) {
    this.message = String.valueOf(error);
  }
}
