/*
 * Loads images for the markdown ImageHandler through Glide and keeps the resulting Drawables in an
 * in-memory LRU, keyed by URL or by URL plus target size. Each of the four load methods checks
 * that LRU first and records a hit or a miss. Only on a miss does it ask Glide, whose own disk and
 * memory caches are enabled. The asynchronous loads deliver through a CustomTarget to the caller's
 * Callback, and an entry they add is removed again when Glide clears that target. The synchronous
 * loads block on submit().get(). Public helpers let callers clear, trim, resize or inspect the
 * LRU.
 */
package com.eltara.ai.markdown

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.LruCache
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.gallaren.afm.func.Callback
import com.gallaren.afm.handler.ImageHandler

/**
 * 优化的Glide图片处理器，使用CustomTarget加载图片
 * 
 * 在内存中缓存已加载的Drawable，并提供同步加载能力。
 */
class OptimizedGlideImageHandler(private val context: Context) : ImageHandler {
    
    companion object {
        private const val TAG = "OptimizedGlideImageHandler"
        
        private const val MARGIN_DP = 30
        

        /**
         * Counts entries, not bytes, because sizeOf charges 1 per Drawable, so the 51st distinct
         * key evicts the least recently used entry.
         */
        private const val DEFAULT_CACHE_SIZE = 50
    }
    
    // Drawable缓存 - 基于已加载的Drawable资源
    private val drawableCache = object : LruCache<String, Drawable>(DEFAULT_CACHE_SIZE) {
        override fun sizeOf(key: String, value: Drawable): Int {
            return 1 // 每个Drawable占用1个单位，便于控制缓存数量
        }
        
        override fun entryRemoved(evicted: Boolean, key: String, oldValue: Drawable, newValue: Drawable?) {
        }
    }

    
    // 缓存统计
    private var cacheHits = 0
    private var totalRequests = 0
    
    /**
     * Computed once, on first access, from screen width minus 30 density-scaled pixels; for
     * example 1080 px at density 3.0 gives 1080 - 90 = 990.
     */
    private val maxWidth: Int by lazy {
        val displayMetrics = context.resources.displayMetrics
        (displayMetrics.widthPixels - MARGIN_DP * displayMetrics.density).toInt()
    }
    
    // 生成缓存key（包含尺寸信息以支持不同尺寸的缓存）
    private fun getCacheKey(url: String, targetWidth: Int = 0, targetHeight: Int = 0): String {
        // Both sizes must be positive to get a sized key; for example "a.png", 200, 100 gives
        // "a.png#200x100", while a zero or negative size falls back to the bare URL and shares the
        // unsized entry.
        return if (targetWidth > 0 && targetHeight > 0) {
            "${url}#${targetWidth}x${targetHeight}"
        } else {
            url
        }
    }
    
    // 记录缓存命中统计
    private fun recordCacheHit(isHit: Boolean) {
        // These counters are kept apart from LruCache's own hit and miss counts, which
        // getCacheStats reports instead.
        totalRequests++
        if (isHit) cacheHits++
        
        if (totalRequests % 100 == 0) {
        }
    }
    
    override fun loadImage(context: Context, url: String, callback: Callback<Drawable>) {
        val cacheKey = getCacheKey(url)
        
        // 检查Drawable缓存
        val cachedDrawable = drawableCache.get(cacheKey)
        if (cachedDrawable != null) {
            recordCacheHit(true)
            callback.onSuccess(cachedDrawable)
            return
        }
        
        recordCacheHit(false)
        
        // 使用Glide加载
        try {
            // A cache miss goes to Glide with all disk caching and Glide's memory cache enabled.
            // The no-argument CustomTarget asks for the original image size.
            Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        // 缓存加载的Drawable
                        drawableCache.put(cacheKey, resource)
                        callback.onSuccess(resource)
                    }
                    
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        callback.onFail()
                    }
                    
                    override fun onLoadCleared(placeholder: Drawable?) {
                        // When Glide releases this target's resource, its entry is dropped, so the
                        // LRU does not keep serving a Drawable that Glide has cleared.
                        drawableCache.remove(cacheKey)
                    }
                })
        } catch (e: Exception) {
            // Only exceptions thrown while building or starting the request land here; load errors
            // arrive through onLoadFailed.
            callback.onFail()
        }
    }
    
    override fun loadImage(
        context: Context,
        url: String,
        targetWidth: Int,
        targetHeight: Int,
        callback: Callback<Drawable>
    ) {
        // The key includes the size, so the same URL at 200x100 and at 400x200 is cached as two
        // separate entries.
        val cacheKey = getCacheKey(url, targetWidth, targetHeight)

        // 检查Drawable缓存
        val cachedDrawable = drawableCache.get(cacheKey)
        if (cachedDrawable != null) {
            recordCacheHit(true)
            callback.onSuccess(cachedDrawable)
            return
        }
        
        recordCacheHit(false)
        
        // 使用Glide加载并缓存
        try {
            Glide.with(context)
                .load(url)
                .override(targetWidth, targetHeight)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        // 缓存加载的Drawable
                        drawableCache.put(cacheKey, resource)
                        callback.onSuccess(resource)
                    }
                    
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        callback.onFail()
                    }
                    
                    override fun onLoadCleared(placeholder: Drawable?) {
                        drawableCache.remove(cacheKey)
                    }
                })
        } catch (e: Exception) {
            callback.onFail()
        }
    }
    
    // 同步加载方法，优先从缓存获得，失败时返回null
    override fun loadImageSync(context: Context, url: String): Drawable? {
        val cacheKey = getCacheKey(url)
        
        // 检查缓存
        val cachedDrawable = drawableCache.get(cacheKey)
        if (cachedDrawable != null) {
            recordCacheHit(true)
            return cachedDrawable
        }
        
        recordCacheHit(false)
        
        // 同步加载并缓存
        return try {
            // get() blocks the calling thread until the load ends, so this method belongs on a
            // background thread. Glide throws when it is called on the main thread, and that
            // exception, like any load failure, makes the method return null.
            val result = Glide.with(context)
                .asDrawable()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .submit()
                .get()
            
            // Only a non-null result is stored, since LruCache rejects null values.
            if (result != null) {
                drawableCache.put(cacheKey, result)
            }
            
            result
        } catch (e: Exception) {
            null
        }
    }

    override fun loadImageSync(
        context: Context,
        url: String,
        targetWidth: Int,
        targetHeight: Int
    ): Drawable? {
        val cacheKey = getCacheKey(url, targetWidth, targetHeight)
        
        // 检查缓存
        val cachedDrawable = drawableCache.get(cacheKey)
        if (cachedDrawable != null) {
            recordCacheHit(true)
            return cachedDrawable
        }
        
        recordCacheHit(false)
        
        // 同步加载并缓存
        return try {
            // This is the same blocking path, sized like the asynchronous overload. Its result is
            // cached under the sized key and is not tied to any target, so only eviction or an
            // explicit removal drops it.
            val result = Glide.with(context)
                .asDrawable()
                .load(url)
                .override(targetWidth, targetHeight)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .submit()
                .get()
            
            if (result != null) {
                drawableCache.put(cacheKey, result)
            }
            
            result
        } catch (e: Exception) {
            null
        }
    }
    
    /**
     * 清理图片缓存
     */
    fun clearCache() {
        val previousSize = drawableCache.size()
        // Removes every entry from the LRU, including those still being shown by callers. Glide's
        // own caches are left unchanged.
        drawableCache.evictAll()
    }
    
    /**
     * 移除特定URL的缓存
     */
    fun removeCache(url: String, targetWidth: Int = 0, targetHeight: Int = 0) {
        // The caller must pass the same dimensions used at load time to hit a sized key; the
        // defaults remove only the unsized entry.
        val cacheKey = getCacheKey(url, targetWidth, targetHeight)
        drawableCache.remove(cacheKey)
    }
    
    /**
     * 获取缓存统计信息
     */
    fun getCacheStats(): CacheStats {
        // These figures are LruCache's own counters, so hits and misses include every get on the
        // cache.
        return CacheStats(
            currentSize = drawableCache.size(),
            maxSize = drawableCache.maxSize(),
            hitCount = drawableCache.hitCount(),
            missCount = drawableCache.missCount(),
            putCount = drawableCache.putCount(),
            evictionCount = drawableCache.evictionCount()
        )
    }
    
    /**
     * 打印缓存统计信息
     */
    fun printCacheStats() {
        val stats = getCacheStats()
        val hitRate = if (stats.totalRequests > 0) {
            // For example, 30 hits and 10 misses give 30 * 100.0 / 40 = 75.0 percent.
            stats.hitCount * 100.0 / stats.totalRequests
        } else {
            0.0
        }
    }
    
    /**
     * 缓存统计数据类
     */
    data class CacheStats(
        val currentSize: Int,
        val maxSize: Int,
        val hitCount: Int,
        val missCount: Int,
        val putCount: Int,
        val evictionCount: Int
    ) {
        /**
         * Sum of hits and misses; with no lookups yet it is 0, and hitRate then reports 0.0
         * instead of dividing by zero.
         */
        val totalRequests: Int
            get() = hitCount + missCount
        
        val hitRate: Double
            get() = if (totalRequests > 0) {
                hitCount * 100.0 / totalRequests
            } else {
                0.0
            }
    }
    
    /**
     * 调整缓存大小
     */
    fun resizeCache(newSize: Int) {
        // Because each entry costs 1, newSize is an entry count. A smaller value evicts least
        // recently used entries right away, and LruCache rejects a value of zero or less.
        drawableCache.resize(newSize)
    }
    
}
