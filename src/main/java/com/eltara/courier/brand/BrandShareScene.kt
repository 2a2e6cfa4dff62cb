/*
 * Scans or takes a typed share code and adds a friend's shared brand or price table through
 * BrandShareService. Scanned text is parsed as a URI to get its shareCode query parameter, while
 * typed text is used as is. Both paths lead to addByShareCode, which shows progress, returns
 * RESULT_OK and finishes on success. On failure it reports the error and resumes scanning.
 */
package com.eltara.courier.brand

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.eltara.courier.R
import com.eltara.courier.base.arch.toast as toastError
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.showInputDialog
import com.eltara.courier.brand.service.BrandShareService
import com.eltara.courier.scan.ScanScene
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 该界面为添加共享品牌或者价格表界面
 *
 * 使用场景 1) 添加好友的品牌 2）添加好友的价格表
 */
class BrandShareScene : ScanScene() {

    /**
     * SupervisorJob keeps one failed add from cancelling the scope, so later attempts can still
     * launch; Main lets the coroutine touch the UI.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun enableAlbum(): Boolean {
        return true
    }

    override fun enableInput(): Boolean {
        return true
    }

    override fun getBottomTextColor() = color(R.color.font_color_orange)

    override fun getBottomTextContent(): String = """注意：
1.电子面单共享码和价格表共享码均有好友生成；
2.电子面单共享码有效时间为5分钟，价格表共享码有效时间为24小时；
3.共享的快递品牌由好友维护。
        """.trimIndent()

    override fun getUnderScanTextContent() = "扫描好友的价格表或者电子面单共享码获取"

    override fun ifShowTextBottom() = true

    override fun ifShowTextUnderScan() = true

    override fun handleDecode(result: String) {
        if (result.isEmpty()) {
            return
        }

        // Only hierarchical URIs are queried, since getQueryParameter throws on opaque ones; text
        // ending in "?shareCode=AB12" yields "AB12".
        val shareCode = Uri.parse(result).let { if (it.isHierarchical) it.getQueryParameter("shareCode") else null }
        if (shareCode.isNullOrEmpty()) {
            toast("未识别到共享码")
            // Resumes the camera after one second so the user can scan again.
            restartPreviewAfterDelay(1000)
            return
        }

        addByShareCode(shareCode)

    }

    private fun addByShareCode(shareCode: String) {
        // If the service call throws, the remaining steps are skipped and this handler clears
        // progress and restarts scanning instead.
        uiScope.launch(CoroutineExceptionHandler { _, error ->
            error.toastError()
            hideProgress()
            restartPreviewAfterDelay(1000)
        }) {
            showProgress("正在添加...")
            BrandShareService.addByShareCode(shareCode)
            hideProgress()
            toast("添加成功")
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onInputTipClick() {
        getActivity()?.showInputDialog("请输入共享编码", "", "", false) {
            // The typed text skips URI parsing and the empty check.
            addByShareCode(it)
        }
    }

    override fun enableInputText() = "输入共享码添加"

    override fun onCleared() {
        super.onCleared()
        // Cancelling stops any add still running once the scene is cleared.
        uiScope.cancel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }
}
