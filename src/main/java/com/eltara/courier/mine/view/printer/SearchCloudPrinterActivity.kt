/*
 * Lets a user enter, scan or paste a cloud printer code, looks it up over the network and, when a
 * printer is found, registers it and opens its detail page. Input arrives through the search key,
 * the add button or a scan result sent back to onActivityResult, and every one of these paths ends
 * in searchCloudPrinter. That method runs on a main-thread coroutine scope owned by the activity
 * and cancelled in onDestroy, with a blocking progress dialog shown while requests run. Other
 * listeners open a guide page and copy the portal address to the clipboard.
 */
package com.eltara.courier.mine.view.printer

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import com.google.zxing.client.android.CaptureActivity2
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.ActivitySearchCloudPrinterBinding
import com.eltara.courier.print.PrintRouter
import com.eltara.courier.print.api.CloudPrintApi
import com.eltara.util.SpannableUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SearchCloudPrinterActivity : BaseViewBindingActivity<ActivitySearchCloudPrinterBinding>() {

    /**
     * SupervisorJob keeps one failed search from cancelling the scope, so later searches can still
     * launch, and the Main dispatcher lets the coroutine touch views and show toasts directly.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Lazy, so the dialog is built on the first search; it cannot be dismissed by back or by an
     * outside touch, so only hide calls close it.
     */
    private val progressHelper by lazy {
        ProgressHelper(this).cancelable(false).canceledOnTouchOutside(false)
    }

    override fun createViewBinding(): ActivitySearchCloudPrinterBinding {
        return ActivitySearchCloudPrinterBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initListener()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A scan that returns no data changes nothing.
        if (data == null) return
        when(requestCode) {
            REQUEST_SKIP_TO_SCAN_CLOUD_PRINTER -> {
                if(resultCode == RESULT_OK) {
                    viewBind.cloudPrinterEtInput.setText(data.getStringExtra("siid"))
                    // Puts the cursor after the scanned code; the null fallback gives position 0.
                    viewBind.cloudPrinterEtInput.setSelection(
                        (data.getStringExtra("siid") ?: "").length
                    )
                    // The scanned code is searched straight away, without the add button.
                    searchCloudPrinter()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any search still running, so it cannot touch views after the activity is gone.
        uiScope.cancel()
    }

    private fun initData() {
        viewBind.topBar.setTitle("搜索云打印机")
        viewBind.cloudPrinterBtAdd.setChangeAlphaWhenPress(true)
        // Only the copy phrase is coloured, but the click listener below is set on the whole text
        // view.
        viewBind.normalPrinterTvTip.text = SpannableStringBuilder()
            .append("登录快递超市：http://printer-portal.example ")
            .append(
                SpannableUtil.color(
                    com.eltara.courier.base.ext.color(com.eltara.courier.R.color.blue_317ee7),
                    " 复制 "
                )
            )
            .append("，进入 “打印机管理” 设置打印机。")
    }

    private fun searchCloudPrinter() {
         val code = viewBind.cloudPrinterEtInput.text.toString().trim()
        // Blank input after trimming shows a prompt and sends no request.
        if (TextUtils.isEmpty(code)) {
            toast("请先输入打印机编码")
            return
        }

        // Any exception from either request lands here, so the dialog is hidden and the error goes
        // to defaultHandle instead of crashing.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            progressHelper.hide()
        }

        // 异步操作：网络请求
        uiScope.launch(coroutineExceptionHandler) {
            progressHelper.show("正在获取打印机信息...")
            val cloudPrinterList = CloudPrintApi.searchCloudPrinter(code)
            // 如果打印机信息获取成功则添加
            // 如果打印机信息获取失败则提示失败
            if (cloudPrinterList.isEmpty()) {
                toast("未查询到云打印机")
            } else {
                progressHelper.show("正在添加打印机...")
                // Only the first match is used; a type of "A_B" gives the prefix plus "AB", and a
                // null type gives the prefix alone.
                val boxName = "云盒${cloudPrinterList[0].type?.replace("_", "") ?: ""}"
                val mdeviceId = cloudPrinterList[0].devType
                // The code the user entered is registered, not one from the result; if this call
                // throws, the success toast and navigation are skipped.
                CloudPrintApi.addCloudPrinter(boxName, code)
                toast("添加成功")
                PrintRouter.navToPrintBoxDetail(this@SearchCloudPrinterActivity, code, mdeviceId)
                finish()
            }
            // Reached on both the empty path and the success path, so the dialog closes even after
            // finish.
            progressHelper.hide()
        }
    }

    private fun initListener() {
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }
        viewBind.cloudPrinterEtInput.setOnEditorActionListener { _, actionId, event ->
            when (actionId) {
                // 搜索
                EditorInfo.IME_ACTION_SEARCH -> {
                    searchCloudPrinter()
                }
            }
            // Returning false leaves the editor's default action handling in place.
            false
        }
        viewBind.cloudPrinterBtAdd.setOnClickListener {
            searchCloudPrinter()
        }
        viewBind.cloudPrinterIvScan.setOnClickListener {
            // The scanner opens only after camera and storage permissions are granted; the extra
            // marks the scan as being for a print box.
            PermissionTools.request(
                this,
                PermissionTools.permissionCameraAndStorage
            ) {
                startActivityForResult(
                    Intent(this, CaptureActivity2::class.java).putExtra("isPrintBox", true),
                    REQUEST_SKIP_TO_SCAN_CLOUD_PRINTER
                )
            }
        }
        viewBind.cloudPrinterTvDeviceCode.setOnClickListener {
            startActivity(Intent(this, HowToGetCodePage::class.java))
        }
        viewBind.normalPrinterTvTip.setOnClickListener {
            // 复制官网链接
            val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.setPrimaryClip(ClipData.newPlainText(null, "http://printer-portal.example"))
            toast("网址已复制到剪切板")
        }
    }

    companion object {
        /**
         * Links the scanner launch to its branch in onActivityResult.
         */
        private const val REQUEST_SKIP_TO_SCAN_CLOUD_PRINTER = 10001

        fun newIntent(context: Context): Intent {
            return Intent(context, SearchCloudPrinterActivity::class.java)
        }
    }
}
