// Stand-in for the Audience Network SDK's obfuscated o (native ad adapter listener), which is not served here.
package com.facebook.ads.internal;

import com.facebook.ads.internal.adapters.AdAdapter;


public abstract class o {
  public abstract void a(ib error);

  public abstract void b();

  public abstract void a(AdAdapter adapter);

  public abstract void a(v adapter);

  public abstract void a();
}
