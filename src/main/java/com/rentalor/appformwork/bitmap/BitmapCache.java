/*
 * Bitmap cache that uses a soft-reference memory cache when params.recycleImmediately is set and a
 * BaseMemoryCacheImpl otherwise, both sized by params.memCacheSize.
 */
package com.rentalor.appformwork.bitmap;

import android.graphics.Bitmap;

/**
 * 功能描述：图片管理类
 * 
 */
public class BitmapCache extends AbsBitmapCache <Bitmap> {

    public BitmapCache(ImageCacheParams params) {
        super(params);
    }

    @Override
    protected void initMemoryCache(ImageCacheParams params) {
        if (params.recycleImmediately) {
            this.mMemoryCache = new SoftMemoryCacheImpl(params.memCacheSize);
        } else {
            this.mMemoryCache =  new BaseMemoryCacheImpl(params.memCacheSize);
        }
    }

}
