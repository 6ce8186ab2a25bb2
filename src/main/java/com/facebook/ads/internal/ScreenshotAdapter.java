/*
 * Supplies a horizontal list of screenshots from a list of URLs, one item per URL. Each item is a
 * new ScreenshotView, and binding sets its margins from the spacing c and then starts loading the
 * URL's image through od.
 */
package com.facebook.ads.internal;

import android.view.ViewGroup;

import com.facebook.ads.b.ScreenshotView;
import com.facebook.ads.b.ScreenshotViewHolder;

import java.util.List;

public class ScreenshotAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> {

  public final List<String> b;
  public final int c;

  public ScreenshotAdapter(List<String> items, int spacing) {
    this.b = items;
    this.c = spacing;
  }

  @Override
  public int getItemCount() {
    return b.size();
  }

  @Override
  public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int position) {
    // The cast holds because onCreateViewHolder only creates ScreenshotViewHolder.
    ScreenshotViewHolder holder = (ScreenshotViewHolder) viewHolder;
    String url = b.get(position);

    ViewGroup.MarginLayoutParams layoutParams =
        new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    // The first and last items get four times the spacing at the outer edge.
    int marginStart = position == 0 ? c * 4 : c;
    // With c = 4 and three items, the margins are 16/4, 4/4 and 4/16. A single item gets 16 on
    // both sides, because position 0 is also the last position.
    int marginEnd = position >= getItemCount() - 1 ? c * 4 : c;
    layoutParams.setMargins(marginStart, 0, marginEnd, 0);
    holder.screenshotView.setLayoutParams(layoutParams);

    ScreenshotView imageView = holder.screenshotView;
    od imageLoader = new od(imageView.imageView);
    // Each bind starts a new load for the URL at this position, so a reused holder shows the right
    // image.
    imageLoader.a();
    imageLoader.a(url);
  }

  @Override
  public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    ScreenshotView imageView = new ScreenshotView(parent.getContext());
    return new ScreenshotViewHolder(imageView);
  }
}
