// Stand-in for the Audience Network SDK's full-screen ad layout data, which is not served here.
package com.facebook.ads.internal;

import android.content.Context;
import android.view.View;


public class AdData2 {
  public Context context;
  public AdContext adContext;
  public AdToolbar toolbar;
  public AdContentView footer;
  public View mediaView;
  public View closeButton;
  public Object container;
  public Object clickHandler;
  public Object playerEvents;
  public Object touchData;
  public int orientation;
  public int topOffset;
}
