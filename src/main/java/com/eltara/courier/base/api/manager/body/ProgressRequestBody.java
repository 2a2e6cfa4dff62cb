package com.eltara.courier.base.api.manager.body;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Request body of a file upload that reports, while it is written, the share sent so far
 * (0..100) to the listener.
 */
public class ProgressRequestBody extends RequestBody {

    private static final int SEGMENT_SIZE = 2048;

    private final MediaType contentType;
    private final File file;
    private final ProgressListener listener;

    public ProgressRequestBody(MediaType contentType, File file, ProgressListener listener) {
        this.contentType = contentType;
        this.file = file;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        long total = contentLength();
        long written = 0;
        try (Source source = Okio.source(file)) {
            long read;
            while ((read = source.read(sink.getBuffer(), SEGMENT_SIZE)) != -1) {
                written += read;
                sink.flush();
                if (listener != null && total > 0) {
                    listener.onProgressUpdate(written * 100f / total);
                }
            }
        }
    }
}
