/*
 * A string-keyed memory cache contract, implemented here with an LRU cache or with soft
 * references.
 */
package com.rentalor.appformwork.bitmap;

/**
 * 功能描述：内存缓存接口
 */
public interface IMemoryCache <T> {

    void evictAll();

    T get(String key);

    void put(String key, T value);

    void remove(String key);
}
