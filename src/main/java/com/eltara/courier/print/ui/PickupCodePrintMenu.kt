/*
 * Prints pickup codes either over Bluetooth or through a selected cloud printer, and reports
 * progress with a progress dialog and toasts. Bluetooth jobs get a BlueToothPrintListener that
 * holds the menu only weakly and counts finished tasks from progress callbacks. On stop or
 * completion, that count is sent through BluePrintApi for batch-in-sequence prints. Cloud printing
 * is refused with a toast until a cloud printer has been chosen.
 */
package com.eltara.courier.print.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.toast
import com.eltara.courier.print.IStopPrintListener
import com.eltara.courier.print.SimplePrintListener
import com.eltara.courier.print.api.BluePrintApi
import com.eltara.courier.print.params.PickupCodeParams
import com.eltara.courier.print.task.TaskIndex
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

class PickupCodePrintMenu : PrintMenu {

    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    constructor(fragment: Fragment) : super(fragment)

    constructor(activity: FragmentActivity) : super(activity)

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        uiScope.cancel()
    }

    /**
     * 打印单号取件码
     */
    fun startPrint(pkgCode: String, kdNumber: String) {
        // The listener gets the same params object so it can later build the sequence sync from
        // it.
        val params = PickupCodeParams(pkgCode, kdNumber)
        super.startPrint(params, BlueToothPrintListener(this, params))
    }

    /**
     * 云打印取件码
     */
    fun startCloudPrint(params: PickupCodeParams) {
        // Returning here starts no print, so none of the listener callbacks below fire.
        if (getCloudPrinter() == null) {
            toast("请先选择打印机")
            return
        }
        // Both onFail and onComplete hide the progress dialog that onStart opened, so it closes on
        // either outcome.
        super.startCloudPrint(params, object : SimplePrintListener() {
            override fun onStart() {
                super.onStart()
                showProgress("开始打印...")
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                hideProgress()
                defaultHandle(e)
            }

            override fun onComplete() {
                super.onComplete()
                hideProgress()
                toast("正在打印包裹编码")
            }
        })
    }

    override fun show() {
        // The scene type is set before super.show() runs.
        setSceneType(1)
        super.show()
    }

    fun startBlueToothPrint(printParams: PickupCodeParams) {
        super.startBlueToothPrint(printParams, BlueToothPrintListener(this, printParams))
    }

    fun stopPrint() {
        val stopListener = object : IStopPrintListener {
            override fun onSuccess() {
                hideProgress()
                toast("打印已停止")
            }

            override fun onFail(e: Throwable) {
                hideProgress()
            }

        }
        // The progress dialog opens before the stop request, and both outcomes close it; a failed
        // stop shows no toast.
        showProgress("正在停止打印")
        super.stopPrint(stopListener)
    }

    /**
     * Holds the menu through a WeakReference, so if the menu has been collected the UI calls are
     * skipped through ?.; the toast and defaultHandle calls do not go through the menu.
     */
    private class BlueToothPrintListener(menu: PickupCodePrintMenu, val printParams: PickupCodeParams) : SimplePrintListener() {

        val outerRef = WeakReference(menu)
        /**
         * Assigned rather than incremented, so it equals index + 1 of the last task that reported
         * its end.
         */
        private var printedCount = 0

        override fun onStart() {
            super.onStart()
            outerRef.get()?.showProgress("正在打印...")
        }

        override fun onFail(e: Throwable) {
            super.onFail(e)
            outerRef.get()?.hideProgress()
            defaultHandle(e)
        }

        override fun onProgress(index: TaskIndex, start: Boolean) {
            super.onProgress(index, start)
            // The toast appears only for multi-task jobs and only at task start; index 2 shows the
            // third code.
            if (index.isMulti() && start) {
                toast("正在打印第${index.index + 1}个编码")
            }
            // For example, when task index 4 finishes, printedCount becomes 5.
            if (!start) {
                printedCount = index.index + 1
            }
        }

        override fun onStop() {
            super.onStop()
            outerRef.get()?.hideProgress()
            // Syncing on stop as well as on completion reports a batch that was only partly
            // printed.
            syncPrintCount()
        }

        override fun onComplete() {
            super.onComplete()
            outerRef.get()?.hideProgress()
            syncPrintCount()
            toast("打印完成")
        }

        private fun syncPrintCount() {
            // Nothing is sent unless the params are in batch-in-sequence mode and at least one
            // task has finished.
            if (printParams.isBatchInSeqMode() && printedCount > 0) {
                val start = printParams.start
                val middle = printParams.middle
                val seqCode = printParams.seqCode
                // If seqCode is not numeric, toIntOrNull gives null and the sync is skipped
                // without any message.
                val startSeq = seqCode.toIntOrNull()

                if (startSeq != null) {
                    // The last printed number is the first plus the count minus one, padded to
                    // four digits; seqCode "0007" with 3 printed gives "0009".
                    val endSeq = String.format("%04d", startSeq + printedCount - 1)
                    BluePrintApi.syncPickCodePrintResult(start, middle, endSeq, printedCount)
                }
            }
        }
    }
}
