/*
 * Rebuilds the SDK's in-memory caches of message receipts, recent sessions and user info, either
 * inline or as a task on KimSingleThreadExecutor. Every rebuild clears all three caches before
 * refilling them, so no stale entry survives it.
 */
package com.kd100.imlib.impl.cache;

import com.kd100.imlib.framework.KimSingleThreadExecutor;
import com.kd100.imlib.session.MessageReceiptCache;

import timber.log.Timber;

/**
 * Caches for all data
 */
public class DataCacheManager {

    /**
     * Set to true only after an asynchronous build finishes; calling buildDataCache directly does
     * not change it.
     */
    private static boolean buildCacheComplete;

    /**
     * Builds all caches on the SDK's single worker thread
     */
    public static void buildDataCacheAsync() {
        KimSingleThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                DataCacheManager.buildDataCache();
                Timber.i("build data cache completed");
                buildCacheComplete = true;
            }
        });
    }

    public static void buildDataCache() {
        clearDataCache();

        MessageReceiptCache.getInstance().buildCache();
        RecentSessionCache.getInstance().buildCache();
        KimUserInfoCache.getInstance().buildCache();
    }

    public static void clearDataCache() {
        RecentSessionCache.getInstance().clear();
        KimUserInfoCache.getInstance().clear();
        MessageReceiptCache.getInstance().clear();
    }

}
