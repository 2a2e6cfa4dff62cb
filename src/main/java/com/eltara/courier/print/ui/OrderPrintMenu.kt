/*
 * Prints orders from a print menu over Bluetooth or a cloud printer, and turns each print outcome
 * into on-screen feedback. The public print overloads build an OrderParams from order ids, the
 * copy mode chosen in show(Boolean) and the caller's flags. They hand it to the base menu together
 * with a PrinterListenerWrapper. The wrapper forwards callbacks to the caller's listener, updates
 * progress text, closes the menu on completion and sends failures to handlePrintError. That method
 * picks a dialog, toast or retry from the error type and server code, and background work runs on
 * uiScope until onDestroy cancels it.
 */
package com.eltara.courier.print.ui

import android.view.Gravity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.eltara.constants.WebHelper
import com.eltara.courier.base.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.isContainsChinese
import com.eltara.courier.base.ext.showAlert2
import com.eltara.courier.base.ext.showTip2
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastLong
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.print.IPrintListener
import com.eltara.courier.print.SimplePrintListener
import com.eltara.courier.print.api.CloudPrintApi
import com.eltara.courier.print.data.AccountType
import com.eltara.courier.print.params.OrderParams
import com.eltara.courier.print.scene.error.EleAccountAuthError
import com.eltara.courier.print.scene.error.MachineChargeError
import com.eltara.courier.print.scene.error.MemberTipsError
import com.eltara.courier.print.scene.error.NoSupportCMDError
import com.eltara.courier.print.scene.error.TempSizeNotSameError
import com.eltara.courier.print.sdk.PrinterStatusError
import com.eltara.courier.print.task.PrintTask
import com.eltara.courier.print.task.TaskIndex
import com.eltara.courier.router.EleRouter
import com.eltara.widget.dialog.MineYesOrNotDialog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * 订单打印菜单
 */
class OrderPrintMenu : PrintMenu {

    /**
     * Set by show(Boolean) and copied into isPrintCopy each time params are built, so show must
     * run before printing. The no-argument show leaves it unchanged.
     */
    private var printCopyMode: Boolean = false

    /**
     * 界面协程作用域，在 onDestroy 时取消
     */
    val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Read only by show(Boolean) when not in copy mode, to decide which print tabs appear. Set
     * through setTabClickable.
     */
    private var btClickable = true
    private var cloudClickable = true


    /**
     * Both constructors pass their host straight to PrintMenu.
     */
    constructor(activity: FragmentActivity) : super(activity) {}

    constructor(fragment: Fragment) : super(fragment) {}


    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Cancelling here stops a running chargeMachine request, and the scope cannot launch new
        // coroutines after this call.
        uiScope.cancel()
    }

    /**
     * Sits between the base menu's print pipeline and the caller's listener. It holds the menu
     * only through a WeakReference, so callbacks that arrive after the menu is collected return
     * early without touching UI or the caller's listener.
     */
    private class PrinterListenerWrapper constructor(
        controller: OrderPrintMenu, val listener: IPrintListener?,
        val params: OrderParams
    ) : SimplePrintListener() {
        private val outerRef = WeakReference(controller)
        private var isFailed = false
        /**
         * Fixed when the wrapper is created, for example two ids gives true and one id gives
         * false. It decides the wording of progress text and of the completion toast.
         */
        private var multiPrint = params.expIds.size > 1

        override fun onStart() {
            val controller = outerRef.get() ?: return
            controller.showProgress("正在打印...")
            listener?.onStart()
        }

        /**
         * The caller's listener hears every step. The menu only shows per-order transfer text for
         * multi-order Bluetooth jobs at the start of each order, and the zero-based index is shown
         * plus one, so index 0 reads as order 1.
         */
        override fun onProgress(index: TaskIndex, start: Boolean) {
            val controller = outerRef.get() ?: return

            listener?.onProgress(index, start)
            if (!params.isCloudPrint && multiPrint && start) {
                controller.showProgress("传输第${index.index + 1}个订单...")
            }
        }

        /**
         * Tips replace the progress text only for single-order jobs. After a failure the text
         * stays as it is.
         */
        override fun onTip(message: String) {
            val controller = outerRef.get() ?: return
            listener?.onTip(message)
            if (!multiPrint && !isFailed) {
                controller.showProgress(message)
            }
        }

        /**
         * The menu is closed before the caller is notified. No toast appears in task-center mode.
         * Cloud jobs or single orders get the print-done text, and Bluetooth jobs with several
         * orders, such as three ids, get the transfer-done text instead.
         */
        override fun onComplete() {
            val controller = outerRef.get() ?: return
            controller.hideProgress()
            controller.dismiss()
            listener?.onComplete()
            if (!params.useTaskCenterMode)
                if (params.isCloudPrint || !multiPrint) {
                    toastLong("打印完成")
                } else {
                    toastLong("传输完成")
                }
        }

        override fun onFail(e: Throwable) {
            // Set before the reference check, so later tips are muted even if the menu is already
            // gone.
            isFailed = true
            val controller = outerRef.get() ?: return
            listener?.onFail(e)
            controller.hideProgress()
            // The caller's own listener is passed on so that a retry triggered from a dialog
            // reports to the same listener.
            controller.handlePrintError(e, params, this.listener)
        }

        override fun onPrintTaskSuccess(task: PrintTask, scene: Int) {
            super.onPrintTaskSuccess(task, scene)
            listener?.onPrintTaskSuccess(task, scene)
        }
    }

    /**
     * Checks run in order, and the first matching type or code wins. A ServerCodeError whose code
     * matches none of the listed strings falls through to the generic toast at the end.
     */
    private fun handlePrintError(e: Throwable, params: OrderParams, listener: IPrintListener?) {
        if (e is EleAccountAuthError) {
            showEleAccountAuthDialog(e)
        } else if (e is TempSizeNotSameError) {
            // Continuing turns the size check off on the same params and resends them through the
            // same channel with a fresh wrapper, so the retry does not stop on this error again.
            showNotSameSizeDialog(callback = {
                params.checkTempSizeIfNeed = false
                if (params.isCloudPrint) {
                    cloudPrint(params, listener)
                } else {
                    blueToothPrint(params, listener)
                }
            })
        } else if (e is PrinterStatusError) {
            activity?.showTip2("温馨提示", e.message.toString())?.setGravity(contentGravity = Gravity.CENTER)
        } else if (e is NoSupportCMDError) {
            activity?.showTip2("温馨提示", e.message.toString())?.setGravity(contentGravity = Gravity.CENTER)
                ?.setTextSize(contentSize = 16f, leftTextSize = 16f)
        } else if (e is ServerCodeError && e.code == "705") {
            // Only managers get the two-button dialog that opens web pages. Everyone else sees the
            // server message as a long toast.
            if (LoginData.isManager()) activity?.showAlert2("温馨提示", e.message.toString(),
                "查看详情", { dialog ->
                    WebHelper.openWeb(context, "http://link.example/b1AxcV")
                    dialog?.dismiss()
                }
                , negativeText = "购买会员"
                , onNegative = { dialog ->
                    WebHelper.openWeb(context, "https://m.courier-portal.example/h5activities/platinum_cainiao/index.html?source=Bluetooth")
                    dialog?.dismiss()
                }
            )?.setTextColor(rightTextColor = color(R.color.blue_317ee7))
                ?.setTextSize(contentSize = 15f, leftTextSize = 15f, rightTextSize = 15f)

            else toastLong(e.message)
        } else if (e is ServerCodeError && e.code == "489"){
            // Two buttons: the left one just dismisses, and the right one routes to a help screen
            // before dismissing.
            activity?.showAlert2("温馨提示", e.message.toString(),
                "确定", { dialog ->
                    dialog?.dismiss()
                }, "查看详情", { dialog ->
                    ARouter.getInstance().build("/print/cloud/solution_tip").navigation(activity)
                    dialog?.dismiss()
                })?.setTextColor(leftTextColor = color(R.color.grey_9e9e9e), rightTextColor = color(R.color.blue_317ee7))
                ?.setTextSize(contentSize = 15f, leftTextSize = 15f, rightTextSize = 15f)
        }else if (e is ServerCodeError && e.code == "653"){
            showMemberTipDialog(e.message ?: "")
        }else if (e is ServerCodeError && e.code == "652"){
            // The single action routes to the recharge screen and dismisses with state loss
            // allowed.
            activity?.showTip2("温馨提示", e.message.toString(),"立即解锁", { dialog ->
                ARouter.getInstance().build("/printer/recharge").navigation()
                dialog?.dismissAllowingStateLoss()
            })?.setTextColor(leftTextColor = color(R.color.blue_317ee7))
                ?.setTextSize(contentSize = 15f, leftTextSize = 15f, rightTextSize = 15f)
        } else if (e is ServerCodeError && e.code == "659") {
            // Handling is left to whoever set onVipProblemListener. If it is null, nothing is
            // shown.
            onVipProblemListener?.invoke(e)
        }  else if (e is MachineChargeError) {
            showMachineChargeTipDialog(e.msg ?: "", e.printerPlatform)
        } else if (e is MemberTipsError) {
            showMemberTipDialog(e.msg ?: "")
        } else {
            // The server message is appended only when it contains Chinese text. Otherwise a
            // generic failure toast is used.
            if (e.message.isContainsChinese()) {
                toastLong("打印失败,${e.message}")
            } else {
                toastLong("打印失败")
            }
        }
    }

    fun blueToothPrint(expId: String?, listener: IPrintListener?) {
        // A null id is still sent, as a one-element list.
        blueToothPrint(arrayListOf(expId ?: ""), false, listener)
    }

    fun blueToothPrint(expIds: List<String>, listener: IPrintListener?) {
        blueToothPrint(expIds, false, listener)
    }

    /**
     * All public Bluetooth entry points pass through here. Only this path builds params through
     * prepareParams.
     */
    fun blueToothPrint(expIds: List<String>, checkTempSizeIfNeed: Boolean, listener: IPrintListener?) {
        blueToothPrint(prepareParams(expIds, checkTempSizeIfNeed), listener)
    }

    private fun blueToothPrint(params: OrderParams, listener: IPrintListener?) {
        startBlueToothPrint(params, PrinterListenerWrapper(this, listener, params))
    }

    /**
     * Unlike the cloud overloads, this asks for the id list to be sorted when needed.
     */
    private fun prepareParams(expIds: List<String>, checkTempSizeIfNeed: Boolean): OrderParams {
        val params = OrderParams()
        params.setExpIds(expIds)
        params.checkTempSizeIfNeed = checkTempSizeIfNeed
        params.sortExpIdsIfNeed = true
        params.isPrintCopy = printCopyMode
        return params
    }

    fun cloudPrint(expIds: List<String>, listener: IPrintListener?) {
        cloudPrint(expIds, false, listener)
    }

    /**
     * Stops with a toast when no cloud printer is selected, and never starts a print in that case.
     */
    fun cloudPrint(expIds: List<String>, checkTempSizeIfNeed: Boolean, listener: IPrintListener?) {
        val cloudPrinter = getCloudPrinter()
        if (cloudPrinter == null) {
            toast("请先选择打印机")
            return
        }
        val params = OrderParams()
        params.isCloudPrint = true
        params.setExpIds(expIds)
        params.checkTempSizeIfNeed = checkTempSizeIfNeed
        params.isPrintCopy = printCopyMode
        cloudPrint(params, listener)
    }

    fun cloudPrint(expIds: List<String>, listener: IPrintListener?, useTaskCenter: Boolean) {
        cloudPrint(expIds, false, useTaskCenter, listener)
    }

    fun cloudPrint(expIds: List<String>, checkTempSizeIfNeed: Boolean, useTaskCenter: Boolean, listener: IPrintListener?) {
        val cloudPrinter = getCloudPrinter()
        if (cloudPrinter == null) {
            toast("请先选择打印机")
            return
        }
        val params = OrderParams()
        params.isCloudPrint = true
        params.setExpIds(expIds)
        params.checkTempSizeIfNeed = checkTempSizeIfNeed
        params.isPrintCopy = printCopyMode
        // Task-center mode is forced off for a printer marked isOthersPrinter, whatever the caller
        // asked for. This also means the completion toast is shown for such printers.
        params.useTaskCenterMode = if (cloudPrinter.isOthersPrinter) false else useTaskCenter
        cloudPrint(params, listener)
    }

    fun cloudPrint(params: OrderParams, listener: IPrintListener?) {
        // Every cloud path ends here. It is public, so callers can also resend prepared params, as
        // the size-mismatch retry does.
        startCloudPrint(params, PrinterListenerWrapper(this, listener, params))
    }

    /**
     * Wraps the listener the same way as the other paths and leaves the choice of channel to
     * PrintMenu.
     */
    fun startPrint(params: OrderParams, listener: IPrintListener?) {
        super.startPrint(params, PrinterListenerWrapper(this, listener, params))
    }

    private fun showEleAccountAuthDialog(error: EleAccountAuthError) {
        // The title is built from the account name for error.type, and the confirm button opens
        // the authentication page for that same type.
        val accountName = AccountType.getAccountName(error.type)
        val dialog = MineYesOrNotDialog(context)
        dialog.setDialogTitle("${accountName}电子面单需要重新认证")
        dialog.setLeftButtonText("取消")
        dialog.setRightButtonText("去认证")
        dialog.setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
            // Cancelling runs no action of its own.
            override fun leftButtonClick() {

            }

            override fun rightButtonClick() {
                EleRouter.navToEleAcctAuthPage(context, error.type)
            }
        })
        dialog.show()
    }

    private fun showNotSameSizeDialog(callback: () -> Unit) {
        val dialog = MineYesOrNotDialog(activity)
        dialog.setDialogTitle("您选了多家快递公司一起打印，请确认已设置打印模板且模板尺寸一致，否则会导致打印的效果错乱")
        dialog.setLeftButtonText("取消")
        dialog.setRightButtonText("继续打印")
        dialog.setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
            override fun leftButtonClick() {

            }

            override fun rightButtonClick() {
                callback()
            }
        })
        dialog.show()
    }

    /**
     * Returns the menu so calls can be chained. The flags only affect the next show(Boolean) call
     * without copy mode.
     */
    fun setTabClickable(btClickable: Boolean = true, cloudClickable: Boolean = true): PrintMenu {
        this.btClickable = btClickable
        this.cloudClickable = cloudClickable
        return this
    }

    /**
     * 显示打印菜单，printCopy 为 true 时打印副本
     */
    fun show(printCopy: Boolean) {
        // Turns automatic dismissal off, so the menu stays open until onComplete dismisses it.
        setAutoDismiss(false)
        this.printCopyMode = printCopy
        if (printCopy) {
            // 蓝牙和云打印都可打印副本
            setBoth()
            setSceneType(5)
        } else {
            // If both tabs are disabled, the menu falls back to showing both rather than showing
            // none.
            if (btClickable && cloudClickable) {
                setBoth()
            } else if (!btClickable && cloudClickable) {
                setOnlyCloud()
            } else if (btClickable && !cloudClickable) {
                setOnlyBlueTooth()
            } else {
                setBoth()
            }
            setSceneType(-1)
        }
        super.show()
    }

    override fun show() {
        // Resets the scene to -1 but keeps whatever copy mode an earlier show(Boolean) set.
        setSceneType(-1)
        super.show()
    }

    /**
     * The device list is both shown in the message and passed on as the devices to renew, and
     * platform goes through to chargeMachine.
     */
    fun showMachineChargeTipDialog(rechargeList: String, platform: String?) {
        activity.showAlert2("温馨提示", "菜鸟云打印机设备编号为" + rechargeList + "月券有效期已过期，请更新有效期方可使用！",
                "更新有效期",
                { dialog ->
                    chargeMachine(platform, rechargeList)
                    dialog?.dismiss()
                })
                ?.setTextSize(17f, 15f, 17f, 17f)
                ?.setTextColor(contentColor = color(R.color.grey_666666))

    }

    /**
     * Records the analytics event before opening the purchase page. Managers and non-managers get
     * different pages.
     */
    private fun showMemberTipDialog(tip: String) {
        activity.showAlert2(
            "温馨提示",
            tip,
            "去购买",
            { dialog ->
                JAnalyticsUtil.countEvent("member_center")
                if (LoginData.isManager())
                    WebHelper.openWeb(
                        context,
                        String.format(
                            "https://m.courier-portal.example/h5Activities/platinum/index.html?source=%s",
                            "member_center_pay"
                        )
                    )
                else WebHelper.openWeb(
                    context,
                    String.format(
                        "https://m.courier-portal.example/h5Activities/platinum_index/index.html?source=%s",
                        "member_center_pay"
                    )
                )
                dialog?.dismiss()
            })
            ?.setTextSize(17f, 15f, 17f, 17f)
            ?.setTextColor(contentColor = color(R.color.grey_666666))
    }

    /**
     * Runs on the main dispatcher inside uiScope. A failing request goes to the exception handler,
     * which handles the error and hides progress, so the success toast appears only when the
     * request returns normally.
     */
    private fun chargeMachine(platform: String? = "", needChargeMachine: String = "") {
        uiScope.launch(CoroutineExceptionHandler { _, exception ->
            exception.defaultHandle()
            this.hideProgress()
        }) {
            showProgress("正在更新有效期...")
            CloudPrintApi.requestChargeMachine(platform ?: "", needChargeMachine)
            hideProgress()
            toast("充值成功")
        }

    }

    /**
     * Always true for order printing.
     */
    override fun isNeedPrintDialogTip(): Boolean = true

}
