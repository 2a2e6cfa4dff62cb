/*
 * Decodes a code from an image given by URI. The bitmap is loaded and run through the shared ZBar
 * decoder on the IO dispatcher. Back on the UI scope, the loading indicator is hidden, and the
 * caller's callback gets the text or a failure toast is shown. Any exception goes to the handler,
 * which also hides loading and toasts.
 */
package com.eltara.courier.scan

import android.graphics.Bitmap
import android.net.Uri
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.BitmapUtil
import com.eltara.courier.decoder.ZBarDecoder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScanCodeVM : BaseViewModel() {

    /**
     * Built on first access, so decodeImage and getBarDecoder hand out the same instance.
     */
    private val zBarDecoder: ZBarDecoder by lazy {
        ZBarDecoder(context)
    }

    fun getBarDecoder(): ZBarDecoder {
        return zBarDecoder
    }

    fun decodeImage(uri: Uri, nextStep: ((String) -> Unit)? = null) {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            e.printStackTrace()
            hideLoading()
            toast("识别失败")
        }) {
            showLoading("图片识别中...")
            val result: String? = withContext(Dispatchers.IO) {
                val bitmap: Bitmap = BitmapUtil.getBitmapByUri(uri)
                // `also` runs even when the decode returns null, so the bitmap is recycled on both
                // paths.
                zBarDecoder.decodeBitmap(bitmap)?.toString().also {
                    if (!bitmap.isRecycled)
                        bitmap.recycle()
                }
            }
            hideLoading()
            // A null and an empty result are both treated as failure. When nextStep is null, a
            // successful result is dropped without notice.
            if (result.isNullOrEmpty()) {
                toast("图片识别失败")
            } else {
                nextStep?.invoke(result)
            }
        }
    }
}
