/*
 * A thin LruCache subclass. Unless a subclass overrides sizeOf, each entry counts as 1, so maxSize
 * is then an entry count.
 */
package com.rentalor.appformwork.bitmap;

import android.util.LruCache;

/**
 * 功能描述：按大小淘汰最久未用项的内存缓存；子类以sizeOf给出每项的大小
 */
public class LruMemoryCache <K, V> extends LruCache <K, V> {

    public LruMemoryCache(int maxSize) {
        super(maxSize);
    }
}
