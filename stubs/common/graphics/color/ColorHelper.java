// Stand-in for the Audience Network SDK's colour helper, which is not served here.
package common.graphics.color;

public class ColorHelper {
  public static int withAlpha(int color, int alpha) {
    return (color & 0xffffff) | (alpha << 24);
  }
}
