// Stand-in for the Audience Network SDK's per-process file names, which is not served here.
package common.util;

import android.content.Context;


public class ContextFileNames {
  public static String resolve(String name, Context context) {
    return name;
  }
}
