// Stand-in for the Audience Network SDK's obfuscated te (bot-detection holder), which is not served here.
package com.facebook.ads.internal;

import android.content.Context;


public class te {
  public Context a;
  public tc b;
}
