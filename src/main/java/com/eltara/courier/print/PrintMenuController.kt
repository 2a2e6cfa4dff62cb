/*
 * Drives a print menu dialog tied to an activity's lifecycle. On create it obtains the
 * activity-scoped PrintMenuViewModel, passes its availability flag to an optional listener, and
 * shows or hides progress from its loading events. It also registers a broadcast receiver that
 * refreshes the Bluetooth printer, and unregisters it on destroy. Menu clicks are wrapped so a
 * selected printer is checked and the print type is stored before the caller hears of them. The
 * print methods delegate to the view model, so they must not run before onCreate.
 */
package com.eltara.courier.print

import androidx.lifecycle.Observer
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.FragmentActivity

import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.NetworkState
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.toast
import com.eltara.courier.newcourier.module.printer.PrintMenuDialog
import com.eltara.util.BlueToothChecker

/**
 * 打印菜单弹窗
 */
class PrintMenuController(activity: FragmentActivity) : LifecycleController(activity) {

    /**
     * Assigned in onCreate; calling any print method or menu click before that throws, because the
     * lateinit property is still uninitialized.
     */
    private lateinit var viewModel: PrintMenuViewModel

    /**
     * Created in registerBroadCast and passed to unregisterReceiver in onDestroy.
     */
    private var receiver: BroadcastReceiver? = null
    private var availableChangedListener: AvailableChangedListener? = null

    init {
        bindLifecycle()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate()
        // ViewModelProviders.of(activity) scopes the view model to the activity, so each lookup
        // with the same activity returns the same instance.
        viewModel = ViewModelProviders.of(activity).get(PrintMenuViewModel::class.java)
        viewModel.available.observe(activity, Observer {
            availableChangedListener?.run {
                // Null values are dropped, and nothing happens while no listener is set. The
                // listener is read at each change, so one set later still receives later updates.
                it ?: return@Observer
                onAvailableChanged(it)
            }
        })

        viewModel.globalLoading.observe(activity, EventObserver<NetworkState> {
            // Any status other than RUNNING hides the progress.
            if (it.status == Status.RUNNING) {
                showProgress(it.msg)
            } else {
                hideProgress()
            }
        })
        // Registered after viewModel is assigned, because the receiver calls into it.
        registerBroadCast()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy()
        unRegisterBroadCast()
    }

    private fun unRegisterBroadCast() {
        context.unregisterReceiver(receiver)
    }

    private fun registerBroadCast() {
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                viewModel.refreshBTPrinter()
            }
        }

        val filter = IntentFilter()
        // Only this custom action triggers a Bluetooth printer refresh.
        filter.addAction("KD100_COURIER_HELPER_BLUE_TOOTH_CONNECT")
        context.registerReceiver(receiver, filter)
    }

    fun setAvailableChangedListener(listener: AvailableChangedListener?) {
        this.availableChangedListener = listener
    }

    /**
     * The caller's listener is wrapped so the selection checks run first. The dialog is returned
     * so the caller can dismiss it later.
     */
    fun showMenu(listener: OnClickListener?): PrintMenuDialog {
        val dialog = PrintMenuDialog()
            .clickListener(OnClickListenerWrapper(listener))

        dialog.show(fragmentManager, null)
        return dialog
    }

    fun startPrint(printParams: Array<Any>) {
        viewModel.startPrint(activity, printParams)
    }

    /**
     * 云打印
     */
    fun startPrintByCloud(printParams: Array<Any>) {
        viewModel.startCloudPrint(printParams)
    }

    fun startPrintByBT(params: Array<Any>) {
        // Checks run in order, empty params first and then Bluetooth off; each one shows a toast
        // and returns without printing.
        if (params.isEmpty()) {
            toast("打印参数不能为空")
            return
        }
        if (BlueToothChecker.isBlueDisable()) {
            toast("请先开启蓝牙")
            return
        }
        viewModel.startBTPrint(activity, params)
    }

    fun stopPrint() {
        viewModel.stopPrint()
    }

    interface OnClickListener {
        fun cloudPrintClick(dialog: PrintMenuDialog)

        fun btPrintClick(dialog: PrintMenuDialog)
    }

    private inner class OnClickListenerWrapper(private val listener: OnClickListener?) : OnClickListener {

        override fun cloudPrintClick(dialog: PrintMenuDialog) {
            // With no cloud printer chosen, the dialog stays open and the caller's listener is not
            // called. Otherwise type 1 is stored, then the dialog closes, then the listener runs.
            if (!viewModel.cloudPrinterSelected()) {
                toast("请先选择云打印机")
                return
            }
            // 1: cloud print
            viewModel.setPrintType(1)
            dialog.dismiss()
            listener?.run { cloudPrintClick(dialog) }
        }

        override fun btPrintClick(dialog: PrintMenuDialog) {
            // Same order as the cloud case, using type 2 and the portable printer check.
            if (!viewModel.btPrinterSelected()) {
                toast("请先选择便携打印机")
                return
            }
            // 2: bluetooth print
            viewModel.setPrintType(2)
            dialog.dismiss()
            listener?.run { btPrintClick(dialog) }
        }

    }

    /**
     * Receives the view model's non-null availability value on each change after onCreate.
     */
    interface AvailableChangedListener {
        fun onAvailableChanged(available: Boolean)
    }
}
