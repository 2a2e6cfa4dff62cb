package com.eltara.courier.base.api.manager.body

import android.graphics.Bitmap
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import java.io.IOException

class BitmapRequestBody(
    private val bitmap: Bitmap,
    private val format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
) : RequestBody() {

    override fun contentType(): MediaType? {
        val type = when (format) {
            Bitmap.CompressFormat.JPEG -> "image/jpeg"
            Bitmap.CompressFormat.PNG -> "image/png"
            Bitmap.CompressFormat.WEBP -> "image/webp"
            else -> "image/jpeg"
        }
        return type.toMediaTypeOrNull()
    }

    override fun writeTo(sink: BufferedSink) {
        try {
            // Quality 100 is the maximum. Compression errors are printed and rethrown as an
            // IOException, so the request fails instead of going out with a partial body.
            if (!bitmap.compress(format, 100, sink.outputStream())) {
                throw IOException("Bitmap compression failed")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e as? IOException ?: IOException(e)
        }
    }
}
