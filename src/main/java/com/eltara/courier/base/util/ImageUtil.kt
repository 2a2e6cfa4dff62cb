/*
 * Turns an image file on disk into a multipart form part for upload. It reads the EXIF orientation
 * and decodes the file subsampled toward a target size. It then rotates the pixels upright,
 * re-encodes them as JPEG bytes and wraps them under a URL-encoded file name. All members live in
 * a stateless companion object, and createFormData is the only public entry, calling the private
 * helpers in that order.
 */
package com.eltara.courier.base.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLConnection
import java.net.URLEncoder

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import timber.log.Timber

class ImageUtil {

    companion object {

        /**
         * Default target size for createFormData; when subsampling happens it stops before either
         * decoded side would drop below these values, so results are usually larger than this, not
         * equal to it.
         */
        private const val PREFER_WIDTH = 1280
        private const val PREFER_HEIGHT = 720

        /**
         * JPEG quality on Bitmap.compress's 0–100 scale.
         */
        private const val IMAGE_QUALITY = 90

        /**
         * Guesses the type from the name's extension through the JDK file-name map; names with no
         * known mapping get application/octet-stream.
         */
        private fun getGuessMimeType(path: String): String {
            return URLConnection.getFileNameMap().getContentTypeFor(path)
                    ?: "application/octet-stream"
        }

        /**
         * Returns null only when JPEG encoding yields no bytes; reqWidth and reqHeight describe
         * the upright image, and sideways photos are handled in getCompressedBitmap.
         */
        fun createFormData(name: String, filePath: String, reqWidth: Int = PREFER_WIDTH,
                           reqHeight: Int = PREFER_HEIGHT): MultipartBody.Part? {
            val bitmap = getCompressedBitmap(filePath, reqWidth, reqHeight)
            val bmpData = bitmapToByteArray(bitmap)
            if (bmpData == null) {
                return null
            } else {
                // Once the bytes are held the bitmap is no longer needed, so its pixel memory is
                // released before building the request.
                bitmap.recycle()
                val fileName = File(filePath).name
                val requestBody = RequestBody.create(getGuessMimeType(fileName).toMediaTypeOrNull(), bmpData)
                // The name goes into the part's Content-Disposition header, so it is URL-encoded
                // as UTF-8; if that charset were unsupported a timestamp name with a .jpg suffix
                // is used instead.
                val encodeFileName =
                        try {
                            URLEncoder.encode(fileName, "UTF-8")
                        } catch (e: UnsupportedEncodingException) {
                            "${System.currentTimeMillis()}.jpg"
                        }
                Timber.d("fileName:$fileName;encodeFileName:$encodeFileName")
                return MultipartBody.Part.createFormData(name, encodeFileName, requestBody)
            }
        }

        /**
         * Doubles a power-of-two factor while half the source, divided by it, still meets both
         * targets; e.g. 4000x3000 against 1280x720 gives ratios 2000 and 1500, factor 2 passes,
         * then 1000 < 1280 stops it at 2, decoding 2000x1500.
         */
        private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
// 源图片的高度和宽度
            val height = options.outHeight
            val width = options.outWidth
            var inSampleSize = 1
            if (height > reqHeight || width > reqWidth) { // 计算出实际宽高和目标宽高的比率
                val heightRatio = height / 2
                val widthRatio = width / 2
// 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高一定都会大于等于目标的宽和高。
                while (heightRatio / inSampleSize >= reqHeight
                        && widthRatio / inSampleSize >= reqWidth
                ) {
                    inSampleSize *= 2
                }
            }
            return inSampleSize
        }

        /**
         * The EXIF angle is read first so the bounds-only pass, which fills outWidth and outHeight
         * without allocating pixels, can be compared against a target swapped for sideways images
         * before the real decode uses the computed factor.
         */
        private fun getCompressedBitmap(filePath: String, reqWidth: Int, reqHeight: Int): Bitmap {
            val degrees = getRotateDegrees(filePath)
            Timber.d("image degrees:$degrees")
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(filePath, options)
            // 旋转90或270度时宽高互换
            val needRotate = (degrees % 180) != 0
            options.inSampleSize = calculateInSampleSize(options, if (needRotate) reqHeight else reqWidth, if (needRotate) reqWidth else reqHeight)
            options.inJustDecodeBounds = false
            val baseBitmap = BitmapFactory.decodeFile(filePath, options)
            var resultBitmap: Bitmap
            if (degrees != 0 && baseBitmap != null) {
//旋转图片
                val m = Matrix()
                m.postRotate(degrees.toFloat())
                // Rotation produces a new bitmap with filtering enabled, so the unrotated source
                // is recycled right after.
                resultBitmap = Bitmap.createBitmap(baseBitmap, 0, 0, baseBitmap.width,
                        baseBitmap.height, m, true)
                baseBitmap.recycle()
            } else {
                resultBitmap = baseBitmap!!
            }
            return resultBitmap
        }

        /**
         * Any exception during compression is logged and leaves the result null; the stream is
         * closed in finally either way.
         */
        private fun bitmapToByteArray(bmp: Bitmap, format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
                                      quality: Int = IMAGE_QUALITY): ByteArray? {
            var result: ByteArray? = null
            var output: ByteArrayOutputStream? = null
            try {
                output = ByteArrayOutputStream()
                bmp.compress(format, quality, output)
                result = output.toByteArray()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    output?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return result
        }

        /**
         * Only the four plain rotation tags map to angles; mirrored or transposed orientations and
         * a missing tag all give 0, so no rotation is applied.
         */
        private fun getRotateDegrees(path: String): Int {
            val exif = ExifInterface(path)
            val orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            return when (orientation) {
                ExifInterface.ORIENTATION_NORMAL -> 0
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                else -> 0
            }
        }
    }


}
