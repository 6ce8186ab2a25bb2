// Stand-in for the Audience Network SDK's obfuscated kx (executors), which is not served here.
package com.facebook.ads.internal;

import android.os.AsyncTask;
import java.util.concurrent.Executor;



public class kx {
  public static final Executor b = AsyncTask.THREAD_POOL_EXECUTOR;
}
