// Stand-in for the Audience Network SDK's carousel item holder, which is not served here.
package com.facebook.ads.internal;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;


public class ItemViewHolder extends RecyclerView.ViewHolder {
  public View container;
  public AdViewItem viewItem;

  public ItemViewHolder(View itemView) {
    super(itemView);
    container = itemView;
  }
}
