/*
 * Turns a scanned string or a picked image into a share code and submits it through
 * BrandShareService. decodeImage decodes the image with the lazily built ZBarDecoder on the IO
 * dispatcher, then passes the text to checkScanResult. checkScanResult reads the shareCode query
 * parameter and either calls addByShareCode or asks the scanner to restart. Results reach the
 * screen as one-shot Event LiveData: eventRestartScan carries the value 1000, and eventAddFinish
 * marks a completed add.
 */
package com.eltara.courier.ele

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.BitmapUtil
import com.eltara.courier.brand.service.BrandShareService
import com.eltara.courier.decoder.ZBarDecoder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScanShareViewModel : BaseViewModel() {

    private val zBarDecoder: ZBarDecoder by lazy {
        ZBarDecoder(context)
    }

    val barDecoder: ZBarDecoder get() = zBarDecoder

    //扫描结果失败回调  时效
    val eventRestartScan = MutableLiveData<Event<Long>>()

    //添加成功
    val eventAddFinish = MutableLiveData<Event<Unit>>()

    /**
     * 识别扫描结果
     */
    fun checkScanResult(result: String) {
        if (result.isEmpty()) return
        // A plain string such as ABC123 parses as a hierarchical URI with no query, so shareCode
        // is null and the restart branch runs; opaque URIs are never queried.
        val shareCode = Uri.parse(result).let { if (it.isHierarchical) it.getQueryParameter("shareCode") else null }
        if (shareCode.isNullOrEmpty()) {
            toast("未识别到共享码")
            eventRestartScan.value = Event(1000)
        } else {
            addByShareCode(shareCode)
        }
    }

    fun addByShareCode(content: String?) {
        uiScope.launch(CoroutineExceptionHandler { _, exception ->
            showError(exception)
            defaultHandle(exception)
            eventRestartScan.value = Event(1000)
        }) {
            showLoading("正在添加...")
            // A null content is sent as an empty string.
            BrandShareService.addByShareCode(content.orEmpty())
            eventAddFinish.value = Event(Unit)
            toast("添加成功")
            hideLoading()
        }
    }

    fun decodeImage(uri: Uri) {
        uiScope.launch(CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
            hideLoading()
            toast("识别失败")
        }) {
            showLoading("图片识别中...")
            val result = withContext(Dispatchers.IO) {
                val bitmap = BitmapUtil.getBitmapByUri(uri)
                val decodeResult = zBarDecoder.decodeBitmap(bitmap)?.toString()
                // Recycled once decoding ends because only the decoded text leaves this block; the
                // isRecycled check avoids a second recycle.
                if (!bitmap.isRecycled) bitmap.recycle()
                return@withContext decodeResult
            }
            hideLoading()
            if (result.isNullOrEmpty()) {
                toast("图片识别失败")
            } else {
                checkScanResult(result)
            }
        }
    }

}
