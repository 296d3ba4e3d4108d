/*
 * This bitmap-cache base forwards get, put and clear to an IMemoryCache that the subclass creates
 * in initMemoryCache. That method runs from this constructor, before the subclass's own fields are
 * set, so it should rely only on params.
 */
package com.rentalor.appformwork.bitmap;

/**
 * 功能描述：图片缓存的基类，子类在initMemoryCache中选择内存缓存的实现
 */
public abstract class AbsBitmapCache <T> {

    protected IMemoryCache <T> mMemoryCache;

    public AbsBitmapCache(ImageCacheParams params) {
        initMemoryCache(params);
    }

    protected abstract void initMemoryCache(ImageCacheParams params);

    public T get(String key) {
        return mMemoryCache.get(key);
    }

    public void put(String key, T value) {
        mMemoryCache.put(key, value);
    }

    public void clear() {
        mMemoryCache.evictAll();
    }
}
