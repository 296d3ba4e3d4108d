/*
 * This IMemoryCache keeps bitmaps in a HashMap through soft references, which the garbage
 * collector may clear when memory runs low. Nothing here limits the number or total size of
 * entries.
 */
package com.rentalor.appformwork.bitmap;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 功能描述：内存缓存控制，以软引用方式存储
 */
public class SoftMemoryCacheImpl implements IMemoryCache <Bitmap> {
    private final HashMap <String, SoftReference <Bitmap>>mMemoryCache;

    public SoftMemoryCacheImpl(int memCacheSize) {
        mMemoryCache = new HashMap <String, SoftReference <Bitmap>>();
    }

    @Override
    public void evictAll() {
        mMemoryCache.clear();
    }

    @Override
    public Bitmap get(String key) {
        SoftReference <Bitmap>softReference = mMemoryCache.get(key);
        if (softReference != null) {
            // A cleared reference returns null, so a collected bitmap reads as a miss while its
            // key stays in the map until it is removed or overwritten.
            return softReference.get();
        }
        return null;
    }

    @Override
    public void put(String key, Bitmap bitmap) {
        mMemoryCache.put(key, new SoftReference <Bitmap>(bitmap));
    }

    @Override
    public void remove(String key) {
        mMemoryCache.remove(key);
    }
}
