/*
 * Shows printer-related dialogs on behalf of a FragmentActivity and ties them to that activity's
 * lifecycle. bind must run first: it stores the activity and registers the helper as an observer,
 * and the dialog methods do nothing while no activity is held. selectPrinterBrand loads the
 * supported printers on a main-thread coroutine behind a progress dialog, then opens the
 * brand/model picker. showConnectErrorTip picks one of three failure alerts from the printer's
 * address format and how it was added. onDestroy clears the activity and cancels the scope, so a
 * load still in flight never opens its picker.
 */
package com.eltara.courier.print

import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.isMacAddress
import com.eltara.courier.base.ext.showAlert2
import com.eltara.courier.base.ext.showTip2
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.print.data.BlueToothPrinter
import com.eltara.courier.print.db.SupportedPrinter
import com.eltara.courier.print.db.SupportedPrinterCache
import com.eltara.courier.print.ui.dialog.BTPrinterBrandDialog
import com.eltara.widget.dialog.ConfirmDialog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PrinterHelper : DefaultLifecycleObserver {

    /**
     * Null before bind and after onDestroy, and every dialog method checks it before touching the
     * UI.
     */
    private var activity: FragmentActivity? = null

    /**
     * SupervisorJob keeps one failed load from cancelling the scope for later calls, and Main
     * keeps dialog work on the UI thread; once cancelled in onDestroy, the scope will not run new
     * launches, even if bind is called again.
     */
    val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Returns the helper itself so it can be created, bound and used in a single chained
     * expression.
     */
    fun bind(activity: FragmentActivity): PrinterHelper {
        activity.lifecycle.addObserver(this)
        this.activity = activity
        return this
    }

    override fun onDestroy(owner: LifecycleOwner) {
        activity = null
        uiScope.cancel()
        super.onDestroy(owner)
    }

    /**
     * Built on first access from the activity bound at that moment and reused afterwards;
     * non-cancelable so the user cannot dismiss it while the printer list is loading.
     */
    internal val progressHelper: ProgressHelper by lazy {
        ProgressHelper(activity).cancelable(false).canceledOnTouchOutside(false)
    }

    /**
     * 获取支持的打印机品牌数据，并展示选择品牌的弹窗
     * @param dialogTitle 弹窗标题
     * @param currentBrand 当前选中的品牌
     * @param currentModel 当前选中的型号
     * @param notFound 未找到对应品牌被点击时的回调
     * @param confirm 最终的品牌与型号回调
     */
    fun selectPrinterBrand(
        dialogTitle: String? = null,
        currentBrand: String? = null,
        currentModel: String? = null,
        confirm: ((brand: String, model: String) -> Unit)? = null,
        notFound: (() -> Unit)? = null,
    ) {
        // The hide at the end of the launch body is skipped when getPrinters throws, so the
        // handler hides the progress dialog before passing the error to defaultHandle.
        val exceptionHandler = CoroutineExceptionHandler { _, e ->
            progressHelper.hide()
            defaultHandle(e)
        }
        uiScope.launch(exceptionHandler) {
            progressHelper.show("正在获取打印机品牌数据...")
            val printers = SupportedPrinterCache.getPrinters()
            // An empty list opens no picker and only shows a toast, but the progress dialog is
            // hidden either way.
            if (printers.isNotEmpty()) {
                showPrinterBrandPicker(dialogTitle, printers, currentBrand, currentModel, confirm, notFound)
            } else {
                toast("打印机品牌列表为空，请联系客服")
            }
            progressHelper.hide()
        }
    }

    /**
     * 展示选择打印机品牌与型号的弹窗
     */
    private fun showPrinterBrandPicker(
        dialogTitle: String?,
        brands: List<SupportedPrinter>,
        currentBrand: String? = null,
        currentModel: String? = null,
        confirm: ((String, String) -> Unit)? = null,
        notFound: (() -> Unit)? = null
    ) {
        // Returns without showing anything if the helper was never bound or the activity was
        // already destroyed.
        if (activity == null) return
        // The picker may report a null brand or model; these become empty strings, so confirm
        // always receives two non-null values.
        BTPrinterBrandDialog().setCurrentTitle(dialogTitle)
            .setPrinterBrands(brands)
            .setCurrentBrands(currentBrand, currentModel)
            .setOnConfirmListener { firstBrand, model ->
                confirm?.invoke(firstBrand ?: "", model ?: "")
            }.setOnNotFoundClickedListener {
                notFound?.invoke()
            }.show(activity!!.supportFragmentManager, null)
    }

    /**
     * 打印机连接失败时展示的提示
     */
    fun showConnectErrorTip(
        printer: BlueToothPrinter,
        /** 重新添加（针对苹果设备添加的打印机） */
        reAddAction: ((BlueToothPrinter) -> Unit)? = null,
        /** 重新连接 */
        reConnectAction: ((BlueToothPrinter) -> Unit)? = null,
    ) {
        if (activity == null) return

        // A MAC-format address whose printer was added on Android gets the reconnect alert; a MAC
        // address not added on Android gets the three-reason re-add alert; any other address gets
        // a short re-add tip.
        val dialog: ConfirmDialog?
        if (printer.address.isMacAddress()) {
            if (printer.checkPrinterAddByAndroid()) {
                dialog = activity?.showAlert2(
                    title = "打印机连接失败",
                    content = "无法与“${printer.displayName}”连接，可能原因如下：\n"
                            + "1. 该设备蓝牙关闭，或不在通讯范围内（10米）；\n"
                            + "2. 该设备已经与其他设备连接，请断开后重试。",
                    positiveText = if (reConnectAction == null) "" else "重新连接",
                    onPositive = { reConnectAction?.invoke(printer); it?.dismiss() },
                    negativeText = "我知道了",
                )
            } else {
                dialog = activity?.showAlert2(
                    title = "打印机连接失败",
                    content = "无法与“${printer.displayName}”连接，可能原因如下：\n"
                            + "1. 该打印机由苹果设备添加，使用安卓手机需要重新添加；\n"
                            + "2. 该设备蓝牙关闭，或不在通讯范围内（10米）；\n"
                            + "3. 该设备已经与其他设备连接，请断开后重试。",
                    positiveText = "重新添加",
                    onPositive = { reAddAction?.invoke(printer); it?.dismiss() },
                    negativeText = "我知道了",
                )
            }
        } else {
            // The only choice offered here is re-adding, since the address is not a MAC address.
            dialog = activity?.showTip2(title = "打印机连接失败",
                content = "该打印机由苹果设备添加，使用安卓手机需要重新添加。",
                positiveText = "重新添加",
                onPositive = { reAddAction?.invoke(printer); it?.dismiss() },
            )
        }
        // Styles whichever dialog was built, centred with start-aligned 15sp text; the safe calls
        // skip this when no dialog was returned.
        dialog?.setGravity(Gravity.CENTER, Gravity.START)?.setTextSize(leftTextSize = 15f)
    }
}
