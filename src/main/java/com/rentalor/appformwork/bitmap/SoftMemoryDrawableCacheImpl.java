/*
 * Maps keys to drawables through soft references, so the garbage collector may clear values under
 * memory pressure. There is no size-based eviction, and map entries stay until they are removed or
 * evicted.
 */
package com.rentalor.appformwork.bitmap;

import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 功能描述：内存缓存控制，以软引用方式存储
 */
public class SoftMemoryDrawableCacheImpl implements IMemoryCache <Drawable> {
    private final HashMap <String, SoftReference <Drawable>>mMemoryCache;

    public SoftMemoryDrawableCacheImpl(int memCacheSize) {
        mMemoryCache = new HashMap <String, SoftReference <Drawable>>();
    }

    @Override
    public void evictAll() {
        mMemoryCache.clear();
    }

    /**
     * Returns null both when the key is absent and when its referent has been cleared, so callers
     * cannot tell the two cases apart.
     */
    @Override
    public Drawable get(String key) {
        SoftReference <Drawable>softReference = mMemoryCache.get(key);
        if (softReference != null) {
            return softReference.get();
        }
        return null;
    }

    @Override
    public void put(String key, Drawable drawable) {
        // Putting a key that already exists replaces its reference.
        mMemoryCache.put(key, new SoftReference <Drawable>(drawable));
    }

    @Override
    public void remove(String key) {
        mMemoryCache.remove(key);
    }
}
