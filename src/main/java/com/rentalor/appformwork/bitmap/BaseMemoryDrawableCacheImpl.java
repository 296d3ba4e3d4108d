/*
 * Holds drawables in an LRU cache keyed by string, charging each entry the size returned by
 * Utils.getDrawableSize against the memCacheSize limit. It is the non-soft option that
 * DrawableBitmapCache picks.
 */
package com.rentalor.appformwork.bitmap;

import android.graphics.drawable.Drawable;

import com.rentalor.appformwork.utils.Utils;

/**
 * 功能描述：内存缓存控制
 */
public class BaseMemoryDrawableCacheImpl implements IMemoryCache <Drawable> {
    private final LruMemoryCache <String, Drawable>mMemoryCache;

    public BaseMemoryDrawableCacheImpl(int memCacheSize) {
        mMemoryCache = new LruMemoryCache <String, Drawable>(memCacheSize) {

            // Each entry's cost against the limit is measured in whatever units
            // Utils.getDrawableSize returns, so memCacheSize must use the same units.
            @Override
            protected int sizeOf(String key, Drawable value) {
                return Utils.getDrawableSize(value);
            }
        };
    }

    @Override
    public void evictAll() {
        this.mMemoryCache.evictAll();
    }

    @Override
    public Drawable get(String key) {
        return this.mMemoryCache.get(key);
    }

    @Override
    public void put(String key, Drawable drawable) {
        this.mMemoryCache.put(key, drawable);
    }

    /**
     * The parameter named drawable is the cache key.
     */
    @Override
    public void remove(String drawable) {
        this.mMemoryCache.remove(drawable);
    }

}
