/*
 * Decodes QR content from an image and activates it on the server. decodeImage loads the bitmap on
 * the IO dispatcher and decodes it with the ZBar decoder. Non-empty text goes to
 * requestActivationCode, which calls QRCodeService and then sets eventFinishAct. The private
 * decodeBitmap decodes a bitmap with ZXing, trying a second binarizer when the first attempt
 * fails.
 */
package com.eltara.courier.mine.view.qrcode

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
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QRCodeViewModel : BaseViewModel() {

    /**
     * Set only after activation succeeds.
     */
    val eventFinishAct = MutableLiveData<Event<Unit>>()

    /**
     * Built on first access, using the context held by BaseViewModel.
     */
    private val zBarDecoder by lazy { ZBarDecoder(context) }

    fun getBarDecoder(): ZBarDecoder {
        return zBarDecoder
    }

    /**
     * 激活桌贴
     */
    fun requestActivationCode(content: String?) {
        uiScope.launch(CoroutineExceptionHandler { _, error ->
            showError(error)
            defaultHandle(error)
        }) {
            showLoading("正在激活桌贴...")
            // A null content is sent as an empty string.
            QRCodeService.activationCode(content ?: "")
            hideLoading()
            toast("激活成功")
            eventFinishAct.value = Event(Unit)
        }
    }

    fun decodeImage(uri: Uri) {
        uiScope.launch(CoroutineExceptionHandler { _, error ->
            error.printStackTrace()
            hideLoading()
            toast("识别失败")
        }) {
            showLoading("图片识别中...")
            // Loading and decoding stay off the main thread, and only the decoded text returns to
            // the UI scope.
            val result = withContext(Dispatchers.IO) {
                val bitmap = BitmapUtil.getBitmapByUri(uri)
                val result = zBarDecoder.decodeBitmap(bitmap)?.toString()
                // The bitmap is freed once decoded, and the check keeps an already recycled bitmap
                // from being recycled again.
                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }
                result
            }
            hideLoading()
            // A null or empty decode ends here without any activation request.
            if (result.isNullOrEmpty()) {
                toast("请扫描正确的二维码")
                return@launch
            }
            requestActivationCode(result)
        }
    }

    private fun decodeBitmap(bitmap: Bitmap): Result? {
        var binaryBitmap: BinaryBitmap
        var rGBLuminanceSource: RGBLuminanceSource? = null

        try {
            // 获取bitmap的像素
            val width = bitmap.width
            val height = bitmap.height
            // Each ARGB pixel takes one Int, so a 640×480 bitmap fills 307200 entries.
            val pixels = IntArray(width * height)
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
            rGBLuminanceSource = RGBLuminanceSource(width, height, pixels)
            binaryBitmap = BinaryBitmap(HybridBinarizer(rGBLuminanceSource))
            // 返回解码的内容
            return QRCodeReader().decode(binaryBitmap)
        } catch (e: Exception) {
            e.printStackTrace()
            // 失败后改用全局直方图二值化再试一次
            if (rGBLuminanceSource != null) {
                try {
                    binaryBitmap = BinaryBitmap(GlobalHistogramBinarizer(rGBLuminanceSource))
                    // 返回解码的内容
                    return QRCodeReader().decode(binaryBitmap)
                } catch (ofe: Throwable) {
                    ofe.printStackTrace()
                }
            }
        }
        // Reached when both binarizers fail.
        return null
    }

}
