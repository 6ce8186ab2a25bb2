package com.facebook.ads.b;

public class w0 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public v0 s;

    public w0(v0 imageView) {
        super(imageView);
        this.s = imageView;
    }
}
