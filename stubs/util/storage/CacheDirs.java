// Stand-in for the Audience Network SDK's cache directory lookup, which is not served here.
package util.storage;

import android.content.Context;
import java.io.File;



public class CacheDirs {
  public static File getCacheDir(Context context) {
    return context.getCacheDir();
  }
}
