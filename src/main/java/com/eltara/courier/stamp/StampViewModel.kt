/*
 * Turns a picked image or scanned text into a stamp check result for the UI. decodeImage loads the
 * image off the main thread, decodes it with the ZBar decoder and frees the bitmap. It then either
 * posts an empty result or hands the text to requestCheckStamp. requestCheckStamp asks
 * StampService and posts an (error, stamp) pair on eventCheckStampResult.
 */
package com.eltara.courier.stamp

import android.graphics.Bitmap
import android.net.Uri

import androidx.lifecycle.MutableLiveData

import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.GlobalHistogramBinarizer
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.BitmapUtil
import com.eltara.courier.decoder.ZBarDecoder
import com.eltara.courier.stamp.api.StampService

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StampViewModel : BaseViewModel() {

    /**
     * Created on first use, whether through barDecoder or decodeImage, which calls it on an IO
     * thread.
     */
    private val zBarDecoder by lazy { ZBarDecoder(context) }

    val barDecoder get() = zBarDecoder

    /**
     * The first value is set on failure and the second on success; both are null when a picked
     * image held no readable code.
     */
    val eventCheckStampResult = MutableLiveData<Event<Pair<Throwable?, String?>>>()

    /**
     * 请求邮码校验
     */
    fun requestCheckStamp(content: String) {
        // On failure this handler shows the error, passes it to defaultHandle and posts
        // (exception, null), so observers always get an answer.
        uiScope.launch(object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                showError(exception)
                defaultHandle(exception)
                eventCheckStampResult.value = Event(Pair(exception, null))
            }
        }) {
            showLoading("正在处理邮码内容...")
            val stamp = StampService.requestCheckStamp(content)
            eventCheckStampResult.value = Event(Pair(null, stamp))
            hideLoading()
        }
    }

    /**
     * 加载并解码图片
     */
    fun decodeImage(uri: Uri) {
        uiScope.launch(object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                exception.printStackTrace()
                hideLoading()
                toast("识别失败")
            }
        }) {
            showLoading("图片识别中...")
            // Loading and decoding run on Dispatchers.IO; the bitmap is recycled once decoding
            // returns.
            val stampScare = withContext(Dispatchers.IO) {
                val bitmap = BitmapUtil.getBitmapByUri(uri)
                val stampScare = zBarDecoder.decodeBitmap(bitmap)?.toString()
                //回收图片
                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }
                stampScare
            }
            hideLoading()
            // A null and an empty result both count as no code, and (null, null) is posted.
            if (stampScare.isNullOrEmpty()) {
                toast("请扫描正确的邮码")
                eventCheckStampResult.value = Event(Pair(null, null))
            } else {
                // This starts a separate coroutine with its own handler, so a failed check shows
                // an error rather than this method's toast.
                requestCheckStamp(stampScare)
            }

        }
    }

    /**
     * Tries HybridBinarizer first, then GlobalHistogramBinarizer on the same luminance source, and
     * returns null if neither finds a QR code.
     */
    private fun decodeBitmap(bitmap: Bitmap): Result? {
        var source: RGBLuminanceSource? = null
        try {
            val width = bitmap.width
            val height = bitmap.height
            // Holds one ARGB int per pixel in row order, so a 1000×800 image needs 800000 ints.
            val pixels = IntArray(width * height)
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
            source = RGBLuminanceSource(width, height, pixels)
            val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
            return QRCodeReader().decode(binaryBitmap)
        } catch (e: Exception) {
            e.printStackTrace()
            // If source is still null, the failure came before it was built, so there is nothing
            // to retry with.
            if (source != null) {
                try {
                    val binaryBitmap = BinaryBitmap(GlobalHistogramBinarizer(source))
                    return QRCodeReader().decode(binaryBitmap)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    return null
                }
            }
        }
        return null
    }

}
