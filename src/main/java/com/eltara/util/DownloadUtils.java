/*
 * Fetches a URL through the app's OkHttp client and streams the body into a file. It can delete an
 * old file first or continue a partial one. One instance holds a stop flag that is shared between
 * the downloading thread and whoever calls setStop. Progress goes to the listener through
 * downloading, and the end of the run is reported through downloaded or downloadFail.
 */
package com.eltara.util;

import com.eltara.courier.base.api.manager.OkHttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file to a destination, blocking the calling thread (call it off the main thread),
 * reporting the bytes received; {@link #setStop(boolean)} aborts a running download.
 */
public class DownloadUtils {

    public interface DownloadListener {
        void downloading(long progress, long total);

        void downloaded();

        void downloadFail();
    }

    private static final int BUFFER = 8 * 1024;

    /**
     * volatile so that a setStop from another thread is seen by the read loop.
     */
    private volatile boolean stop;

    public void setStop(boolean stop) {
        this.stop = stop;
    }

    public void download(String url, File dest, boolean replace, DownloadListener listener) {
        download(url, dest, replace, false, listener);
    }

    /**
     * @param replace an existing file at {@code dest} is deleted first
     * @param resume  an existing partial file is continued (HTTP range) instead of started over
     */
    public void download(String url, File dest, boolean replace, boolean resume, DownloadListener listener) {
        // Cleared at the start of each run, so only a setStop made while a download is running
        // stops it.
        stop = false;
        if (dest.exists() && replace && !resume) {
            //noinspection ResultOfMethodCallIgnored
            dest.delete();
        }
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            //noinspection ResultOfMethodCallIgnored
            parent.mkdirs();
        }
        // Only a resume run continues from the bytes already on disk: with 400 bytes present, the
        // request asks the server for bytes=400-.
        long already = resume && dest.exists() ? dest.length() : 0L;
        Request.Builder request = new Request.Builder().url(url);
        if (already > 0) {
            request.header("Range", "bytes=" + already + "-");
        }
        try (Response response = new OkHttpManager().getOkhttpClient().newCall(request.build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                if (listener != null) listener.downloadFail();
                return;
            }
            // Appends only on 206 Partial Content. A server that ignores the range and answers 200
            // sends the whole file, which then overwrites the file from the start.
            boolean append = already > 0 && response.code() == 206;
            // The total counts the bytes already on disk: 400 kept plus a 600-byte partial body
            // gives 1000, and progress starts at 400. An unknown length gives -1, and then no
            // progress is reported.
            long total = body.contentLength() < 0 ? -1 : body.contentLength() + (append ? already : 0);
            long received = append ? already : 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(dest, append)) {
                byte[] buffer = new byte[BUFFER];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checked after each read, so the chunk just read is dropped and the partial
                    // file stays on disk for a later resume.
                    if (stop) {
                        if (listener != null) listener.downloadFail();
                        return;
                    }
                    out.write(buffer, 0, read);
                    received += read;
                    if (listener != null && total > 0) listener.downloading(received, total);
                }
            }
            if (listener != null) listener.downloaded();
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) listener.downloadFail();
        }
    }
}
