/*
 * Scans a barcode that the customer shows and submits it as the pickup code for the order whose id
 * came in the launching intent. handleDecode reads the scanned text. For YouXuan orders it first
 * asks PDOService how many orders share the code, and opens a choice dialog when there is more
 * than one. fillGotCode calls verifyGotCode, returns the result to the caller as RESULT_OK and
 * finishes. All work runs in uiScope on the main thread, which is cancelled in onDestroy, and
 * errorHandler hides progress and resumes scanning after a failure.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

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
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class GetCodeScanPage : CaptureActivity2() {
    private var getCode: String? = null
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later scans can still
     * start coroutines.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private lateinit var expId: String
    private var isFaceToFace = false
    private var businessType = BusinessType.YouXuan

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        expId = intent.getStringExtra("expid") ?: ""
        isFaceToFace = intent.getBooleanExtra("isFace2Face", false)
        val extraType = intent.getStringExtra("extra_type") ?: BusinessType.YouXuan.name
        // A missing extra falls back to YouXuan, but a name that matches no BusinessType constant
        // makes valueOf throw IllegalArgumentException.
        businessType = BusinessType.valueOf(extraType)
    }

    override fun getUnderScanTextContent(): String {
        return "对准寄件客户手机上的取件码条码，扫一扫即可获取"
    }

    override fun getBottomTextContent(): String {
        return "注：上门取件时，让客户向您提供取件码"
    }

    override fun getBottomTextColor() = color(R.color.orange_FC8724)

    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
    }

    override fun handleDecode(rawResult: Result, barcode: Bitmap?, scaleFactor: Float) {
        getCode = rawResult.text
        if (!TextUtils.isEmpty(getCode)) {
            if (!TextUtils.isEmpty(expId)) {
                uiScope.launch(errorHandler) {
                    // A non-numeric id such as "abc" ends the coroutine here without showing
                    // progress or restarting the preview.
                    val expid = expId.toLongOrNull() ?: return@launch
                    progressShow("正在提交...")
                    if (businessType == BusinessType.YouXuan) {
                        val c = PDOService.countSameValidCode(expid)
                        // Example: a count of 3 opens the dialog with 3, while a count of 0 or 1
                        // falls through to a single submission.
                        if (c > 1) {
                            showMultiPackageTip(expid, getCode!!, c)
                            progressHide()
                            return@launch
                        }
                    }
                    fillGotCode(expid, getCode!!, false)
                }
            }
        }
    }

    override fun ifShowTextUnderScan() = true

    override fun ifShowTextBottom() = true

    private fun fillGotCode(expId: Long, code: String, batch: Boolean) {
        uiScope.launch(errorHandler) {
            progressShow("正在提交...")
            // verifyGotCode is called with batch set by the dialog choice or false for a single
            // order.
            val (kuaidiNumber, dispatchFlag) = PDOService.verifyGotCode(expId, code, isFaceToFace, batch)
            progressHide()
            toast("取件成功")
            setResult(
                Activity.RESULT_OK, Intent().putExtra("getCode", getCode)
                    .putExtra("expid", expId.toString())
                    .putExtra("dispatch_flag", dispatchFlag)
                    .putExtra("kuaidiNumber", kuaidiNumber ?: "")
                    .putExtra("isNormal", !PlatOrderItem.isNightOrder(dispatchFlag))
            )
            finish()
        }
    }

    private fun showMultiPackageTip(expid: Long, code: String, sameCount: Int) {
        val tips = String.format("该用户在该取件时间段共有%d个订单。", sameCount)
        // The first button submits only this order and the second submits with batch true.
        // Dismissing the dialog restarts the camera preview after 300 ms.
        showAlert("提示", tips, "只取当前件", { fillGotCode(expid, code, false) }, "一键全部取件",
            { fillGotCode(expid, code, true) }, { builder ->
                builder.dismissListener { _ ->
                    restartPreviewAfterDelay(300)
                }
            })
    }

    private val errorHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            progressHide()
            exception.defaultHandle()
            restartPreviewAfterDelay(300)
        }
    }
}
