/*
 * Turns a callback-driven download started through DownloadManager into a suspend call, which
 * resumes with the saved file's path when it completes or throws the exception the listener
 * reports.
 */
package com.eltara.courier.base.util.download

import java.io.File

import kotlinx.coroutines.suspendCancellableCoroutine

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun download(url: String): String {
    return suspendCancellableCoroutine { continuation ->
        DownloadManager.getInstance().start(url, object : SimpleDownloadListener() {
            override fun onComplete(url: String, file: File) {
                continuation.resume(file.path)
            }

            override fun onError(url: String, e: Throwable) {
                continuation.resumeWithException(e)
            }
        })
    }
}
