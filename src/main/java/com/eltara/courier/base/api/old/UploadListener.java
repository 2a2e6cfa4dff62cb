/*
 * OkHttp Callback that also reports upload progress as bytes written against total length.
 */
package com.eltara.courier.base.api.old;

import okhttp3.Callback;

/**
 * 进度回调接口定义
 */
public interface UploadListener extends Callback {
    void onProgress(long bytesWritten, long contentLength);
}
