/*
 * This IMemoryCache for bitmaps is backed by an LruCache whose budget is memCacheSize, counted in
 * the units that sizeOf returns. When a put takes the total over the budget, the least recently
 * used entries are evicted.
 */
package com.rentalor.appformwork.bitmap;

import android.graphics.Bitmap;

import com.rentalor.appformwork.utils.Utils;

/**
 * 功能描述：内存缓存控制
 */
public class BaseMemoryCacheImpl implements IMemoryCache <Bitmap> {
    private final LruMemoryCache <String, Bitmap>mMemoryCache;

    public BaseMemoryCacheImpl(int memCacheSize) {
        mMemoryCache = new LruMemoryCache <String, Bitmap>(memCacheSize) {

            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Each entry counts as Utils.getBitmapSize of its bitmap, so the constructor's
                // size must be in that same unit.
                return Utils.getBitmapSize(value);
            }
        };
    }

    @Override
    public void evictAll() {
        this.mMemoryCache.evictAll();
    }

    @Override
    public Bitmap get(String key) {
        return this.mMemoryCache.get(key);
    }

    @Override
    public void put(String key, Bitmap bitmap) {
        this.mMemoryCache.put(key, bitmap);
    }

    @Override
    public void remove(String key) {
        this.mMemoryCache.remove(key);
    }

}
