/*
 * Looks up a cloud printer by its device code, typed into the input field or read by a QR scan,
 * then adds it and opens its detail page. A scan result arrives in onActivityResult and is written
 * into the same input field, so both entry paths end in searchCloudPrinter. That method runs the
 * search call and then the add call in order on uiScope, showing progressHelper while they run. A
 * successful add routes to the print box detail page and closes this screen. uiScope is cancelled
 * in onDestroy, which stops any call still in flight.
 */
package com.eltara.martin.mine.view.printer

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.inputmethod.EditorInfo

import com.google.zxing.client.android.CaptureActivity2
import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.base.util.SpannableUtil
import com.eltara.courier.print.PrintRouter
import com.eltara.courier.print.api.CloudPrintApi
import com.eltara.courier.router.AppRouter

import kotlinx.android.synthetic.main.activity_search_cloud_printer.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SearchCloudPrinterActivity : BaseAppCompatActivity() {
    /**
     * The SupervisorJob keeps one failed search from cancelling the scope, so later searches can
     * still launch on the main thread.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * The dialog cannot be dismissed by the user, so only the code hides it, either on success or
     * in the exception handler.
     */
    internal val progressHelper: ProgressHelper by lazy {
        ProgressHelper(this).cancelable(false).canceledOnTouchOutside(false)
    }

    companion object {
        /**
         * This request code matches the scanner launched in initListener with the result handled
         * in onActivityResult.
         */
        private const val REQUEST_SKIP_TO_SCAN_CLOUD_PRINTER = 10001
        fun newIntent(context: Context) = Intent(context, SearchCloudPrinterActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_cloud_printer)
        initData()
        initListener()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null result, for example from a cancelled scan, is ignored before the request code is
        // checked.
        if (data == null) return
        if (requestCode == REQUEST_SKIP_TO_SCAN_CLOUD_PRINTER && resultCode == Activity.RESULT_OK) {
            cloud_printer_et_input.setText(data.getStringExtra("siid"))
            // Moves the cursor to the end of the scanned code. orEmpty() gives length 0 when the
            // "siid" extra is missing.
            cloud_printer_et_input.setSelection(data.getStringExtra("siid").orEmpty().length)
            searchCloudPrinter()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
    }

    private fun initData() {
        top_bar.title = "搜索云打印机"
        cloud_printer_bt_buy.setChangeAlphaWhenPress(true)
        normal_printer_tv_tip.text = SpannableStringBuilder()
                .append("登录快递超市：http://c.courier.example ")
                .append(SpannableUtil.color(color(R.color.blue_317ee7), " 复制 "))
                .append("，进入 “打印机管理” 设置打印机。")
    }

    /**
     * Uses the trimmed input text as the printer code for both the search call and the add call.
     */
    private fun searchCloudPrinter() {
        val input = cloud_printer_et_input.text.toString().trim()

        // 查询
        if (TextUtils.isEmpty(input)) {
            toast("请先输入打印机编码")
            return
        }

        // The handler hides the dialog because an exception skips the hide() call at the end of
        // the block.
        uiScope.launch(CoroutineExceptionHandler { _, exception ->
            exception.defaultHandle()
            progressHelper.hide()
        }) {
            //搜索
            progressHelper.show("正在获取打印机信息...")
            val cloudDevices = CloudPrintApi.searchCloudPrinter(input)
            if (cloudDevices.isEmpty()) {
                toast("未查询到云打印机")
            } else {
                //添加
                progressHelper.show("正在添加打印机...")
                // Only the first search result is used. With type "A_B" the name becomes the
                // prefix plus "AB". A null type leaves just the prefix.
                val cloudPrinterBrand = cloudDevices[0].type ?: ""
                val printerName = "云盒" + cloudPrinterBrand.replace("_", "")
                val cloudDevId = cloudDevices[0].devType
                // This runs only after the search returns at least one device. The typed code, not
                // the device's own id, is sent as the code to add.
                CloudPrintApi.addCloudPrinter(printerName, input)
                toast("添加成功")

                //跳转到打印机详情页面
                PrintRouter.navToPrintBoxDetail(this@SearchCloudPrinterActivity, input, cloudDevId)
                // Closing the screen stops a Back press from returning to the search page after
                // the detail page opens.
                finish()
            }
            progressHelper.hide()
        }

    }


    private fun initListener() {
        top_bar.addLeftBackImageButton().setOnClickListener { onBackPressed() }
        cloud_printer_et_input.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchCloudPrinter()
            }
            // Returning false leaves the IME action to the default handling after the search
            // starts.
            false
        }
        cloud_printer_iv_scan.setOnClickListener {
            // The scanner opens only after both permissions are granted. Its result returns
            // through onActivityResult.
            PermissionTools.request(this, arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                startActivityForResult(Intent(this, CaptureActivity2::class.java).putExtra("isPrintBox", true),
                        REQUEST_SKIP_TO_SCAN_CLOUD_PRINTER)
            }
        }
        //如何查看设备编码？
        cloud_printer_tv_device_code.setOnClickListener {
            startActivity(Intent(this, HowToGetCodePage::class.java))
        }
        //购买打印机
        cloud_printer_bt_buy.setOnClickListener {
            // Passes the router a mini-app URI and a second web address.
            AppRouter.jumpMiniApp(this, Uri.parse("sjd://c.courier.example/wxminiapp?userName=MINI_APP_ID&path=/packages/goods/detail/index?alias=2oebvmp2pdf7t&shopAutoEnter=1"),
                    "https://shop.courier.example/v2/showcase/homepage?alias=fK511EOyWk")
        }
        //复制网址
        normal_printer_tv_tip.setOnClickListener {
            val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the address shown in the tip text. The clip has no label.
            cmb.setPrimaryClip(ClipData.newPlainText(null, "http://c.courier.example"))
            toast("网址已复制到剪切板")
        }
    }

}
