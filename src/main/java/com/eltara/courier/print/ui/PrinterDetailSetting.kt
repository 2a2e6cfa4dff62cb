/*
 * Shows and edits one saved Bluetooth printer, identified by the address passed in the intent or
 * restored from saved state. onCreate builds a main-thread coroutine scope, then initData loads
 * the printer through PrinterService and fills the views. Until that load finishes, printer is
 * null, so the rename, model-picker and delete handlers do nothing. Name edits are debounced on a
 * UI handler before being written to OwnedPrinterCache. Brand and model come from a two-level
 * picker built from SupportedPrinterCache. onDestroy cancels the scope and drops pending handler
 * work.
 */
package com.eltara.courier.print.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.base.arch.toastLong as toastLongArch
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ext.toastLong
import com.eltara.courier.base.util.Handlers
import com.eltara.courier.base.util.SimpleTextWatcher
import com.eltara.courier.print.PrinterService
import com.eltara.courier.print.data.BlueToothPrinter
import com.eltara.courier.print.databinding.PrinterDetailSettingBinding
import com.eltara.courier.print.db.OwnedPrinterCache
import com.eltara.courier.print.db.SupportedPrinter
import com.eltara.courier.print.db.SupportedPrinterCache
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PrinterDetailSetting : BaseViewBindingActivity<PrinterDetailSettingBinding>() {

    companion object {
        const val EXTRA_ADDRESS = "address"

        fun newIntent(context: Context?, address: String): Intent {
            val intent = Intent(context, PrinterDetailSetting::class.java)
            intent.putExtra(EXTRA_ADDRESS, address)
            return intent
        }
    }

    private var address: String? = null
    private var printer: BlueToothPrinter? = null
    /**
     * Uses a SupervisorJob, so a failed child such as a delete does not cancel the scope for later
     * launches.
     */
    private lateinit var uiScope: CoroutineScope
    private val handler = Handlers.getUIHandler()
    /**
     * A single instance is reused so that removeCallbacks can find and cancel the pending save.
     */
    private val updateNickNameRunnable = UpdateNickNameRunnable(this)

    override fun createViewBinding(): PrinterDetailSettingBinding {
        return PrinterDetailSettingBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        // Saved state wins over the intent, so the address survives recreation.
        address = if (savedInstanceState != null) {
            savedInstanceState.getString(EXTRA_ADDRESS)
        } else {
            intent?.getStringExtra(EXTRA_ADDRESS)
        }

        // Without an address the activity closes before any listener or load is set up.
        if (address == null) {
            finish()
        } else {
            initView()
            initData()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(EXTRA_ADDRESS, address)
    }

    fun initView() {
        viewBind.titleBar.rightView.setOnClickListener {
            printer?.let {
                showDialog()
            }
        }

        viewBind.tvPrinterModel.setOnClickListener {
            showBrandModelDialog()
        }

        viewBind.tvCanNotFind.setOnClickListener {
            ARouter.getInstance().build("/print_old/normal/feedback").navigation(this)
        }

        viewBind.btnPrintTest.setOnClickListener {
            printTest()
        }

        viewBind.edtPrinterName.run {
            clearFocus()
            addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    super.onTextChanged(s, start, before, count)
                    val name = s?.toString()?.trim() ?: ""
                    // Blank or whitespace-only text is never saved, so clearing the field keeps
                    // the stored nick name. setText in displayPrinterInfo also lands here and
                    // schedules a save of the loaded name.
                    if (!TextUtils.isEmpty(name)) {
                        // Debounce saving the nick name while the user is typing
                        updateNickNameRunnable.setName(name)
                        handler.removeCallbacks(updateNickNameRunnable)
                        // Typing "a" then "b" within 500 ms cancels the first post, so only one
                        // save runs, with "ab", 500 ms after the last keystroke.
                        handler.postDelayed(updateNickNameRunnable, 500)
                    }
                }
            })
        }
    }

    /**
     * Holds the activity weakly so a queued post does not keep a finished activity alive; run does
     * nothing once it is collected.
     */
    private class UpdateNickNameRunnable(activity: PrinterDetailSetting) : Runnable {
        private val ref = WeakReference(activity)

        private var nickName: String? = null

        override fun run() {
            ref.get()?.updateNickName(nickName ?: "")
        }

        fun setName(nickName: String) {
            this.nickName = nickName
        }
    }

    private fun updateNickName(nickName: String) {
        printer?.let {
            it.nickName = nickName
            OwnedPrinterCache.save(it)
        }
    }

    /**
     * If the query throws, the error is toasted and printer stays null, so later edits are
     * ignored.
     */
    private fun initData() {
        uiScope.launch(CoroutineExceptionHandler { _, exception ->
            exception.toastLongArch()
        }) {
            printer = PrinterService.queryPrinter(address ?: "")
            displayPrinterInfo(printer)
        }
    }

    private fun showBrandModelDialog() {
        // brandList and modelsList come from the same map, so one index selects a brand and its
        // models in both.
        val groupedMap = SupportedPrinterCache.getCachedPrinters().groupBy { it.brand }
        val brandList: List<String> = groupedMap.keys.toList()
        val modelsList: List<List<SupportedPrinter>> = groupedMap.values.toList()

        val brandIndex = brandList.indexOf(printer?.brand)
        // If the brand is unknown, brandIndex is -1 and modelIndex is 0. If the brand is found but
        // the model is not, indexOfFirst gives -1. In both cases, coerceAtLeast below turns -1
        // into 0, so the picker opens at (0, 0).
        val modelIndex = if (brandIndex != -1) {
            modelsList[brandIndex].indexOfFirst {
                it.model == printer?.model
            }
        } else {
            0
        }

        val optionsPickerView = OptionsPickerBuilder(this) { brandSelection, modelSelection, _, _ ->
            val selectedBrand = brandList[brandSelection]
            val selectedModel = modelsList[brandSelection][modelSelection].model
            printer?.let {
                it.brand = selectedBrand
                it.model = selectedModel
                displayPrinterInfo(printer)
                OwnedPrinterCache.save(it)
            }
        }.build<String>()

        optionsPickerView.setTitleText("打印机型号")
        optionsPickerView.setSelectOptions(brandIndex.coerceAtLeast(0), modelIndex.coerceAtLeast(0))
        optionsPickerView.setPicker(brandList, modelsList.map { list -> list.map { it.model } })

        optionsPickerView.show()
    }

    private fun printTest() {
        Toast.makeText(this, "测试打印", Toast.LENGTH_SHORT).show()
    }

    private fun showDialog() {
        showAlert(
            "提示",
            "是否确认删除${title}？",
            "取消",
            positiveText = "确定",
            onPositive = { deletePrinter() }
        )
    }

    private fun deletePrinter() {
        // Returns without a confirmation or toast when nothing has loaded.
        printer ?: return
        uiScope.launch(CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
            "删除失败".toastLong()
        }) {
            PrinterService.deletePrinter(printer!!)
            "已删除打印机".toastLong()
            // The screen closes only after a successful delete; on failure the handler toasts and
            // the screen stays open.
            finish()
        }
    }

    private fun displayPrinterInfo(info: BlueToothPrinter?) {
        viewBind.tvPrinterId.text = info?.address ?: ""
        viewBind.edtPrinterName.setText(info?.nickName ?: "")
        // Puts the cursor after the last character instead of at the start.
        viewBind.edtPrinterName.setSelection(viewBind.edtPrinterName.length())
        viewBind.tvPrinterModel.text = info?.getDefaultName() ?: ""
    }

    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
        // Also drops a pending name save, so an edit made less than 500 ms before destruction is
        // not stored.
        handler.removeCallbacksAndMessages(null)
    }

}
