// Stand-in for the Audience Network SDK's ItemAdapterListener, which is not served here.
package com.facebook.ads.loader;

import com.facebook.ads.internal.ItemViewHolder;


public class ItemAdapterListener {
  public ItemViewHolder holder;
}
