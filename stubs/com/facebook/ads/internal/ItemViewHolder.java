// Stand-in for the Audience Network SDK's carousel item holder, which is not served here.
package com.facebook.ads.internal;

import android.view.View;


public class ItemViewHolder {
  public View container;
  public AdViewItem viewItem;
}
