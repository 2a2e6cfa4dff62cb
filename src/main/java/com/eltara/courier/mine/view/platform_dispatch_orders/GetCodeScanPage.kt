/*
 * Scans a customer's pickup code and submits it for the order whose id comes in the launching
 * intent, then returns the outcome to the caller. onCreate reads the order id, face-to-face flag
 * and business type. handleDecode launches a coroutine on uiScope. For YouXuan orders with more
 * than one matching package, it first asks through a dialog whether to pick up one or all.
 * fillGotCode verifies the code, sets the result extras and finishes, while errorHandler catches
 * any coroutine failure and reopens scanning.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils

import com.google.zxing.Result
import com.google.zxing.client.android.CaptureActivity2
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.pdo.list.model.vo.PlatOrderItem
import com.eltara.courier.pdo.model.PDOService
import com.eltara.data.entity.BusinessType

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * desc   :扫码
 */
class GetCodeScanPage : CaptureActivity2() {

    /** 协程作用域 */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** 扫码取件码 */
    private var getCode: String? = null

    /** 订单号 */
    private lateinit var expId: String

    /** true 当面取件 false 非当面取件 */
    private var isFaceToFace = false
    /**
     * Only YouXuan runs the same-code package count before submitting; other types submit
     * directly.
     */
    private var businessType = BusinessType.YouXuan

    /** 错误异常处理 */
    private val errorHandler = CoroutineExceptionHandler { _, e ->
        progressHide()
        e.defaultHandle()
        restartPreviewAfterDelay(300L)
    }

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        expId = intent.getStringExtra("expid") ?: ""
        isFaceToFace = intent.getBooleanExtra("isFace2Face", false)
        // Enum valueOf throws on a name that is not a BusinessType constant; a missing extra falls
        // back to YouXuan.
        businessType =
            BusinessType.valueOf(intent.getStringExtra("extra_type") ?: BusinessType.YouXuan.name)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any submission still running, so no result is set after the page is gone.
        uiScope.cancel()
    }

    override fun handleDecode(rawResult: Result, barcode: Bitmap?, scaleFactor: Float) {
        getCode = rawResult.text
        // A blank scan or a missing order id does nothing.
        if (!TextUtils.isEmpty(getCode)) {
            if (!TextUtils.isEmpty(expId)) {
                uiScope.launch(errorHandler) {
                    // A non-numeric order id ends the coroutine quietly, before any progress is
                    // shown.
                    val expidLong = expId.toLongOrNull() ?: return@launch
                    progressShow("正在提交...")
                    if (businessType == BusinessType.YouXuan) {
                        val samePkgCount = PDOService.countSameValidCode(expidLong)
                        // With, say, 3 packages sharing the code, the dialog lets the courier
                        // choose, and submission waits for one of its buttons.
                        if (samePkgCount > 1) {
                            showMultiPackageTip(expidLong, getCode!!, samePkgCount)
                            progressHide()
                            return@launch
                        }
                    }
                    fillGotCode(expidLong, getCode!!, false)
                }
            }
        }
    }

    private fun fillGotCode(expid: Long, code: String, batch: Boolean) {
        uiScope.launch(errorHandler) {
            progressShow("正在提交...")
            // batch is true only from the pick-up-all button; info.first is the courier number,
            // defaulting to empty, and info.second is the dispatch flag.
            val info = PDOService.verifyGotCode(expid, code, isFaceToFace, batch)
            progressHide()
            toast("取件成功")
            setResult(
                Activity.RESULT_OK,
                Intent().putExtra("getCode", getCode).putExtra("expid", expid.toString())
                    .putExtra("dispatch_flag", info.second)
                    .putExtra("kuaidiNumber", info.first ?: "")
                    .putExtra("isNormal", !PlatOrderItem.isNightOrder(info.second))
            )
            finish()
        }
    }

    private fun showMultiPackageTip(expid: Long, code: String, sameCount: Int) {
        val content = "该用户在该取件时间段共有%d个订单。".format(sameCount)
        showAlert(this, "提示", content, "只取当前件", {
            fillGotCode(expid, code, false)
        }, "一键全部取件", {
            fillGotCode(expid, code, true)
        }) { builder ->
            builder.dismissListener {
                // Dismissing the dialog by any route reopens scanning after 300 ms.
                restartPreviewAfterDelay(300L)
            }
        }
    }

    override fun getBottomTextColor() = color(R.color.orange_FC8724)

    override fun getBottomTextContent(): String = "注：上门取件时，让客户向您提供取件码"

    override fun getUnderScanTextContent(): String = "对准寄件客户手机上的取件码条码，扫一扫即可获取"

    override fun ifShowTextBottom() = true

    override fun ifShowTextUnderScan() = true
}
