/*
 * Runs stamp printing on cloud or Bluetooth printers on top of PrintMenu. Each start method wraps
 * the matching parent call in a listener that shows progress on start and hides it with a toast on
 * completion. Failures go to a handler: on a StampNotEnoughError it offers a dialog to resume with
 * the remaining count, and resuming calls the same start method again. The stop methods ask for
 * confirmation before calling the parent's stop. Cloud stop also returns early when there is no
 * cloud printer, and refuses when the printer's upsign is empty.
 */
package com.eltara.courier.print.ui

import androidx.fragment.app.FragmentActivity

import com.eltara.constants.WebHelper
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.isContainsChinese
import com.eltara.courier.base.ext.isEmptyStrict
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastLong
import com.eltara.courier.print.IStopPrintListener
import com.eltara.courier.print.SimplePrintListener
import com.eltara.courier.print.params.StampParams
import com.eltara.courier.print.scene.error.StampNotEnoughError
import com.eltara.courier.print.ui.dialog.AmountTipDialog
import com.eltara.widget.dialog.MineYesOrNotDialog

class StampPrintMenu(activity: FragmentActivity) : PrintMenu(activity) {

    override fun show() {
        // Scene type and button text are set before handing off to the parent's show.
        setSceneType(3)

        setButtonText("完成")

        super.show()
    }

    /**
     * Resuming passes remain, not topLimit, to the callback, e.g. total 100 and remain 30 retries
     * with printCount 30; the shop button opens URL_SHOP2 instead.
     */
    private fun showIfResumePrintTip(topLimit: Int, remain: Int, callback: ((Int) -> Unit)) {
        AmountTipDialog()
                .topLimit(topLimit)
                .remainCount(remain)
                .resumePrintListener { callback.invoke(remain) }
                .goShopListener { WebHelper.openWeb(context, URL_SHOP2, true) }
                .show(fragmentManager, null)
    }

    private fun handleCloudPrintError(error: Throwable, stampParams: StampParams) {
        // Progress shown in onStart must be hidden here, because onComplete never runs on this
        // path.
        hideProgress()
        when (error) {
            is StampNotEnoughError -> {
                showIfResumePrintTip(error.total, error.remainCount) {
                    // The caller's params object is changed in place and reused for the retry.
                    stampParams.printCount = it
                    startCloudPrint(stampParams)
                }
            }
            is ServerCodeError -> {
                // Server errors show the server's own message; any other error gets a generic
                // failure toast.
                toast(error.message)
            }
            else -> {
                toast("打印失败")
            }
        }
    }

    fun startCloudPrint(stampParams: StampParams) {
        super.startCloudPrint(stampParams, object : SimplePrintListener() {
            override fun onStart() {
                super.onStart()
                showProgress("正在提交打印任务...")
            }

            override fun onComplete() {
                super.onComplete()
                hideProgress()
                toast("打印任务提交成功")
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                handleCloudPrintError(e, stampParams)
            }
        })
    }

    fun stopBlueToothPrint(){
        showConfirmDialog {
            // This no-argument overload calls the parent's stopBlueToothPrint with a listener that
            // only toasts; it shows no progress.
            super.stopBlueToothPrint(object : IStopPrintListener {
                override fun onSuccess() {
                    toast("打印已停止")
                }

                override fun onFail(e: Throwable) {
                    toast("停止打印失败")
                }
            })
        }
    }

    fun stopCloudPrint() {
        val cloudPrinter = getCloudPrinter() ?: return
        // An empty upsign means stopping is unsupported, so a toast is shown and no dialog
        // appears.
        if (cloudPrinter.upsign.isEmptyStrict()) {
            toast("该打印机暂不支持结束打印")
            return
        }
        showConfirmDialog {
            showProgress("正在结束邮码打印...")
            stopCloudPrint(object : IStopPrintListener {
                override fun onSuccess() {
                    hideProgress()
                    toast("结束成功")
                }

                override fun onFail(e: Throwable) {
                    hideProgress()
                    // The error text is appended only when it contains Chinese characters;
                    // otherwise a generic failure message is shown.
                    if (e.message.isContainsChinese()) {
                        toastLong( "结束失败," + e.message)
                    } else {
                        toastLong("结束失败")
                    }
                }
            })
        }
    }

    private fun showConfirmDialog(callback: () -> Unit) {
        MineYesOrNotDialog(context).apply {
            setDialogTitle("确定要结束所有邮码的打印吗？")
            setLeftButtonText("取消")
            setRightButtonText("确定")
            setButtonClickListener(object :MineYesOrNotDialog.ButtonClickListener{
                // Only the confirm (right) button runs the callback; the left button does nothing
                // here.
                override fun rightButtonClick() {
                    callback()
                }

                override fun leftButtonClick() {
                }
            })
        }.show()

    }

    private fun handleBlueToothPrintError(error: Throwable, stampParams: StampParams) {
        hideProgress()
        when (error) {
            is StampNotEnoughError -> {
                // Unlike the cloud handler, every non-stamp error, server errors included, gets
                // the generic failure toast.
                showIfResumePrintTip(error.total, error.remainCount) {
                    stampParams.printCount = it
                    blueToothPrint(stampParams)
                }
            }
            else -> {
                toast("打印失败")
            }
        }
    }

    fun blueToothPrint(stampParams: StampParams) {
        // Mirrors startCloudPrint, but failures go to the Bluetooth error handler, so a resume
        // retries over Bluetooth.
        super.startBlueToothPrint(stampParams, object : SimplePrintListener() {
            override fun onStart() {
                super.onStart()
                showProgress("正在打印...")
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                handleBlueToothPrintError(e, stampParams)
            }

            override fun onComplete() {
                super.onComplete()
                hideProgress()
                toast("打印完成")
            }
        })

    }

    companion object {
        private const val URL_SHOP2 = "https://m.courier-shop.example/order/app/newmall/#/list?key=%25E6%2589%2593%25E5%258D%25B0%25E5%25A5%25BD%25E9%2582%25AE%25E7%25A0%2581&type=keyword"

    }


}
