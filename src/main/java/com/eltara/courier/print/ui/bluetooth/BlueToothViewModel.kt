/*
 * Holds the state of a Bluetooth print screen as LiveData: the chosen printer and its connection
 * label, the paper, the template and the print-protocol prompt. At construction it takes the
 * current printer from the BTPrinterManager singleton and registers two listeners there, which
 * onCleared removes. Callers set printType, extra and batch mode first, then call onTabShow to
 * refresh paper, template and protocol. printType selects the paper source, and the "comcode"
 * entry in extra drives the order-paper and template lookups. Network lookups run in uiScope
 * coroutines whose exception handlers either print the error or report it and clear the template.
 */
package com.eltara.courier.print.ui.bluetooth

import android.text.SpannableStringBuilder

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.ext.color
import com.eltara.courier.print.BTPrinterManager
import com.eltara.courier.print.R
import com.eltara.courier.print.api.BluePrintApi
import com.eltara.courier.print.data.BTPrintProtocolData
import com.eltara.courier.print.data.BlueTemplate
import com.eltara.courier.print.data.BlueToothPrinter
import com.eltara.courier.print.data.Paper
import com.eltara.courier.print.data.PickupCodePaperCache
import com.eltara.courier.print.ui.sendcode.SendCodePaperSizeHelper
import com.eltara.courier.print.ui.stamp.StampPaperSizeHelper
import com.eltara.util.SpannableUtil

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class BlueToothViewModel : BaseViewModel() {

    val printer = MutableLiveData<BlueToothPrinter>()
    val displayName = MutableLiveData<CharSequence>()
    /**
     * The default of -1 is the order scene: refreshPrintPaper then queries order paper, and
     * showTemplate allows a template only in this scene.
     */
    private var sceneType = -1
    private var isBatchMode = false
    /**
     * Keys read here are "comcode" and "extra_type"; setExtra replaces the whole map instead of
     * merging into it.
     */
    internal val extra = mutableMapOf<String, String>()
    private var hideTemplate = false

    /**
     * On a printer change, the printer and label are reset first, and then the template is looked
     * up again for the new brand and model.
     */
    private val printerChangedListener = BTPrinterManager.PrinterChangedListener {
        setPrinter(it)
        refreshBTTemplate()
    }
    private val statusChangedListener = BTPrinterManager.ConnStatusChangedListener {
        setDisplayName(it)
    }

    // for print protocol
    private val printProtocolData = MutableLiveData<BTPrintProtocolData>()
    /**
     * Pairs whether the prompt should show with the data it came from; refreshBTProtocol
     * recomputes it.
     */
    var protocol = MediatorLiveData<Pair<Boolean, BTPrintProtocolData?>>()

    init {
        // Seeds the printer and label from the manager so they are correct before any listener
        // fires.
        setPrinter(BTPrinterManager.getInstance().blueToothPrinter)

        BTPrinterManager.getInstance().addPrinterChangedListener(printerChangedListener)
        BTPrinterManager.getInstance().addConnStatusListener(statusChangedListener)

        // MediatorLiveData forwards source changes only while it has an active observer, so
        // onTabShow also calls refreshBTProtocol directly.
        protocol.addSource(printProtocolData) {
            refreshBTProtocol()
        }
    }

    private fun setPrinter(printer: BlueToothPrinter?) {
        this.printer.value = printer
        setDisplayName(isConnected())
    }

    private fun isConnected(): Boolean {
        return BTPrinterManager.getInstance().isConnected
    }

    /**
     * A null printer gives a fixed text; when connected the label is the plain name, and otherwise
     * the name is followed by a suffix at 0.8 relative size.
     */
    private fun setDisplayName(connStatus: Boolean) {
        val printer = printer.value
        if (printer == null) {
            this.displayName.value = "未连接"
            return
        }

        val printerName = printer.displayName
        if (connStatus) {
            this.displayName.value = printerName
        } else {
            val spanChunk = SpannableUtil.relativeSize(0.8f, "(未连接)")
            val cs = SpannableStringBuilder()
                .append(printerName)
                .append(spanChunk)
            this.displayName.value = cs
        }
    }

    /**
     * 设置小票打印协议
     */
    fun setPrintProtocolData(data: BTPrintProtocolData?) {
        printProtocolData.value = data
    }

    fun getPrintProtocolData() = printProtocolData.value

    fun refreshBTProtocol() {
        // This is true only when show is 1 and userHasAgreed returns false; with null data both
        // comparisons fail, giving the pair (false, null).
        val show = printProtocolData.value?.show == 1
                && printProtocolData.value?.userHasAgreed() == false
        protocol.value = show to printProtocolData.value
    }

    private var source: String = ""
    var clickEvent: String
        set(value) {
            source = value
        }
        get() = source


    val paper = MutableLiveData<Paper>()
    var printType: Int
        set(value) {
            sceneType = value
        }
        get() = sceneType

    @JvmOverloads
    fun setBatchMode(batch: Boolean = true) {
        this.isBatchMode = batch
    }

    fun isBatchMode() = this.isBatchMode

    fun setExtra(extra: Map<String, String>) {
        this.extra.clear()
        this.extra.putAll(extra)
    }

    fun refreshPrintPaper() {

        when (sceneType) {

            -1 -> refreshOrderPaper()

            0 -> {
                // Scene 0 uses a fixed paper instead of a lookup.
                paper.value = Paper("76*45（便携版邮码纸）", "45536280")
            }

            1 -> refreshPickupCodePaper()

            2 -> {
                paper.value = SendCodePaperSizeHelper.getBluetoothDisplayPaper()
            }

            3 -> { // 印章页面
                paper.value = StampPaperSizeHelper.getSelectedPaper(true)
            }

            else -> paper.value = null
        }
    }

    fun updateStampPaper(paper: Paper) {
        // 印章页面
        this.paper.value = paper
    }

    /**
     * 取件码打印纸张大小
     */
    private fun refreshPickupCodePaper() {
        // On failure the stack trace is printed and paper keeps its previous value.
        uiScope.launch(CoroutineExceptionHandler { _, th -> th.printStackTrace() }) {
            PickupCodePaperCache.updatePaperInfo()
            paper.value = PickupCodePaperCache.pagerInfo
        }
    }

    private fun refreshOrderPaper() {
        val comCode: String? = extra["comcode"]
        // A missing or empty comcode clears paper without making a request.
        if (comCode.isNullOrEmpty()) {
            paper.value = null
            return
        }

        uiScope.launch(CoroutineExceptionHandler { _, th -> th.printStackTrace() }) {
            paper.value = BluePrintApi.queryOrderPaper(comCode, getPaperType())
        }
    }

    // 连接大打印机时纸张类型为 web，否则为 app
    private fun getPaperType(): String =
        if (BTPrinterManager.isConnectingBigPrinter()) "web" else "app"

    fun onTabShow() {
        refreshPrintPaper()
        refreshBTTemplate()
        if (printProtocolData != null){
            refreshBTProtocol()
        }
    }

    override fun onCleared() {
        super.onCleared()
        BTPrinterManager.getInstance().removePrinterChangedListener(printerChangedListener)
        BTPrinterManager.getInstance().removeConnStatusListener(statusChangedListener)
    }

    val template = MutableLiveData<BlueTemplate>()

    fun hideBlueToothTemplate() {
        hideTemplate = true
    }

    fun showTemplate(): Boolean {
        // hideTemplate is never reset in this class, so once hidden the template stays hidden for
        // this ViewModel.
        return sceneType == -1 && !hideTemplate
    }

    fun refreshBTTemplate() {

        if (!showTemplate()) { // 隐藏模板部分
            template.value = null
            return
        }

        // Batch mode replaces the lookup with a fixed red warning, because several companies may
        // be printed at once.
        if (isBatchMode) {
            template.value = BlueTemplate().also {
                it.name = "打印多家面单请确保模板尺寸一致"
                it.textColor = color(R.color.font_color_red)
            }
            return
        }

        // With no comcode the current template is left as it is, whereas the hidden case clears
        // it.
        val comcode = extra["comcode"] ?: return

        // The loading dialog and error only appear while no template is shown. For example, a
        // printer change after a template loaded refreshes it silently.
        val needShowLoading = template.value == null

        uiScope.launch(CoroutineExceptionHandler { _, tr ->
            if (needShowLoading) showError(tr)
            // Clearing the template on failure means the next refresh will show loading again.
            template.value = null
            defaultHandle(tr)
        }) {
            if (needShowLoading) showLoading("正在获取模板...")
            // A null brand or model is sent as an empty string.
            template.value = BluePrintApi.findBlueTemplateNew(
                comcode,
                BTPrinterManager.getInstance().brand ?: "",
                BTPrinterManager.getInstance().model ?: "",
                extra["extra_type"]
            )
            if (needShowLoading) hideLoading()
        }
    }

    val eventShowPrinterList = MutableLiveData<Event<ArrayList<BlueToothPrinter>>>()

    fun getBTPrinters(showLoading: Boolean = false) {
        uiScope.launch(CoroutineExceptionHandler { _, th ->
            defaultHandle(th)
            if (showLoading) showError(th)
        }) {
            if (showLoading) showLoading("正在获取打印机数据...")
            eventShowPrinterList.value = Event(dealPrinterList(BluePrintApi.getBTPrinterList()))
            if (showLoading) hideLoading()
        }
    }

    /**
     * Copies the fetched list and appends the last used printer when no entry has its address. For
     * example, fetched [A, B] with latest C gives [A, B, C], and latest B gives [A, B]. With no
     * latest printer the copy is returned unchanged.
     */
    internal fun dealPrinterList(btPrinterList: List<BlueToothPrinter>): ArrayList<BlueToothPrinter> {
        val printers = ArrayList<BlueToothPrinter>(btPrinterList)

        var found = false
        val latestPrinter = BlueToothPrinter.loadLatest()
        if (latestPrinter == null) {
            return printers
        }

        for (printer in btPrinterList) {
            if (printer.address == latestPrinter.address) {
                found = true
                break
            }
        }

        if (!found) printers.add(latestPrinter)

        return printers
    }

}
