package com.facebook.ads.b;

public class w0 extends c.r.c.v.z {
    public v0 s;

    public w0(v0 imageView) {
        super(imageView);
        this.s = imageView;
    }
}
