/*
 * Settings a bitmap cache takes when it is built; AbsBitmapCache passes them to the subclass's
 * initMemoryCache.
 */
package com.rentalor.appformwork.bitmap;

/**
 * 功能描述：缓存参数
 */
public class ImageCacheParams {
    /** 内存缓存大小（字节） */
    public int     memCacheSize;

    /** true 时以软引用缓存 */
    public boolean recycleImmediately;

    public ImageCacheParams(int memCacheSize, boolean recycleImmediately) {
        this.memCacheSize = memCacheSize;
        this.recycleImmediately = recycleImmediately;
    }
}
