/*
 * Backs a RecyclerView of ad items. It holds the item list, gives each holder's container spacing
 * margins, and loads each item's image. When an image finishes loading, the item's load state is
 * updated. The first item also gets a weak reference to the adapter's scroll listener. When that
 * listener fires, it refreshes the load state of the view item held by the current listener.
 */
package com.facebook.ads.internal;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.loader.ItemAdapterListener;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    public final int childSpacing;
    public final List<AdViewItem> items;
    public Listener listener;
    public final PlayerEvents.Listener scrollListener;

    static {
        float density = Dimens.density;
    }

    public ItemAdapter(RecyclerConfig config, List<AdViewItem> list) {
        // Does nothing unless a listener is set. The listener is cast, so any listener set on this
        // adapter must be an ItemAdapterListener or the event throws ClassCastException.
        this.scrollListener = new PlayerEvents.Listener() {
            @Override
            public void onEvent() {
                Listener currentListener = ItemAdapter.this.listener;
                if (currentListener != null) {
                    ItemAdapterListener adapterListener = (ItemAdapterListener) currentListener;
                    adapterListener.holder.viewItem.updateLoadState(true, true);
                }
            }
        };
        this.childSpacing = config.getChildSpacing();
        this.items = list;
    }

    /**
     * Only the left and right margins are set. The first item gets double start spacing and the
     * last gets double end spacing. For example, childSpacing 8 with three items gives start/end
     * margins of 16/8, 8/8 and 8/16, and a single item gets 16/16. The container is wrap-content
     * wide and match-parent tall.
     */
    public void applyItemMargins(ItemViewHolder holder, int position) {
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(-2, -1);
        int startMargin = this.childSpacing;
        if (position == 0) {
            startMargin *= 2;
        }
        int spacing = this.childSpacing;
        marginLayoutParams.setMargins(startMargin, 0, position >= this.items.size() - 1 ? spacing * 2 : spacing, 0);
        holder.container.setLayoutParams(marginLayoutParams);
    }

    /**
     * Does nothing when the item has no image. The callback is assigned before load() so it is in
     * place when the result arrives. Only position 0 receives the scroll listener, which it holds
     * weakly; the adapter keeps that listener alive through its final field.
     */
    public void loadImage(ImageView imageView, final int position) {
        final AdViewItem adViewItem = this.items.get(position);
        AdImage image = adViewItem.getImage();
        if (image != null) {
            ImageLoader imageLoader = new ImageLoader(imageView);
            imageLoader.start();
            imageLoader.callback = new ImageLoadCallback() {
                @Override
                public void onLoaded(boolean success) {
                    if (position == 0) {
                        PlayerEvents.Listener eventListener = ItemAdapter.this.scrollListener;
                        adViewItem.listenerRef = new WeakReference<>(eventListener);
                    }
                    adViewItem.updateLoadState(success, true);
                }
            };
            imageLoader.load(image.url);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public interface Listener {
    }
}
