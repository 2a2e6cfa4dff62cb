/*
 * Puts cloud and Bluetooth printing behind one menu dialog that a fragment or activity configures
 * through chained setters before calling show. The dialog's two button listeners pick a printer,
 * record its type in selectType and notify listeners. The printer-changed callbacks from both
 * controllers keep an availability flag current and, when preselection is on, pick a printer while
 * nothing is chosen. startPrint and stopPrint both route through resolvePrintType: an explicit
 * choice comes first, then a connected Bluetooth printer, then cloud. show copies displayFlag,
 * button text, protocol data and the tab choice into a new dialog, so set these before calling it.
 */
package com.eltara.courier.print.ui

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.print.BTPrinterManager
import com.eltara.courier.print.IPrintListener
import com.eltara.courier.print.IStopPrintListener
import com.eltara.courier.print.LifecycleController
import com.eltara.courier.print.PrinterSelectListener
import com.eltara.courier.print.data.BTPrintProtocolData
import com.eltara.courier.print.data.BlueToothPrinter
import com.eltara.courier.print.data.CloudPrinter
import com.eltara.courier.print.data.IPrinter
import com.eltara.courier.print.params.IPrintParams
import com.eltara.courier.print.ui.bluetooth.BlueToothController
import com.eltara.courier.print.ui.cloud.CloudController
import java.lang.ref.WeakReference

/**
 * 对外提供出单菜单的能力，支持云打印、蓝牙打印
 */
open class PrintMenu : LifecycleController {
    /**
     * A null argument throws NullPointerException at the !!. Both controllers must exist before
     * observePrinterAvailable, which registers listeners on them; bindLifecycle then registers
     * this menu with the host's lifecycle.
     */
    constructor(fragment: Fragment?) : super(fragment) {
        cloudController = CloudController(fragment!!)
        mBlueToothController = BlueToothController(fragment)
        observePrinterAvailable()
        bindLifecycle()
    }

    /**
     * Same order and null rule as the Fragment constructor, using the activity as host.
     */
    constructor(activity: FragmentActivity?) : super(activity) {
        cloudController = CloudController(activity!!)
        mBlueToothController = BlueToothController(activity)
        observePrinterAvailable()
        bindLifecycle()
    }

    /**
     * 蓝牙打印的按钮点击监听
     */
    private val blueToothClickListener = View.OnClickListener {
        // 如果需要弹打印协议
        if (printProtocolData?.needShowProtocol() == true) {
            // When the protocol must be shown, the click is consumed here: the callback gets the
            // dialog's agreement state (false with no dialog), and no printer is selected,
            // reported or dismissed.
            onProtocolClickListener?.invoke(printMenuDialog?.isAgreedProtocol() ?: false)
            return@OnClickListener
        }

        // Unlike isPrinterAvailable, this asks for getBlueToothPrinter rather than
        // getConnectedPrinter.
        val printer = BTPrinterManager.getInstance().getBlueToothPrinter()
        if (printer == null) {
            toast("请选择蓝牙打印机")
            return@OnClickListener
        }
        // selectType is set before selectPrinter, so a select listener that reads getSelectType
        // already sees SELECT_TYPE_BLUETOOTH.
        this.selectType = SELECT_TYPE_BLUETOOTH
        selectPrinter(printer)
        onClickListener?.blueToothPrintClick(printer)
        if (autoDismiss)
            dismiss()
    }

    /**
     * 云打印的按钮点击监听
     */
    private val cloudClickListener = View.OnClickListener {
        // A non-empty business error stops the click before any printer preparation starts.
        val errorMsg = cloudController.checkBusinessError()
        if (!TextUtils.isEmpty(errorMsg)) {
            toast(errorMsg)
            return@OnClickListener
        }
        // Selection and dismissal happen only in prepared; on failure the menu stays open and only
        // the error message is shown.
        cloudController.makeSurePrinterPrepared(object : CloudController.OnPrinterPreparedCallback {
            override fun prepared(printer: CloudPrinter) {
                selectType = SELECT_TYPE_CLOUD
                selectPrinter(printer)
                if (autoDismiss)
                    dismiss()

                // An offline printer is still selected and the menu still closes, but
                // cloudPrintClick fires only for an online printer.
                if (printer.isOnline)
                    onClickListener?.cloudPrintClick(printer)
            }

            override fun onPrepareFail(error: Throwable) {
                error?.let { toast(it.message) }
            }
        })
    }

    /**
     * 云打印控制器
     */
    private lateinit var cloudController: CloudController

    /**
     *  蓝牙打印机控制器
     */
    private val mBlueToothController: BlueToothController

    /**
     * 已选择的打印机
     */
    private var selectedPrinter: IPrinter? = null

    /**
     * 是否进入页面预选择一个可用的打印机，默认false
     */
    private var preSelectPrinter = false

    /**
     * 避免重复预选
     */
    private var preLoaded: Boolean = false

    /**
     * 最后一次选择的打印机类型
     */
    private var selectType = SELECT_TYPE_NONE

    /**
     * 蓝牙的 Dialog 的展示按钮标志位，默认都展示
     */
    private var displayFlag = 0x06  // 蓝牙 | 云打印
    /**
     * 展示模式的取值
     */
    private val MODE_BLUETOOTH: Int = 0x01 shl 1
    /**
     * MODE_BLUETOOTH is 0x02, this is 0x04 and MODE_SCAN is 0x08, so the default displayFlag 0x06
     * shows both buttons with the scan bit clear; these setters never set bit 0x01.
     */
    private val MODE_CLOUD: Int = 0x01 shl 2
    private val MODE_SCAN: Int = 0x01 shl 3

    /**
     * 按钮文本自定义
     */
    private var buttonText: String? = null

    /**
     * 点击监听
     */
    private var onClickListener: OnClickListener? = null

    /**
     * 是否自动关闭出单菜单， 默认自动关闭
     */
    private var autoDismiss = true

    /**
     * 是否跳转到 cloudTab
     */
    private var skipToCloudTabFirst: Boolean = false

    /**
     * 打印类型点击事件 监听
     *
     */
    fun setOnClickListener(onClickListener: OnClickListener?): PrintMenu {
        // Each setter returns this for chaining. The listener is only used by the dialog's button
        // listeners.
        this.onClickListener = onClickListener
        return this
    }

    /**
     * 打印类型 点击协议事件回调
     */
    private var onProtocolClickListener: ((isChecked: Boolean) -> Unit)? =
        null

    fun setOnProtocolClickListener(onProtocolClickListener:  ((isChecked: Boolean) -> Unit)? = null): PrintMenu {
        this.onProtocolClickListener = onProtocolClickListener
        return this
    }

    protected var onVipProblemListener: ((ServerCodeError) -> Unit)? =
        null

    fun setOnVipProblemListener(onVipProblemListener:  ((ServerCodeError) -> Unit)? = null): PrintMenu {
        this.onVipProblemListener = onVipProblemListener
        return this
    }


    /**
     * Read only in show, so it has no effect on a dialog that is already open.
     */
    fun setSkipToCloudTabFirst(skipToCloudTabFirst: Boolean = false): PrintMenu {
        this.skipToCloudTabFirst = skipToCloudTabFirst
        return this
    }

    /**
     * 自动绑定生命周期
     *
     */
    private fun bindLifecycle() {
        // Each constructor calls this once, so every PrintMenu observes its host's lifecycle.
        lifecycle.addObserver(this)
    }


    /**
     *  设置使用场景
     *  preSelect 是否在加载就选中一个打印机
     */
    fun setSceneType(sceneType: Int, preSelect: Boolean) {
        // preSelect is overwritten on every call, and the change listeners read it.
        // setSceneType(type) passes false, which turns automatic selection off again.
        preSelectPrinter = preSelect
        mBlueToothController.setSceneType(sceneType)
        cloudController.setSceneType(sceneType)
        // preSelectOnlinePrinter runs at most once per menu. For example, setSceneType(1, true)
        // followed by setSceneType(2, true) updates both scene types but preselects only on the
        // first call.
        if (preSelectPrinter && !preLoaded) {  // 预选一个在线的云打印机
            cloudController.preSelectOnlinePrinter()
            preLoaded = true
        }
    }

    fun setSceneType(sceneType: Int) {
        this.setSceneType(sceneType, false)
    }

    /**
     * 当前是否有可用的打印机
     * 蓝牙打印机必须连接才可用
     */
    fun isPrinterAvailable(): Boolean {
        // Bluetooth counts only while connected. Cloud counts whenever the controller holds a
        // printer, whether or not that printer is online.
        val blue = BTPrinterManager.getInstance().getConnectedPrinter()
        val cloud = cloudController.getPrinter()
        return blue != null || cloud != null
    }

    /**
     * 打印机可用状态
     */
    private var printerAvailable: Boolean? = null

    private fun setAvailable(available: Boolean) {
        // printerAvailable starts as null, so the first call always notifies. After that, only
        // changes notify: the sequence true, true, false fires the listener twice.
        if (printerAvailable != available) {
            printerAvailable = available
            printerStatusListener?.onPrinterAvailable(available)
        }
    }

    /**
     * 可用打印机变化监听变量
     */
    private var printerStatusListener: PrinterStatusListener? =
        null

    fun setPrinterSelectListener(listener: PrinterSelectListener) {
        this.printerSelectListener = listener
    }

    /**
     * 已选择的打印机变化监听变量
     */
    private var printerSelectListener: PrinterSelectListener? =
        null

    /**
     * 更新已选择的打印机
     */
    internal fun selectPrinter(printer: IPrinter) {
        // != compares with equals, so selecting an equal printer again does not notify the
        // listener a second time.
        if (selectedPrinter != printer) {
            this.selectedPrinter = printer
            this.printerSelectListener?.onSelectChanged(printer)
        }
    }

    /**
     *  重置选中的打印机
     */
    fun resetSelectPrinter(){
        // The select listener is not told about the reset. Afterwards resolvePrintType falls back
        // to the available printer, and the change listeners may preselect again.
        selectedPrinter = null
        selectType = SELECT_TYPE_NONE
    }

    /**
     * 获取已选择的打印机
     * 可能为：BlueToothPrinter、CloudPrinter
     */
    fun getSelectPrinter() = selectedPrinter

    /**
     * 获取选中打印机的类型
     */
    fun getSelectType() = selectType

    /**
     * 监听可用的蓝牙打印机 以及 可用的云打印机
     */
    private fun observePrinterAvailable() {
        cloudController.setPrinterChangedListener(object : CloudPrinterChangedListener {
            override fun onPrinterChanged(printer: CloudPrinter) {
                // Availability is recomputed from both sources, not only from the printer that
                // changed.
                setAvailable(isPrinterAvailable())
                // 需要预选且尚未选择过打印机时，选中变化后的打印机
                if (selectType == SELECT_TYPE_NONE && preSelectPrinter && selectedPrinter == null) {
                    selectPrinter(printer)
                }
            }
        })

        mBlueToothController.setPrinterChangedListener(object : BluePrinterChangedListener {
            override fun onPrinterChanged(printer: BlueToothPrinter) {
                setAvailable(isPrinterAvailable())
                // 需要预选且尚未选择过打印机时，选中已连接的蓝牙打印机
                if (selectType == SELECT_TYPE_NONE && preSelectPrinter && selectedPrinter == null && BTPrinterManager.getInstance().isConnected()) {
                    selectPrinter(printer)
                }
            }
        })
    }


    /**
     * 设置打印机可用性变化的状态监听
     */
    fun setPrinterStatusListener(listener: PrinterStatusListener) {
        this.printerStatusListener = listener
    }

    /**
     *  开始打印
     * 优先使用已选中的打印机出单
     *
     */
    fun startPrint(params: IPrintParams, listener: IPrintListener?) {
        // 没有可用的打印机
        if (!isPrinterAvailable()) {
            // Failure goes only to the listener. Nothing is thrown, and neither controller is
            // called.
            listener?.onFail(Exception("请先选择可用的打印机"))
            return
        }

        // An explicit selectType wins even when only the other kind of printer is available. With
        // no selection, the fallback uses the same two checks as isPrinterAvailable.
        when (resolvePrintType()) {
            SELECT_TYPE_CLOUD -> startCloudPrint(params, listener)
            SELECT_TYPE_BLUETOOTH -> startBlueToothPrint(params, listener)
        }
    }

    /**
     * The selected type, or with no explicit choice the available printer: a connected Bluetooth
     * printer wins over cloud, and SELECT_TYPE_NONE when there is neither. selectType stays NONE,
     * so startPrint and stopPrint pick the printer the same way.
     */
    private fun resolvePrintType(): Int {
        if (getSelectType() != SELECT_TYPE_NONE) return getSelectType()
        // 未指定出单方式，使用可用的打印机出单
        return if (getConnectedBTPrinter() != null) {
            SELECT_TYPE_BLUETOOTH
        } else if (getCloudPrinter() != null) {
            SELECT_TYPE_CLOUD
        } else {
            SELECT_TYPE_NONE
        }
    }

    // 持有回调的强引用，WeakReference 中的监听才不会被提前回收
    private var btPrintListener: IPrintListener? = null
    /**
     * Each new print of a kind replaces that kind's previous listener here, which ends the strong
     * hold on the old one.
     */
    private var cdPrintListener: IPrintListener? = null

    fun startBlueToothPrint(params: IPrintParams, listener: IPrintListener?) {
        btPrintListener = listener
        // The controller receives only a weakly held wrapper, so the field assignment above must
        // come first to keep the listener reachable.
        mBlueToothController.startPrint(params, MainThreadPrintListener(WeakReference(listener)))
    }

    fun startCloudPrint(params: IPrintParams, listener: IPrintListener?) {
        cdPrintListener = listener
        cloudController.startPrint(params, MainThreadPrintListener(WeakReference(listener)))
    }

    /**
     * When resolvePrintType returns SELECT_TYPE_NONE, nothing is stopped and neither listener
     * callback fires.
     */
    open fun stopPrint(listener: IStopPrintListener?) {
        // With SELECT_TYPE_NONE the printer is chosen the same way startPrint chooses it.
        when (resolvePrintType()) {
            SELECT_TYPE_BLUETOOTH -> stopBlueToothPrint(listener)
            SELECT_TYPE_CLOUD -> stopCloudPrint(listener)
        }
    }

    fun stopBlueToothPrint(listener: IStopPrintListener?) {
        // Success is reported as soon as stopPrint returns without throwing. Any exception is
        // printed and passed to onFail.
        try {
            mBlueToothController.stopPrint()
            listener?.onSuccess()
        } catch (e: Exception) {
            e.printStackTrace()
            listener?.onFail(e)
        }
    }

    fun stopCloudPrint(listener: IStopPrintListener?) {
        // Unlike Bluetooth, the cloud controller receives the listener and reports the result
        // itself.
        cloudController.stopPrint(listener)
    }

    /**
     * 获取云打印模板 ID
     */
    fun getCloudTemplateId(): String? = cloudController.getTemplate()?.id

    /**
     * 获取保存的云打印机
     */
    protected fun getCloudPrinter(): CloudPrinter? = cloudController.getPrinter()

    /**
     * 获取已连接的蓝牙打印机
     */
    protected fun getConnectedBTPrinter(): BlueToothPrinter? = BTPrinterManager.getInstance().getConnectedPrinter()

    // ============
    // - 打印类型
    // ============
    /**
     * 蓝牙打印模式
     */
    fun setOnlyBlueTooth(): PrintMenu {
        // Starting from 0x06: 0x06 and inv(0x04) gives 0x02, and or 0x02 stays 0x02. The MODE_SCAN
        // bit is left as it was.
        this.displayFlag = this.displayFlag and MODE_CLOUD.inv() // 清除云打印标志位
        this.displayFlag = this.displayFlag or MODE_BLUETOOTH // 或运算 加上 bluetooth标志位
        return this
    }

    /**
     * 云打印模式
     */
    fun setOnlyCloud(): PrintMenu {
        // Starting from 0x06, the result is 0x04. A set MODE_SCAN bit survives.
        this.displayFlag = this.displayFlag and MODE_BLUETOOTH.inv()
        this.displayFlag = this.displayFlag or MODE_CLOUD
        return this
    }

    /**
     * 两种都可用的模式
     */
    fun setBoth(): PrintMenu {
        // Sets both bits without touching MODE_SCAN, so 0x0A becomes 0x0E.
        this.displayFlag = this.displayFlag or MODE_BLUETOOTH
        this.displayFlag = this.displayFlag or MODE_CLOUD
        return this
    }


    /**
     * 云打印优先
     */
    fun setCloudFirst(): PrintMenu {
        // Only adds bit 0x08, so the default 0x06 becomes 0x0E. None of the other setters clear
        // this bit.
        this.displayFlag = this.displayFlag or MODE_SCAN
        return this
    }

    /**
     * 自定义 Button 标题
     */
    fun setButtonText(buttonText: String?): PrintMenu {
        // Read only in show. Null is passed to the dialog as is.
        this.buttonText = buttonText
        return this
    }

    /**
     * 隐藏云打印模板选择器
     */
    fun hideCloudTemplate(): PrintMenu {
        // Unlike the display setters, this acts on the controller immediately rather than at show
        // time.
        cloudController.hideCloudTemplate()
        return this
    }

    /**
     * 隐藏蓝牙模板选择器
     */
    fun hideBlueToothTemplate(): PrintMenu {
        mBlueToothController.hideBlueToothTemplate()
        return this
    }

    /**
     * 设置批量打印模式
     */
    @JvmOverloads
    fun setBatchMode(batch: Boolean = true): PrintMenu {
        // Both controllers get the same flag. @JvmOverloads gives Java callers a no-argument
        // overload that uses true.
        mBlueToothController.setBatchMode(batch)
        cloudController.setBatchMode(batch)
        return this
    }


    fun setExtra(extra: Map<String, String>): PrintMenu {
        // The same map instance is handed to both controllers.
        mBlueToothController.setExtra(extra)
        cloudController.setExtra(extra)
        return this
    }

    /**
     * 设置组件的点击来源
     */
    fun setClickEvent(source: String): PrintMenu {
        mBlueToothController.setClickEvent(source)
        cloudController.setClickEvent(source)
        return this
    }

    // 打印协议的数据，如果为空或无需弹出则不弹
    private var printProtocolData: BTPrintProtocolData? = null

    /**
     * 设置打印协议数据
     */
    fun setPrintProtocolData(printProtocolData: BTPrintProtocolData?) {
        // Only a dialog that already exists is updated here. A later show passes the stored value
        // to its new dialog.
        this.printProtocolData = printProtocolData
        printMenuDialog?.setPrintProtocolData(printProtocolData)
        mBlueToothController.setPrintProtocolData(printProtocolData)
    }

    /**
     * 展示弹窗
     */
    private var printMenuDialog: PrintMenuDialog? = null
    open fun show() {
        // Only a resumed dialog blocks a new one. In any other state, a fresh dialog is built from
        // the current settings and the reference is replaced.
        if (printMenuDialog?.isResumed == true)
            return
        printMenuDialog = PrintMenuDialog()
            .setDisplayFlag(displayFlag)
            .setButtonText(buttonText)
            .setOnBlueToothClickListener(blueToothClickListener)
            .setOnCloudClickListener(cloudClickListener)
            .setPrintTipVisibility(isNeedPrintDialogTip())
            .setPrintProtocolData(this.printProtocolData)
        // The tab switch is requested before the dialog is shown.
        if(skipToCloudTabFirst){
            printMenuDialog?.skipToTabCloud()
        }
        printMenuDialog?.show(fragmentManager, null)
    }


    /**
     * 主动关闭 Dialog
     */
    fun dismiss() {
        printMenuDialog?.let {
            // Below STARTED the dialog is left alone and stays referenced. A later show still
            // builds a new one because isResumed is false.
            if (it.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                it.dismiss()
                printMenuDialog = null
            }
        }
    }

    /**
     * 设置是否自动关闭出单菜单
     * 默认自动关闭
     *
     */
    fun setAutoDismiss(autoDismiss: Boolean) {
        this.autoDismiss = autoDismiss
    }

    /**
     * NONE is -1, so the cloud (0) and Bluetooth (1) values never collide with it.
     */
    companion object {
        // 未指定出单方式
        const val SELECT_TYPE_NONE = -1
        // 已选择以云方式出单
        const val SELECT_TYPE_CLOUD = 0
        // 已选择以蓝牙方式出单
        const val SELECT_TYPE_BLUETOOTH = 1
    }

    /**
     * Read only in show and passed to the dialog as the tip visibility. Subclasses override it to
     * turn the tip on.
     */
    open fun isNeedPrintDialogTip(): Boolean{
        return false
    }
}
