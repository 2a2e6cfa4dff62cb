/*
 * Scan screen that binds a self-service send box from a QR code: handleDecode takes the siid query
 * parameter from the scanned text, and querySendBox looks the box up through SendBoxRepo on a
 * main-thread scope. A lookup that returns opens the detail screen and closes the scanner, a
 * server code 406 opens the edit screen to add the box, and other failures show a tip whose button
 * restarts the preview. A successful bind result is passed back to the caller before finishing.
 */
package com.eltara.sendbox

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.eltara.courier.base.arch.getFriendlyMessage
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.showTip
import com.eltara.courier.scan.ScanScene
import com.eltara.sendbox.bean.SendBox
import com.eltara.sendbox.repo.SendBoxRepo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ScanSendBox : ScanScene() {
    companion object {
        private const val REQUEST_CODE_BIND = 100
    }

    /**
     * SupervisorJob keeps one failed lookup from cancelling the scope, so later scans can still
     * launch.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun getUnderScanTextContent(): String {
        return "\n将二维码放入扫描框中\n扫描完成即可绑定寄件柜"
    }

    override fun ifShowTextUnderScan(): Boolean {
        return true
    }

    override fun handleDecode(result: String) {
        //收到二维码后的处理
        val siid = Uri.parse(result).let { if (it.isHierarchical) it.getQueryParameter("siid") else null }
        if (!TextUtils.isEmpty(siid)) {
            querySendBox(siid!!)
        } else {
            showTip(getActivity(), "提示", "无效的设备二维码", "重新扫描", {
                restartPreviewAfterDelay(300)
            }) {
                it.cancelable(false)
            }
        }
    }

    /**
     * 查询寄件柜信息，返回406表示设备未绑定
     */
    private fun querySendBox(siid: String) {
        val handler = CoroutineExceptionHandler { _, exception ->
            hideProgress()
            // Runs for any exception thrown in the launched block: code 406 leads to binding, and
            // anything else becomes a non-cancelable tip.
            if (exception is ServerCodeError && exception.code == "406") {
                jumpToBind(siid)
            } else {
                getActivity()?.let { context ->
                    showTip(context, "提示", exception.getFriendlyMessage(), "重新扫描", {
                        getActivity()?.restartPreviewAfterDelay(300)
                    }) {
                        it.cancelable(false)
                    }
                }
            }
        }

        uiScope.launch(handler) {
            showProgress("正在获取设备信息...")
            // The lookup may return null, and jumpToDetail then opens the detail screen by siid
            // instead of by box.
            val box = SendBoxRepo.queryOne(siid)
            hideProgress()
            jumpToDetail(siid, box)
        }
    }

    /**
     * 绑定了，跳转到详情页面
     */
    private fun jumpToDetail(siid: String, sendBox: SendBox?) {
        val intent = if (sendBox != null) SendBoxDetailActivity.newIntent(getActivity()!!, sendBox) else
            SendBoxDetailActivity.newIntent(getActivity()!!, siid)
        startActivity(intent)
        finish()
    }

    /**
     * 未绑定，跳转到新增页面
     */
    internal fun jumpToBind(siid: String) {
        val box = SendBox(siid)
        // The default name ends with the last four characters of siid, e.g. "SB00012345" gives
        // "自助寄件柜-2345"; shorter ids are used whole.
        box.name = "自助寄件柜-" + siid.takeLast(4)
        startActivityForResult(SendBoxEditActivity.newIntent(getActivity()!!, box, "ADD"), REQUEST_CODE_BIND)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled results return here, so the restart branch below only runs for OK results of
        // other request codes.
        if(resultCode != Activity.RESULT_OK) return
        if (requestCode == REQUEST_CODE_BIND) {
            //发送结果给父界面
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            getActivity()?.restartPreviewAfterDelay(300)
        }
    }
}
