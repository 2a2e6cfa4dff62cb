/*
 * Coordinates Bluetooth printing for an activity or fragment. It binds a view model whose loading
 * events drive the progress indicator and whose printer changes go to an optional listener, and it
 * registers itself as a lifecycle observer. The public startPrint checks that Bluetooth is on and
 * a printer is selected, reports onStart and builds a PrintContext from the view model's print
 * type. It then either prints at once or runs AutoConnectTask to reconnect first. The private
 * print step rejects concurrent jobs and a missing printer SDK, creates a scene through
 * PrintSceneFactory and hands it to the PrintTaskExecutor singleton, where stopPrint can stop it
 * later.
 */
package com.eltara.courier.print.ui.bluetooth

import android.content.Intent
import android.os.AsyncTask
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.print.BTPrinterManager
import com.eltara.courier.print.IPrintListener
import com.eltara.courier.print.LifecycleController
import com.eltara.courier.print.PrintContext
import com.eltara.courier.print.PrintRouter
import com.eltara.courier.print.data.BTPrintProtocolData
import com.eltara.courier.print.params.IPrintParams
import com.eltara.courier.print.scene.AbsBluetoothPrintScene
import com.eltara.courier.print.scene.PrintSceneFactory
import com.eltara.courier.print.task.PrintTaskExecutor
import com.eltara.courier.print.ui.BluePrinterChangedListener
import com.eltara.courier.print.util.BlueToothUtil
import com.eltara.widget.dialog.MineYesOrNotDialog
import java.lang.ref.WeakReference

/**
 * 蓝牙打印-控制类
 */
class BlueToothController : LifecycleController {
    /**
     * Assigned in both constructors by createViewModel, so every other method can rely on it.
     */
    private lateinit var viewModel: BlueToothViewModel
    /**
     * Holds the scene most recently started by this controller, so stopPrint can stop it; it is
     * replaced on each print.
     */
    private var printScene: AbsBluetoothPrintScene? = null

    private var printerChangedListener: BluePrinterChangedListener? = null

    constructor(activity: FragmentActivity) : super(activity) {
        createViewModel()
        bindLifecycle()
    }

    constructor(fragment: Fragment) : super(fragment) {
        createViewModel()
        bindLifecycle()
    }

    private fun bindLifecycle() {
        lifecycle.addObserver(this)
    }


    private fun createViewModel() {
        viewModel = getViewModel(this.activity, BlueToothViewModel::class.java)

        // Both observers use the activity as lifecycle owner, so they stop receiving updates once
        // it is destroyed.
        viewModel.globalLoading.observe(activity, EventObserver {
            // Any status other than RUNNING hides the progress indicator.
            if (it.status == Status.RUNNING) {
                showProgress(it.msg)
            } else {
                hideProgress()
            }
        })
        // Printer changes are forwarded only while a listener is set.
        viewModel.printer.observe(activity) { printer ->
            printerChangedListener?.onPrinterChanged(printer)
        }
    }

    fun setPrinterChangedListener(printerChangedListener: BluePrinterChangedListener) {
        this.printerChangedListener = printerChangedListener
    }

    fun setSceneType(scene: Int) {
        // Read by startPrint when it builds the PrintContext, so it must be set before printing
        // starts.
        viewModel.printType = scene
    }

    fun setBatchMode() {
        viewModel.setBatchMode()
    }

    fun setBatchMode(mode: Boolean = true) {
        viewModel.setBatchMode(mode)
    }

    fun hideBlueToothTemplate() {
        viewModel.hideBlueToothTemplate()
    }

    fun setExtra(extra: Map<String, String>) {
        viewModel.setExtra(extra)
    }

    fun setPrintProtocolData(data: BTPrintProtocolData?) {
        viewModel.setPrintProtocolData(data)
    }

    /**
     * 打印点击的记录
     */
    fun setClickEvent(clickEvent: String) {
        viewModel.clickEvent = clickEvent
    }

    /**
     * Read from the BTPrinterManager singleton on every access, so after AutoConnectTask's
     * reconnect it reflects the new state.
     */
    private val isConnected: Boolean
        get() = BTPrinterManager.getInstance().isConnected

    private fun showOpenBluetoothDialog() {
        context?.let{
            it.showAlert(title = "提示",
                content = "请先打开手机蓝牙",
                positiveText = "去打开",
                onPositive = {
                BlueToothUtil.openBlueTooth(context)
            })
        }
    }

    /**
     * 开始打印
     */
    fun startPrint(params: IPrintParams, listener: IPrintListener) {
        // Each early return calls onFail without onStart, so a listener gets onStart only after
        // both checks pass.
        if (!BlueToothUtil.isBTEnable()) {
            showOpenBluetoothDialog()
            listener.onFail(Exception("请先打开蓝牙"))
            return
        }
        if (BTPrinterManager.getInstance().blueToothPrinter == null) {
            listener.onFail(Exception("请先选择打印机"))
            return
        }
        // onStart fires before any reconnect, so the listener's progress also covers the
        // auto-connect wait.
        listener.onStart()
        val printType = viewModel.printType
        val printContext = PrintContext(printType).apply {
            this.params = params
            this.listener = listener
        }
        // When already connected, printing starts immediately. Otherwise the reconnect runs in the
        // background and printing continues in onPostExecute.
        if (isConnected) {
            startPrint(printContext)
        } else {
            AutoConnectTask(this, printContext).execute()
        }
    }

    /**
     * 打印
     */
    private fun startPrint(printContext: PrintContext) {
        val listener = printContext.listener
        // Only one job may run at a time; a second request while printing fails instead of
        // queueing.
        if (PrintTaskExecutor.getInstance().isPrinting) {
            listener.onFail(Exception("正在打印，请稍等"))
            return
        }
        val bluetoothPrinterSdk = BTPrinterManager.getInstance().printerSdk
        if (bluetoothPrinterSdk == null) {
            listener.onFail(Exception("请先连接打印机"))
            return
        }

        // The SDK is attached before the factory call because the factory receives the whole
        // context.
        printContext.printerSdk = bluetoothPrinterSdk

        printScene = PrintSceneFactory.createBluetoothPrintScene(printContext)

        printScene?.let {
            PrintTaskExecutor.getInstance().start(it)
        }
    }

    private fun showConnectFailDialog(printContext: PrintContext) {
        var brand = BTPrinterManager.getInstance().brand
        var model = BTPrinterManager.getInstance().model
        // A missing brand or model becomes an empty string, so the fallback name is brand and
        // model joined with no separator.
        brand = brand ?: ""
        model = model ?: ""
        var printerName: String? = BTPrinterManager.getInstance().connectedPrinter?.displayName
        if (printerName == null) {
            printerName = brand + model
        }
        MineYesOrNotDialog(context).apply {
            setLeftButtonText("添加新打印机")
            setRightButtonText("重试")
            setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
                override fun leftButtonClick() {
                    // Adding a printer needs Bluetooth on. If it is off, the user is sent to the
                    // system Bluetooth settings instead of the scan screen.
                    if (!BlueToothUtil.isBTEnable()) {
                        toast("请先开启蓝牙")
                        startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                        return
                    }
                    PrintRouter.navToScanPrinterDevice(this@BlueToothController.context, "")
                }

                override fun rightButtonClick() {
                    // Retry starts a fresh AutoConnectTask with the same context, so the original
                    // listener receives the new outcome.
                    AutoConnectTask(this@BlueToothController, printContext).execute()
                }

            })
            setDialogTitle("无法连接该打印机（$printerName），请确认打印机是否已开机，打印机闲置超时会自动休眠，请确认开机后重试")
            // The dialog is skipped when the activity is finishing, and also when it is null,
            // because null == false is false.
            if (activity?.isFinishing == false) {
                show()
            }
        }
    }

    fun stopPrint() {
        // Stopping requires both a running job and a scene created by this controller; only that
        // last scene is passed to stop.
        if (PrintTaskExecutor.getInstance().isPrinting) {
            printScene?.let {
                PrintTaskExecutor.getInstance().stop(it)
            }
        }
    }


    private class AutoConnectTask(ctrl: BlueToothController, private val printContext: PrintContext) : AsyncTask<Void, Void, Void>() {
        /**
         * A weak reference keeps the task from holding the controller. If the controller was
         * collected, onPostExecute returns early and the listener gets no result.
         */
        private val ref = WeakReference(ctrl)
        override fun doInBackground(vararg params: Void?): Void? {
            try {
                // onTip is called on the background thread here, not on the main thread.
                printContext.listener?.onTip("正在连接打印机...")
                BTPrinterManager.getInstance().reConnect()
            } catch (e: Throwable) {
                // Reconnect errors are only logged; success is judged afterwards through
                // isConnected.
                e.printStackTrace()
            }
            return null
        }

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            val ctrl = ref.get() ?: return

            val isConnected = ctrl.isConnected

            if (isConnected) {
                ctrl.startPrint(printContext)
            } else {
                // Failure is reported to the listener before the dialog offers to add a printer or
                // retry.
                printContext.listener?.onFail(Exception("自动连接打印机失败"))
                ctrl.showConnectFailDialog(printContext)
            }
        }
    }

}
