/*
 * Writes a bitmap as JPEG at quality 90, either to a named file in the public DCIM folder followed
 * by a media-scan broadcast so the gallery lists it, or to a given file. Both create missing
 * parent folders first and return the compress result, turning caught failures into false after
 * printing them.
 */
@file:JvmName("BitmapExtKt")

package com.eltara.courier.base.ext

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * bitmap保存到相册(DCIM目录)
 *
 * @param picName 图片名
 * @return 是否保存成功
 */
fun Bitmap.saveToGallery(context: Context, picName: String = System.currentTimeMillis().toString()): Boolean {
    // With the default name, a call at time 12345 ms writes 12345.jpeg, so two saves in the same
    // millisecond reuse one file.
    val fileName = "$picName.jpeg"
    var isSuccess = false
    val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), fileName)
    if (!file.parentFile.exists()) file.parentFile.mkdirs()
    try {
        val fos = FileOutputStream(file)
        // Quality runs from 0 to 100; compress returns false if the bitmap could not be encoded.
        isSuccess = this.compress(Bitmap.CompressFormat.JPEG, 90, fos)
        fos.flush()
        fos.close()
        // 通知更新系统图库
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
    } catch (e: Exception) {
        e.printStackTrace()
        // Any exception, including one from the broadcast after a good write, reports false.
        isSuccess = false
    }
    return isSuccess
}


fun Bitmap.saveToFile(file: File): Boolean {
    if (!file.parentFile.exists()) {
        file.parentFile.mkdirs()
    }
    var isSuccess = false
    var bos: BufferedOutputStream? = null
    try {
        // Only IOException is caught here, so other exceptions reach the caller.
        bos = BufferedOutputStream(FileOutputStream(file))
        // The stream is flushed here so a write error leads to false, as does a failed compress.
        val result = this.compress(Bitmap.CompressFormat.JPEG, 90, bos)
        bos.flush()
        isSuccess = result
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        // The stream is flushed and closed whether or not writing failed; a close error is printed
        // and does not change the returned value.
        bos?.run {
            try {
                flush()
                close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }
    return isSuccess
}
