/*
 * Drawable cache that picks a soft-reference or LRU memory cache from params.recycleImmediately.
 * It also builds composite keys for drawables made from several state and URL pairs.
 */
package com.rentalor.appformwork.bitmap;

import android.graphics.drawable.Drawable;

/**
 * 功能描述：Drawable的图片管理类
 * 
 */
public class DrawableBitmapCache extends AbsBitmapCache <Drawable> {

    public DrawableBitmapCache(ImageCacheParams params) {
        super(params);
    }

    /**
     * 功能描述：获取Key的方法
     * 
     * @param states
     * @param urls
     * @return
     */
    public static String getDrawableKey(int[] states, String[] urls) {
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < states.length; index++) {
            builder.append("state:").append(states[index]).append(",").append("url:")
                .append(urls[index]);
            if (index < states.length - 1)
                builder.append(";");
        }
        return builder.toString();
    }

    @Override
    protected void initMemoryCache(ImageCacheParams params) {
        if (params.recycleImmediately) {
            this.mMemoryCache = new SoftMemoryDrawableCacheImpl(params.memCacheSize);
        } else {
            this.mMemoryCache = new BaseMemoryDrawableCacheImpl(params.memCacheSize);
        }
    }

}
