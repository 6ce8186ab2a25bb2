/*
 * Immutable grouping of a file with a CacheStore and a CacheWriter, kept together as final
 * references.
 */
package com.facebook.ads.loader;

import com.facebook.ads.internal.CacheStore;
import com.facebook.ads.internal.CacheWriter;

import java.io.File;

public class CacheEntry {
    public final File file;
    public final CacheStore store;
    public final CacheWriter writer;

    public CacheEntry(File file, CacheStore store, CacheWriter writer) {
        this.file = file;
        this.store = store;
        this.writer = writer;
    }
}
