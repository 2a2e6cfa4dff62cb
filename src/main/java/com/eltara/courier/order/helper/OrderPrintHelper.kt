/*
 * Opens print menus for a single order or a batch of orders and sends the chosen cloud or
 * Bluetooth print request for the orders' expid values. For a single order it first asks
 * BluePrintApi for the Bluetooth print protocol state, then sets up the cached menu inside that
 * callback. Each print click stores the chosen print type in shared prefs. Orders whose
 * smsStatusMap marks them as a return receipt are kept from Bluetooth printing. bind must run
 * before any other call, since the activity and the progress dialog depend on it, and the
 * coroutine scope is cancelled when that activity is destroyed.
 */
package com.eltara.courier.order.helper

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.cache.SharedPrefsUtil
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.ext.fromJson
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastLong
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.brand.bean.EleBillAccountSimpleData
import com.eltara.courier.print.SimplePrintListener
import com.eltara.courier.print.api.BluePrintApi
import com.eltara.courier.print.data.BTPrintProtocolData
import com.eltara.courier.print.data.BlueToothPrinter
import com.eltara.courier.print.data.CloudPrinter
import com.eltara.courier.print.params.OrderData
import com.eltara.courier.print.task.BatchPrintTaskManager
import com.eltara.courier.print.task.PrintTask
import com.eltara.courier.print.ui.OnClickListener
import com.eltara.courier.print.ui.OrderPrintMenu
import com.eltara.mine.vip.helper.VipHelper
import com.eltara.widget.IfPrintCopyDialog
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class OrderPrintHelper : DefaultLifecycleObserver {

    /**
     * Set only by bind; any menu, dialog or progress call made before bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: FragmentActivity

    private var mPMenu: OrderPrintMenu? = null

    private var mBatchPMenu: OrderPrintMenu? = null

    /**
     * SupervisorJob keeps one failed protocol request from cancelling other launches, and
     * Dispatchers.Main lets the callbacks touch the menus directly.
     */
    val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Built on first use from the bound activity, so it shares the bind precondition.
     */
    private val progressHelper: ProgressHelper by lazy {
        ProgressHelper(activity).cancelable(false).canceledOnTouchOutside(false)
    }

    /**
     * Registers for lifecycle events before storing the activity, and returns this so callers can
     * chain bind with a show call.
     */
    fun bind(activity: FragmentActivity): OrderPrintHelper {
        activity.lifecycle.addObserver(this)
        this.activity = activity
        return this
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Cancels pending protocol requests, so their nextAction callbacks do not run after the
        // activity is gone.
        uiScope.cancel()
    }

    /**
     * The menu is shown only after the protocol request ends. When the request fails, the
     * exception handler passes null, so the menu still opens, just without protocol data.
     */
    fun showPrintMenu(
        order: JSONObject,
        isPrintCopy: Boolean = false,
        printOverListener: ((Boolean) -> Unit)? = null,
        printTaskSuccess: ((OrderData) -> Unit)? = null
    ) {

        // The menu is built only on the first call; everything else, including its listeners, is
        // set on every call, so they use this call's order, expid list, copy flag and callbacks.
        getBtPrintProtocol(true) { data ->
            if (mPMenu == null) mPMenu = OrderPrintMenu(activity)
            // Holds exactly one entry; an order without expid contributes an empty string.
            val list = getExpIdList(arrayListOf(order))

            mPMenu?.setOnClickListener(object : OnClickListener {
                override fun cloudPrintClick(cloudPrinter: CloudPrinter) {
                    // 保存打印方式
                    SharedPrefsUtil.putValue(activity, SP_PRINT_TYPE_KEY, PRINT_TYPE_CLOUD_PRINTER)
                    mPMenu?.cloudPrint(list, object : SimplePrintListener() {
                        override fun onComplete() {
                            super.onComplete()
                            // Copy prints and others' printers skip batch task tracking, but
                            // printOverListener is still told whether this was a copy.
                            if (!isPrintCopy && !cloudPrinter.isOthersPrinter()) {
                                BatchPrintTaskManager.INSTANCE.showTaskStartTip(activity)
                                BatchPrintTaskManager.INSTANCE.startLoadTaskStatus()
                            }
                            printOverListener?.invoke(isPrintCopy)
                        }
                    }, !isPrintCopy)
                }

                override fun blueToothPrintClick(printer: BlueToothPrinter) {
                    // 保存打印方式
                    SharedPrefsUtil.putValue(activity, SP_PRINT_TYPE_KEY, PRINT_TYPE_BLUE_TOOTH)
                    // The print type is saved before this check, so it is stored even when the
                    // print is refused.
                    if (checkIfIsBackOrder(order)) {
                        toast("该单为回单，暂不可在移动端打印")
                        return
                    }
                    mPMenu?.blueToothPrint(list, object : SimplePrintListener() {
                        override fun onComplete() {
                            super.onComplete()
                            printOverListener?.invoke(isPrintCopy)
                        }

                        override fun onPrintTaskSuccess(task: PrintTask, scene: Int) {
                            super.onPrintTaskSuccess(task, scene)
                            // Only scene -1 with OrderData task data reaches printTaskSuccess;
                            // every other scene or data type is ignored.
                            if (scene == -1) {
                                val data = task.data as? OrderData ?: return
                                printTaskSuccess?.invoke(data)
                            }
                        }
                    })
                }
            })
            // The agreement is sent in the background without progress, and the protocol data is
            // cleared from the menu at once, without waiting for the server result.
            mPMenu?.setOnProtocolClickListener { isAgreed ->
                if (isAgreed) {
                    agreeBtPrintProtocol(false)
                    mPMenu?.setPrintProtocolData(null)
                } else {
                    toast("请勾选同意后，开始打印")
                }
            }
            mPMenu?.setOnVipProblemListener {
                VipHelper.dealServerVipErrorShow(activity, it.msg)
                mPMenu?.dismiss()
            }
            mPMenu?.setExtra(getExtra(order))
            // 处理打印界面Tab显示
            dealPrintTypeTabShow(order)
            mPMenu?.setClickEvent("订单详情路径")
            // A null value means the protocol request failed or returned nothing, so the protocol
            // prompt and the cloud-tab skip are both left unset.
            if (data != null) {
                mPMenu?.setPrintProtocolData(data)
                // 蓝牙协议已超期且为淘宝/菜鸟面单时，优先切到云打印Tab
                if (data.exceedingDeadLine() && isCNEleType(order)) {
                    mPMenu?.setSkipToCloudTabFirst(true)
                }
            }
            mPMenu?.show(isPrintCopy)
        }
    }

    /**
     * True only when elecInfo is an object whose type is exactly "taobao" or "cainiao". A missing
     * elecInfo or any other type gives false.
     */
    fun isCNEleType(order: JSONObject): Boolean{
        val elecInfoJson = order.optJSONObject("elecInfo")
        elecInfoJson?.let {
            val type = it.optString("type")
            if (TextUtils.equals(type, "taobao")
                || TextUtils.equals(type, "cainiao")) return true
        }
        return false
    }

    /**
     * Parses elecInfo as a string into the bean. Each tip flag is stored per user, so each toast
     * appears once until that pref is cleared. When both type flags are set, only the first
     * unshown tip in the else-if chain appears.
     */
    private fun dealPrintTypeTabShow(order: JSONObject) {
        // 快手、抖音面单不可蓝牙打印，首次遇到时提示一次
        val elecInfo = fromJson(order.optString("elecInfo"), EleBillAccountSimpleData::class.java)
        if (elecInfo != null && (elecInfo.isKSEleType || elecInfo.isDYEleType)) {
            mPMenu?.setTabClickable(false, true)
            if (elecInfo.isKSEleType && !UserPref.getBoolean(KEY_KUAISHOU_ELEC_PRINT_TIP_SHOW, false)) {
                toastLong("快手面单不支持便携打印")
                UserPref.putBoolean(KEY_KUAISHOU_ELEC_PRINT_TIP_SHOW, true)
            } else if (elecInfo.isDYEleType && !UserPref.getBoolean(KEY_DOUYIN_ELEC_PRINT_TIP_SHOW, false)) {
                toastLong("抖音面单不支持便携打印")
                UserPref.putBoolean(KEY_DOUYIN_ELEC_PRINT_TIP_SHOW, true)
            }
        } else {
            mPMenu?.setTabClickable(true, true)
        }
    }

    /**
     * Does nothing for a null or empty list. Like the single menu, the batch menu is built only on
     * the first call, while its expid list and listeners are set on every call.
     */
    fun showBatchPrintMenu(currentOrder: JSONObject, targetList: JSONArray?) {
        if (targetList != null && targetList.length() != 0) {
            if (mBatchPMenu == null) mBatchPMenu = OrderPrintMenu(activity)
            // The comcode rewrite changes the caller's own JSON objects in targetList, not copies
            // of them.
            val expIds = getExpIdList(mapperBatchPrintData(targetList))
            mBatchPMenu?.setOnClickListener(object : OnClickListener {

                override fun cloudPrintClick(cloudPrinter: CloudPrinter) {
                    // 保存打印方式
                    SharedPrefsUtil.putValue(activity, SP_PRINT_TYPE_KEY, PRINT_TYPE_CLOUD_PRINTER)
                    mBatchPMenu?.cloudPrint(expIds, true, true, object : SimplePrintListener() {
                        override fun onComplete() {
                            super.onComplete()
                            // Unlike the single menu, a batch cloud print never reports back to
                            // the caller. It only starts task tracking, and only when the printer
                            // is not someone else's.
                            if (!cloudPrinter.isOthersPrinter()) {
                                BatchPrintTaskManager.INSTANCE.showTaskStartTip(activity)
                                BatchPrintTaskManager.INSTANCE.startLoadTaskStatus()
                            }
                        }
                    })
                }

                override fun blueToothPrintClick(printer: BlueToothPrinter) {
                    // 保存打印方式
                    SharedPrefsUtil.putValue(activity, SP_PRINT_TYPE_KEY, PRINT_TYPE_BLUE_TOOTH)
                    // Only currentOrder is checked for the return-receipt flag; the other orders
                    // in the batch are not.
                    if (checkIfIsBackOrder(currentOrder)) {
                        toast("该单为回单，暂不可在移动端打印")
                        return
                    }
                    // A null listener means completion and task success are not reported from
                    // here.
                    mBatchPMenu?.blueToothPrint(expIds, null)
                }
            })
            mBatchPMenu?.setExtra(getExtra(currentOrder))
            mBatchPMenu?.setClickEvent("订单详情路径")
            mBatchPMenu?.show(false)
        }
    }


    /**
     * Works in place and keeps the array order. For example, {"kuaidiCom":"abc"} gains
     * "comcode":"abc", and a missing kuaidiCom sets comcode to an empty string. An element that is
     * not a JSONObject throws ClassCastException.
     */
    private fun mapperBatchPrintData(targetList: JSONArray): ArrayList<JSONObject> {
        val list = ArrayList<JSONObject>()
        for (i in 0 until targetList.length()) {
            val item = targetList.get(i) as JSONObject
            // 用kuaidiCom字段填充comcode字段
            item.put("comcode", item.optString("kuaidiCom"))
            list.add(item)
        }
        return list
    }

    /**
     * One entry per object, in the same order, so positions line up with the source list.
     */
    private fun getExpIdList(jsonList: ArrayList<JSONObject>): ArrayList<String> {
        val list = ArrayList<String>()
        for (item in jsonList) {
            val expId = item.optString("expid") ?: ""
            list.add(expId)
        }
        return list
    }

    /**
     * comcode is always put, as an empty string when absent, while extra_type is added only for a
     * non-empty elecInfo type. For example, comcode "x" with elecInfo type "taobao" gives
     * {comcode=x, extra_type=taobao}.
     */
    private fun getExtra(order: JSONObject): Map<String, String> {
        val map = HashMap<String, String>()
        val comcodeStr = order.optString("comcode")
        map["comcode"] = comcodeStr
        val elecInfoJson = order.optJSONObject("elecInfo")
        val extraType = elecInfoJson?.optString("type")
        if (!TextUtils.isEmpty(extraType)) {
            map["extra_type"] = extraType ?: ""
        }
        return map
    }

    /**
     * Only BACKCHECK equal to 1 counts. A null order, a missing smsStatusMap or any other value
     * gives false.
     */
    private fun checkIfIsBackOrder(json: JSONObject?): Boolean{
        // smsStatusMap中BACKCHECK为1时为回单
        val smsStatusMap = json?.optJSONObject("smsStatusMap")
        if (smsStatusMap != null) {
            if (smsStatusMap.optInt("BACKCHECK") == 1)
                return true
        }
        return false
    }

    /**
     * The two dialog buttons map to showPrintMenu with the copy flag true or false, and no
     * completion callbacks.
     */
    fun showIfPrintCopyMenu(json: JSONObject) {
        val dialog = IfPrintCopyDialog().showCopyTip(false).setCallback(object : IfPrintCopyDialog.CallBack {

            override fun printCopyClick() {
                showPrintMenu(json, true)
            }

            override fun printNormalClick() {
                showPrintMenu(json, false)
            }

        })
        dialog.show(activity.supportFragmentManager, null)
    }

    /**
     * Leaves both actions to the caller; a null lambda makes its button do nothing here.
     */
    fun showIfPrintCopyMenu(printCopy: (() -> Unit)? = null, printNormal: (() -> Unit)? = null) {
        val dialog = IfPrintCopyDialog().showCopyTip(false).setCallback(object : IfPrintCopyDialog.CallBack {

            override fun printCopyClick() {
                printCopy?.invoke()
            }

            override fun printNormalClick() {
                printNormal?.invoke()
            }

        })
        dialog.show(activity.supportFragmentManager, null)
    }

    /**
     * Runs on the main thread. On any exception the handler reports it, calls nextAction with null
     * and hides the progress, so the caller gets a callback on failure too, unless the scope has
     * been cancelled.
     */
    fun getBtPrintProtocol(isShowProgress: Boolean, nextAction: ((BTPrintProtocolData?) -> Unit)? = null) {
        uiScope.launch(object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                defaultHandle(exception)
                nextAction?.invoke(null)
                if (isShowProgress)
                    progressHelper.hide()
            }
        }) {
            if (isShowProgress) progressHelper.show("正在检查蓝牙协议...")
            // The progress is hidden only after nextAction returns, so it stays up while the
            // caller builds the menu.
            nextAction?.invoke(BluePrintApi.getBTPrintProtocol())
            if (isShowProgress) progressHelper.hide()
        }
    }

    /**
     * Gives no result to the caller; failures go only to defaultHandle.
     */
    fun agreeBtPrintProtocol(isShowProgress: Boolean) {
        uiScope.launch(object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                defaultHandle(exception)
                if (isShowProgress)
                    progressHelper.hide()
            }
        }) {
            if (isShowProgress) progressHelper.show("正在检查蓝牙协议...")
            BluePrintApi.agreeBTPrintProtocol()
            if (isShowProgress) progressHelper.hide()
        }
    }

    /**
     * The print type is stored as 0 for cloud and 1 for Bluetooth under SP_PRINT_TYPE_KEY. The two
     * tip keys are kept in UserPref rather than shared prefs.
     */
    companion object {
        private const val KEY_DOUYIN_ELEC_PRINT_TIP_SHOW = "KEY_DOUYIN_ELEC_PRINT_TIP_SHOW"
        private const val KEY_KUAISHOU_ELEC_PRINT_TIP_SHOW = "KEY_KUAISHOU_ELEC_PRINT_TIP_SHOW"
        private const val PRINT_TYPE_CLOUD_PRINTER = 0
        private const val PRINT_TYPE_BLUE_TOOTH = 1
        private const val SP_PRINT_TYPE_KEY = "PRINT_TYPE"
    }
}
