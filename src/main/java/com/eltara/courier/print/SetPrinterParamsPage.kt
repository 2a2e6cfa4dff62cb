/*
 * Lets the user pick a printer brand and model for a Bluetooth device, whose address and search
 * name arrive as intent extras, and then connects to it. Any brand and model already stored under
 * that address are shown first, and both pick lists come from SupportedPrinterCache, whose remote
 * sync starts in onCreate. Confirming passes a BlueToothPrinter to BTPrinterManager; on success
 * the choice is sent through BluePrintApi, a preference flag is set and the page closes. Dialog
 * coroutines run on uiScope, which onDestroy cancels.
 */
package com.eltara.courier.print

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import com.bigkoo.convenientbanner.ConvenientBanner
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.advert.AD
import com.eltara.courier.advert.ADBannerHelper
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.cache.SharedPrefsUtil
import com.eltara.courier.base.ext.toast
import com.eltara.courier.databinding.PagePrinterParamsBinding
import com.eltara.courier.print.api.BluePrintApi
import com.eltara.courier.print.data.BlueToothPrinter
import com.eltara.courier.print.db.SupportedPrinterCache
import com.eltara.widget.dialog.WheelDialogNew
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SetPrinterParamsPage : BaseViewBindingActivity<PagePrinterParamsBinding>() {

    private var blueToothAddress: String? = null
    private var blueToothSearchName: String? = null

    override fun createViewBinding(): PagePrinterParamsBinding = PagePrinterParamsBinding.inflate(layoutInflater)
    /**
     * SupervisorJob keeps one failed dialog launch from cancelling the whole scope, so later taps
     * can still launch; the Main dispatcher lets the blocks build dialogs directly.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initData()
        // The sync starts after the views are filled, and each dialog reads whatever getPrinters
        // returns at the moment it opens.
        SupportedPrinterCache.syncPrintersFromRemote()
    }

    /**
     * The key is the address plus a suffix; with a null address Kotlin string concatenation gives
     * "null_info".
     */
    private fun getAddressInfoKey(address: String?): String {
        return address + "_info"
    }

    private fun initData() {
        blueToothAddress = intent.getStringExtra("address")
        blueToothSearchName = intent.getStringExtra("searchName")
        // Saved as "brand#model"
        val modelInfo = SharedPrefsUtil.getValue(this, getAddressInfoKey(blueToothAddress), "")
        if (!TextUtils.isEmpty(modelInfo)) {
            // dropLastWhile removes trailing empty pieces, so "Acme#" gives ["Acme"] and only the
            // brand is filled, while "Acme#X1" fills both fields.
            val brandAndModel = modelInfo.split("#".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            viewBind.tvBrand.text = brandAndModel[0]
            if (brandAndModel.size > 1) {
                viewBind.tvModel.text = brandAndModel[1]
            }
        }
    }

    private fun initBanner() {
        // The cast to ConvenientBanner<AD> cannot be checked at runtime because of type erasure,
        // hence the suppression.
        @Suppress("UNCHECKED_CAST")
        ADBannerHelper("courier_printer_model_choose", 0, 0).bind(this, viewBind.ivBanner as ConvenientBanner<AD>).setAutoTurningTime(4000).startLoad()
    }

    private fun showBrandDialog() {
        uiScope.launch(CoroutineExceptionHandler{_, throwable ->
            defaultHandle(throwable)
        }) {
            // The cache holds one entry per model, so distinct is needed to list each brand once.
            val printerBrands = SupportedPrinterCache.getPrinters().map { it.brand }.distinct()
            WheelDialogNew(this@SetPrinterParamsPage, printerBrands.toTypedArray()).apply {
                setDialogTitle("请选择打印机品牌")
                setOnEnsureClickListener { brand: String ->
                    viewBind.tvBrand.text = brand
                    // The old model may not belong to the new brand, so it is cleared and must be
                    // picked again before confirming.
                    viewBind.tvModel.text = ""
                }
            }.show()
        }
    }

    private fun showModelDialog() {
        val brand = viewBind.tvBrand.text.toString().trim()
        // Models are filtered by brand, so without a brand the wheel would have nothing to show.
        if (TextUtils.isEmpty(brand)) {
            Toast.makeText(this, "请先选择打印机品牌", Toast.LENGTH_SHORT).show()
            return
        }
        uiScope.launch(CoroutineExceptionHandler{_, throwable ->
            defaultHandle(throwable)
        }) {
            val printerModels =
                SupportedPrinterCache.getPrinters()
                    .filter { it.brand == brand }
                    .map { it.model }
            WheelDialogNew(this@SetPrinterParamsPage, printerModels.toTypedArray()).apply {
                setOnEnsureClickListener { model: String ->
                    viewBind.tvModel.text = model
                }
                setDialogTitle("请选择打印机型号")
            }.show()
        }
    }

    private fun initView() {
        initBanner()
        viewBind.ivBanner.setOnClickListener  {
        }
        viewBind.tvBrand.setOnClickListener {
            showBrandDialog()
        }
        viewBind.tvModel.setOnClickListener {
            showModelDialog()
        }
        viewBind.tvConfirm.setOnClickListener {
            onConfirmClick()
        }
        viewBind.tvCanNotFind.setOnClickListener {
            startActivity(Intent(this, InputBrandAndTypePage::class.java))
        }
    }


    private val brand: String
        get() = viewBind.tvBrand.text.toString().trim()

    private val model: String
        get() = viewBind.tvModel.text.toString().trim()

    private fun onConfirmClick() {
        // The getters re-read and trim the text views on every access; reading once keeps the same
        // values for the connection and the later save.
        val inputBrand = brand
        if (inputBrand.isEmpty()) {
            toast("请选择打印机品牌")
            return
        }
        val inputModel = model
        if (inputModel.isEmpty()) {
            toast("请选择打印机型号")
            return
        }
        showProgress("正在连接蓝牙打印机...")
        val blueToothPrinter = BlueToothPrinter(
            inputBrand,
            inputModel,
            blueToothAddress ?: "",
            blueToothSearchName ?: ""
        )
        BTPrinterManager.getInstance().connectAndSave(
            blueToothPrinter,
            object : ConnectResultListener {
                override fun onConnectSuccess() {
                    toast("连接成功")
                    BluePrintApi.saveMismatchedPrinter(
                        blueToothSearchName ?: "",
                        blueToothAddress ?: "",
                        inputBrand,
                        inputModel
                    )
                    // Progress is hidden on both the success and the failure path, so the dialog
                    // never stays up after a result.
                    hideProgress()
                    setEverConnectPrinter()
                    finish()
                }

                override fun onConnectFail(reason: Exception) {
                    hideProgress()
                    toast("连接失败")
                }
            }
        )
    }

    private fun setEverConnectPrinter() {
        // This flag is written only after a successful connection.
        SharedPrefsUtil.putValue(this, "everConnectPrinter", true)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // Cancelling before super stops pending dialog coroutines from touching views of a
        // destroyed activity.
        uiScope.cancel()
        super.onDestroy()
    }
}
