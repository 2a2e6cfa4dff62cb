/*
 * Download task that writes a fetched URL into FileStore store 3 under the URL's cache name, the
 * same store and name that AdCacheUtils.isFileCached(3, url) checks. Finished runnables go to
 * TaskScheduler, and failures go to DownloadErrorDispatcher with code "-10000".
 */
package com.belrenor.preload;

import com.belrenor.download.DownloadRunnable;
import com.belrenor.download.DownloadTask;
import com.belrenor.error.AdError;
import com.belrenor.resource.ResourceCache;
import com.belrenor.storage.FileStore;
import com.belrenor.task.TaskScheduler;
import com.belrenor.util.UrlUtils;

import java.io.InputStream;

public final class FileCacheTask extends DownloadTask {
    public FileCacheTask(String url) {
        super(url);
    }

    @Override
    public final boolean writeToStream(InputStream inputStream) {
        ResourceCache.getInstance();
        String url = this.url;
        // A null URL or stream reports failure without writing anything.
        if (url == null || inputStream == null) {
            return false;
        }
        return FileStore.getInstance().save(3, UrlUtils.toCacheName(url), inputStream);
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final void onLoaded(DownloadRunnable downloadRunnable) {
        TaskScheduler.getInstance().execute(downloadRunnable, 5);
    }

    @Override
    public final void onError(String message) {
        DownloadErrorDispatcher.getInstance().dispatchError(this.url, new AdError("-10000", message));
    }
}
