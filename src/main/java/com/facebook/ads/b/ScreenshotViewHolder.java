/*
 * RecyclerView holder that keeps its item view as a typed ScreenshotView field.
 */
package com.facebook.ads.b;

public class ScreenshotViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public ScreenshotView screenshotView;

    public ScreenshotViewHolder(ScreenshotView imageView) {
        super(imageView);
        this.screenshotView = imageView;
    }
}
