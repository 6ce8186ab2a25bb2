// Stand-in for the Audience Network SDK's MediaViewVideoRenderer, which is not served here.
package com.facebook.ads;

import android.content.Context;
import android.view.View;


public class MediaViewVideoRenderer extends View {
  public float volume;

  public MediaViewVideoRenderer(Context context) {
    super(context);
  }

  public void setVolume(float volume) {
    this.volume = volume;
  }
}
