// Stand-in for Fresco's com.facebook.imagepipeline.cache.MemoryCacheParams (image library).
package com.facebook.imagepipeline.cache;

/**
 * Limits of a memory cache. The limits are not kept: nothing here reads them.
 */
public class MemoryCacheParams {

    public MemoryCacheParams(int maxCacheSize, int maxCacheEntries, int maxEvictionQueueSize,
            int maxEvictionQueueEntries, int maxCacheEntrySize) {
    }
}
