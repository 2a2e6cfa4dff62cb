/*
 * Runs HTTP downloads on a small thread pool and keeps one task per URL, so repeat requests share
 * a single transfer and its listeners. start() queues download(), which resumes from a ".loading"
 * file with a Range request and appends bytes to it. When the stream ends, download() renames the
 * file to the target name. Callbacks pass through a proxy that posts them to the main thread for
 * every listener in the task's set. A task leaves the map on completion, on error or on stop(),
 * and addListener() and removeListener() reach a task only while it is in the map.
 */
package com.eltara.courier.base.util.download;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.eltara.courier.base.error.HttpCodeError;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import timber.log.Timber;

/**
 * 下载管理器
 */
public class DownloadManager {
    /**
     * The queue is unbounded, so the pool never grows past these three core threads: at most three
     * downloads run at once and the rest wait in the queue.
     */
    private static final int INITIAL_POOL_SIZE = 3;
    private static final int MAX_POOL_SIZE = 5;
    private static final long KEEP_ALIVE_TIME = 60;
    /**
     * Bytes read per loop pass; each pass also posts one progress message.
     */
    private static final int BUFFER_SIZE = 2 * 1024;

    /**
     * Appended to the target path to name the partial file, whose length is the resume offset.
     */
    private final static String FILE_SUFFIX_DOWNLOADING = ".loading";

    /**
     * Maps a URL to its task. download() and the proxy's completion and error paths lock on this
     * map, so a lookup and the insert or removal that follows it act as one step.
     */
    private final ConcurrentMap<String, DownloadTask> mDownloadTasks = new ConcurrentHashMap<>();
    private final OkHttpClient mClient;
    private final ThreadPoolExecutor mExecutor;


    /**
     * Holder idiom: the instance is built when getInstance() first loads this class, made
     * thread-safe by JVM class initialization.
     */
    private static class Holder {
        private static final DownloadManager sInstance = new DownloadManager();
    }

    public static DownloadManager getInstance() {
        return Holder.sInstance;
    }

    private DownloadManager() {
        // A read timeout of 0 means OkHttp never times out a stalled read, so long transfers are
        // not cut off; only connecting is limited to 30 seconds.
        mClient = new OkHttpClient.Builder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(0, TimeUnit.SECONDS)
                .build();
        mExecutor = new ThreadPoolExecutor(INITIAL_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        // Lets even the core threads exit when idle, so an unused manager holds no threads.
        mExecutor.allowCoreThreadTimeOut(true);
    }

    /**
     * Returns silently, with no callback, for a null or empty URL, which would otherwise make
     * build() throw; the file goes to the default directory under the default name.
     */
    public void start(String url, DownloadListener listener) {

        if (TextUtils.isEmpty(url)) {
            return;
        }
        DownloadConfig config = new DownloadConfig.Builder().setUrl(url).setListener(listener).build();
        start(config);
    }

    /**
     * Only queues the work; nothing is checked on the caller's thread, and every callback comes
     * later from the main thread.
     */
    public void start(final DownloadConfig config) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                download(config);
            }
        });
    }

    //由线程池触发的下载
    private void download(DownloadConfig config) {
        // Tasks are keyed by URL. A second request for a URL already running only adds its
        // listener, and its own store dir and file name go unused. The lookup and the running flag
        // change under one lock, so two workers never write the same ".loading" file.
        DownloadTask task;
        synchronized (mDownloadTasks) {
            task = mDownloadTasks.get(config.getUrl());
            if (task == null) {
                task = new DownloadTask(config.getUrl(), config.getListener());
                mDownloadTasks.put(config.getUrl(), task);
            } else {
                task.addListener(config.getListener());
            }

            if (task.isRunning) {
                return;
            }
            task.isRunning = true;
        }

        String url = config.getUrl();
        // The proxy wraps the task's live listener set, so listeners that join after this point
        // still get later callbacks.
        DownloadListener listener = new DownloadListenerProxy(task.listeners);
        listener.onStart(url);

        File storeDir = config.getStoreDir();
        if (!storeDir.exists()) {
            boolean mkdirs = storeDir.mkdirs();
            Timber.w("mkdirs result:%s", mkdirs);
        }

        File file = new File(storeDir, config.getFileName());
        // A non-empty file at the final name counts as finished: it is reported as full progress
        // and then complete without any request, and the proxy's onComplete drops the task from
        // the map.
        if (file.exists() && file.length() != 0) {
            listener.onProgress(url, file.length(), file.length());
            listener.onComplete(url, file);
            return;
        }
        File loadingFile = new File(file.getAbsolutePath() + FILE_SUFFIX_DOWNLOADING);
        //查看本地文件，确定已下载的数据
        long downloadedSize = 0;
        // Example: 1,000 bytes left by an earlier run give a resume offset of 1000 and the header
        // "bytes=1000-".
        if (loadingFile.exists()) {
            downloadedSize = loadingFile.length();
        }

        RandomAccessFile randomAccessFile = null;
        InputStream in = null;
        try {
            // "rwd" creates the file if absent and writes each change to its content synchronously
            // to storage before the write returns.
            randomAccessFile = new RandomAccessFile(loadingFile, "rwd");
            if (downloadedSize > 0) {
                randomAccessFile.seek(downloadedSize);
            } else {
                randomAccessFile.seek(0);
            }

            Request.Builder builder = new Request.Builder();
            // HTTP header names are case-insensitive, so this is the standard Range header; an
            // offset of 0 asks for the whole resource.
            builder.addHeader("RANGE", "bytes=" + downloadedSize + "-");
            Request request = builder.url(config.getUrl()).build();
            Call call = mClient.newCall(request);
            // Blocks this pool thread until the response headers arrive.
            Response response = call.execute();
            if (!response.isSuccessful()) {
                // 416 means the requested offset is past the end of the resource; deleting the
                // partial file lets the next attempt start from zero. In both cases the
                // HttpCodeError reaches onError.
                if (response.code() == 416) {
                    Timber.e("Requested Range not satisfiable,");
                    Timber.e("delete file:%s", loadingFile.delete());
                }
                throw new HttpCodeError(response.code(), response.message());
            }
            // Without 206 the server sent the whole content, so the partial bytes are discarded.
            if (downloadedSize > 0 && response.code() != 206) {
                downloadedSize = 0;
                randomAccessFile.setLength(0);
                randomAccessFile.seek(0);
            }

            byte[] buffer = new byte[BUFFER_SIZE];
            ResponseBody body = response.body();

            // Stays -1 when neither header yields a size and is passed to onProgress that way; the
            // finish check in the loop needs a positive total.
            long totalSize = -1;
            // 方式1：从content-range获取静态长度
            String contentRange = response.header("Content-Range");
            if (contentRange != null) {
                // 示例 "bytes 100-199/500" → totalSize=500
                int lastSlash = contentRange.lastIndexOf('/');
                if (lastSlash >= 0 && lastSlash < contentRange.length() - 1) {
                    String totalSizePart = contentRange.substring(lastSlash + 1).trim();
                    if (!totalSizePart.equals("*")) { // 排除 * 这个特殊情况
                        try {
                            totalSize = Long.parseLong(totalSizePart);
                        } catch (NumberFormatException e) {
                            // 忽略无效格式
                        }
                    }
                }
            }
            // 方式2：从Content-Length获取局部长度（需结合已下载数据）
            if (totalSize == -1) {
                String contentLength = response.header("Content-Length");
                if (contentLength != null && !contentLength.isEmpty()) {
                    try {
                        // Content-Length counts only the bytes sent now, so the offset is added:
                        // resuming at 100 with Content-Length 400 gives 500. After a reset to 0 it
                        // is the whole size.
                        totalSize = downloadedSize + Long.parseLong(contentLength);
                    } catch (NumberFormatException e) {
                        // 忽略无效格式
                    }
                }
            }

            Timber.w("Download start: loadedSize=%d, totalSize=%d, url=%s", downloadedSize, totalSize, url);

            if (body != null) {
                in = body.byteStream();
                int len;
                // isRunning is checked before each read, so after stop() the loop ends once the
                // chunk in progress is written.
                while (task.isRunning && (len = in.read(buffer)) != -1) {
                    randomAccessFile.write(buffer, 0, len);
                    downloadedSize += len;
                    listener.onProgress(url, downloadedSize, totalSize);
                    //单独下载一部门会走这里
                    if(totalSize > 0 && downloadedSize >= totalSize){
                        Timber.w("Download reach 100%%, break read loop: loadedSize=%d, totalSize=%d", downloadedSize, totalSize);
                        break;
                    }
                }
            }

            // Reached at the end of the stream, on the size break, or when the body is null. A
            // stopped task keeps its ".loading" file for a later resume and gets neither
            // onComplete nor onError.
            if (task.isRunning) {
                Timber.w("Download complete, start rename: %s -> %s", loadingFile.getName(), file.getName());
                // A failed rename is thrown, so it surfaces through onError and the task is
                // removed.
                if (!loadingFile.renameTo(file)) {
                    Timber.e("Rename fail: from=%s, to=%s", loadingFile.getAbsolutePath(), file.getAbsolutePath());
                    throw new IllegalStateException("ERROR: rename fail");
                }
                Timber.w("Rename success, trigger onComplete");
                listener.onComplete(url, file);
            } else {
                Timber.w("Download stopped manually (isRunning=false), skip rename and onComplete");
            }

        } catch (Throwable t) {
            // Every failure lands here, including the HTTP and rename errors thrown above, and the
            // proxy's onError drops the task so the URL can be started again.
            listener.onError(url, t);

        } finally {
            // Both closes run after success and after an error; a close failure is only printed,
            // so it cannot replace the result already reported.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //停止下载,调用这个方法即可
    public void stop(String url) {
        // The task is removed first so that a new request for the URL makes a fresh task. Clearing
        // the set silences the worker's later callbacks because its proxy shares that set.
        DownloadTask remove = mDownloadTasks.remove(url);
        if (remove != null) {
            remove.isRunning = false;
            remove.listeners.clear();
        }

    }

    /**
     * Only reaches a task that is still in the map; after completion, error or stop() it does
     * nothing.
     */
    public void removeListener(String url, DownloadListener listener) {
        DownloadTask task = mDownloadTasks.get(url);
        if (task != null && listener != null) {
            task.removeListener(listener);
        }
    }

    /**
     * Returns false when the listener is null or no task for the URL is in the map, as before the
     * first start or after the task has ended.
     */
    public boolean addListener(String url, DownloadListener listener) {
        DownloadTask task = mDownloadTasks.get(url);
        if (task != null && listener != null) {
            task.addListener(listener);
            return true;
        }
        return false;
    }

    /**
     * Shared state of one URL's transfer. The copy-on-write set lets the main thread iterate while
     * other threads add or remove listeners, and it ignores a listener added twice. download()
     * sets isRunning under the map lock, and stop() clears it.
     */
    private static class DownloadTask {
        public String url;
        Set<DownloadListener> listeners = new CopyOnWriteArraySet<>();
        boolean isRunning = false;

        DownloadTask(String url, DownloadListener listener) {
            this.url = url;
            listeners.add(listener);
        }

        void addListener(DownloadListener listener) {
            listeners.add(listener);
        }

        void removeListener(DownloadListener listener) {
            listeners.remove(listener);
        }
    }

    /**
     * Inner rather than static so it can remove tasks from the manager's map. Each callback is
     * posted to the main looper and loops over the set as it is when the message runs, so a
     * listener removed in between is skipped. Posts from one handler run in order, so listeners
     * see start, progress and the end in sequence.
     */
    private class DownloadListenerProxy implements DownloadListener {
        private final Handler mMainThreadHandler = new Handler(Looper.getMainLooper());
        private final Set<DownloadListener> mListeners;

        DownloadListenerProxy(Set<DownloadListener> listeners) {
            this.mListeners = listeners;
        }

        @Override
        public void onStart(final String url) {
            final Set<DownloadListener> listeners = mListeners;
            // Skips the post when nobody is listening right now; after stop() the set is empty, so
            // every later callback ends here.
            if (listeners == null || listeners.isEmpty()) {
                return;
            }
            mMainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (DownloadListener listener : listeners) {
                        listener.onStart(url);
                    }
                }
            });
        }

        @Override
        public void onComplete(final String url, final File file) {
            final Set<DownloadListener> listeners = mListeners;
            // The task is removed before the listener check, so the URL can be downloaded again
            // even if nobody is listening. Under the lock, a start either joins before the removal
            // (and is in the set that is posted to) or makes a new task.
            synchronized (mDownloadTasks) {
                mDownloadTasks.remove(url);
            }
            if (listeners == null || listeners.isEmpty()) {
                return;
            }
            mMainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (DownloadListener listener : listeners) {
                        listener.onComplete(url, file);
                    }
                }
            });
        }

        @Override
        public void onProgress(final String url, final long downloadedSize, final long totalSize) {
            final Set<DownloadListener> listeners = mListeners;
            if (listeners == null || listeners.isEmpty()) {
                return;
            }

            mMainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (DownloadListener listener : listeners) {
                        listener.onProgress(url, downloadedSize, totalSize);
                    }
                }
            });
        }

        @Override
        public void onError(final String url, final Throwable throwable) {
            final Set<DownloadListener> listeners = mListeners;
            // The same removal as in onComplete, so a URL that failed can be requested again at
            // once.
            synchronized (mDownloadTasks) {
                mDownloadTasks.remove(url);
            }
            if (listeners == null || listeners.isEmpty()) {
                return;
            }
            mMainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (DownloadListener listener : listeners) {
                        listener.onError(url, throwable);
                    }
                }
            });
        }

    }

}
