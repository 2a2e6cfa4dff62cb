/*
 * Runs the order-detail actions of a courier app (changing delivery type, copying, cancelling,
 * reachability and same-user checks, batch number fetching, online-payment checks, platform and
 * overtime lookups) as coroutines on a main-thread scope tied to an activity's lifecycle. bind
 * must be called first, since the activity field and the lazy progress dialog depend on it, and
 * onDestroy cancels the scope so pending requests end with the activity. A typical request shows
 * the shared progress dialog, suspends on a service call, passes the result to a caller callback,
 * then hides the dialog. Failures go to per-operation exception handler objects instead. Changing
 * the delivery type chains picker, confirm dialog, choose listener, save request and modify
 * listener.
 */
package com.eltara.courier.order_detail.helper

import android.content.Intent
import android.graphics.Color
import android.text.SpannableStringBuilder
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.eltara.courier.R
import com.eltara.courier.base.ext.isNullOrEmpty
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ext.showAlert2
import com.eltara.courier.base.ext.showOptionPicker
import com.eltara.courier.base.ext.showTip2
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.base.util.SystemIntent
import com.eltara.courier.ele.EleAcctAuthActivity
import com.eltara.courier.ele.model.EleBillAuthError
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.mine.bean.OnlinePayOpenStatus
import com.eltara.courier.mine.model.MineService
import com.eltara.courier.mine.view.getcash.CollectionAgreementActivity
import com.eltara.courier.mine.view.getcash.WalletBalanceActivity
import com.eltara.courier.mine.view.platformorders.PlatformOrderCheckInfo
import com.eltara.courier.order.model.vo.OrderDetailData
import com.eltara.courier.order_detail.bean.DeliveryServiceDetailData
import com.eltara.martin.order_detail.widget.CollectionStatusDialog
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.print.data.AccountType
import com.eltara.courier.receive.order.model.vo.OrderReachableInfo
import com.eltara.util.SpannableUtil
import com.eltara.widget.dialog.MineYesOrNotDialog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import kotlin.jvm.internal.Ref
import com.eltara.courier.pdo.model.PDOService
import com.eltara.courier.receive.order.model.service.OrderService

/**
 *普通单的帮助类
 */
class NormalOrderHelper : DefaultLifecycleObserver{
    /**
     * SupervisorJob keeps one failed request from cancelling the others launched here.
     * Dispatchers.Main lets the callbacks and dialogs touch the UI directly.
     */
    val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Set only by bind. Any method that reads it before bind throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var activity: FragmentActivity

    /**
     * Each listener slot holds one callback, and calling its setter again replaces the previous
     * one.
     */
    private var mDeliveryServiceChooseListener: ((String) -> Unit)? = null
    internal var mGetDeliveryServiceListener: ((List<DeliveryServiceDetailData>) -> Unit)? = null
    private var mModifyDeliveryListener: ((String, String) -> Unit)? = null

    /**
     * Returns this so callers can chain bind with the listener setters.
     */
    fun bind(activity: FragmentActivity): NormalOrderHelper {
        activity.lifecycle.addObserver(this)
        this.activity = activity
        return this
    }

    /**
     * After this cancel, the scope stays cancelled, so any later launch on it does not run its
     * block.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        uiScope.cancel()
    }

    /**
     * Created on the first show, so it needs bind to have run. It is not cancelable, so the user
     * cannot dismiss it while a request is pending.
     */
    internal val progressHelper by lazy {
        ProgressHelper(activity)
            .cancelable(false)
            .canceledOnTouchOutside(false)
    }


    /**
     * 展示物流类型选择对话框
     *@param expId  当前订单id
     *@param deliveryType 当前配送类型
     *@param chooseList
     */
    fun showDeliveryServiceDialog(expId: String, deliveryType: String?, chooseList: ArrayList<String>?) {
        // A null list becomes an empty picker. The selected index is looked up in this same list,
        // so it always matches the options shown.
        val options = chooseList ?: arrayListOf()
        activity.showOptionPicker("选译类型", options, {
            // A null current type is passed on as an empty string, which becomes the first value
            // given to the modify listener after a save.
            showModifyDeliveryConfirmDialog(expId, deliveryType ?: "", options[it])
        })
    }

    /**
     * 展示确认修改配送类型的对话框
     */
    internal fun showModifyDeliveryConfirmDialog(expId: String, nownVal: String, value: String) {
        // The cancel button's handler is empty, so the only effect of the dialog is the confirm
        // path.
        MineYesOrNotDialog(activity).apply {
            setCancelable(false)
            setEndEqualsLeftButton(true)
            setDialogTitle("修改配送类型，会重新获取单号，是否确认修改？")
            setLeftButtonText("取消")
            setRightButtonText("确认修改")
            setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
                override fun rightButtonClick() {
                    // Fires once the change is confirmed, before the save request.
                    mDeliveryServiceChooseListener?.invoke(value)
                    // The choose listener has already run, so it sees the new value even if this
                    // save later fails.
                    saveDeliveryType(expId, nownVal, value)
                }

                override fun leftButtonClick() {}
            })
        }.show()
    }

    /**
     * 配送类型选择的回调
     * @param listener 一个接受字符串的方法（用于接收选择的type值）
     */
    fun setDeliveryServiceChooseListener(listener: (String) -> Unit) {
        this.mDeliveryServiceChooseListener = listener
    }


    /**
     * 配送类型的回调
     */
    fun getDeliveryServiceDetail(isShowProgress: Boolean, kuaidicom: String?, serviceType: String?, wuliuCode: String) {

        // On failure this hides the progress and shows the error; the listener is never called. Without this
        // handler, a failure in a launched coroutine would go to the default uncaught exception
        // handling.
        uiScope.launch(GetDeliveryServiceDetailExceptionHandler(isShowProgress, this@NormalOrderHelper)) {
            // Progress is optional so silent refreshes can load the list without a blocking
            // dialog.
            if (isShowProgress) {
                progressHelper.show("正在获取配送类型...")
            }
            val detailList = NormalOrderService.getDeliveryServiceDetail(kuaidicom.orEmpty(), serviceType.orEmpty(), wuliuCode)
            // The listener runs before hide. If it throws, the failure goes to the handler, which
            // is given isShowProgress.
            mGetDeliveryServiceListener?.invoke(detailList)
            if (isShowProgress) {
                progressHelper.hide()
            }
        }
    }

    /**
     * 配送类型获取的回调
     * @param listener 一个接受配送类型详情对象集合的方法
     */
    fun setGetDeliveryServiceListener(listener: (List<DeliveryServiceDetailData>) -> Unit) {
        this.mGetDeliveryServiceListener = listener
    }

    /**
     * 保存点击得到的配送类型
     */
    fun saveDeliveryType(expId: String, deliveryType: String, deliveryValue: String) {
        // The modify listener runs only when the save succeeds. On failure the progress is hidden
        // and the error shown.
        uiScope.launch(SaveDeliveryTypeExceptionHandler(this@NormalOrderHelper)) {
            progressHelper.show("正在保存物流类型...")

            // Suspends until the save returns. If it throws, the code below is skipped and neither
            // the listener nor this hide runs. For example, a null deliveryType in the picker
            // reaches the modify listener here as ("", chosen value).
            NormalOrderService.saveDeliveryService(expId, deliveryType, deliveryValue)

            //保存类型成功后，回调及隐藏弹窗
            mModifyDeliveryListener?.invoke(deliveryType, deliveryValue)
            progressHelper.hide()
        }

    }

    /**
     * 保存物流类型后的回调
     */
    fun setModifyDeliveryListener(listener: (String, String) -> Unit) {
        this.mModifyDeliveryListener = listener
    }

    /**
     * 复制订单
     */
    fun copyOrder(expId: String?, count: Int?, listener: ((JSONArray) -> Unit)? = null) {

        uiScope.launch(CopyOrderExceptionHandler(this@NormalOrderHelper)) {
            progressHelper.show("正在复制订单...")

            // The copy request is sent only when a listener is given. Without one, the broadcast
            // below is still sent.
            listener?.let { function ->
                val data = NormalOrderService.copyOrder(expId.orEmpty(), count)
                function(data)
            }

            // Tells other screens that registered for this action string to refresh, and it is
            // sent whether or not a copy was made.
            activity.sendBroadcast(Intent("KD100_COURIER_HELPER_NEED_REFRESH"))


            progressHelper.hide()

        }

    }

    /**
     * 线上收款检查
     *
     * @param listener 返回是否开始线上收款服务的结果
     */
    fun checkHasOpenOnlinePay(listener: ((OnlinePayOpenStatus) -> Unit)? = null) {

        uiScope.launch(CheckHasOpenOnlinePayExceptionHandler(this@NormalOrderHelper)) {
            progressHelper.show("正在检查线上收款开启状态...")
            // As with copyOrder, the service is queried only when there is a listener to receive
            // the status.
            listener?.let {
                val onlinePayOpenStatus = MineService.checkHasOpenOnlinePay()
                it.invoke(onlinePayOpenStatus)
            }

            progressHelper.hide()


        }


    }

    /**
     * 显示线上收款未开启的提示对话框
     *
     */
    fun showOnlinePayOpenTip() {
        val msg = "请先让店长开通“线上收款服务” 您才能使用线上收款。"

        // Dialog with a close button and a call button. The call button dials the shop manager
        // number held in LoginData.
        activity.showAlert(
            null,
            msg,
            "关闭",
            null,
            "电话联系店长",
            { dialog ->
                val mktTel = LoginData.getInstance().mktInfo.phone
                SystemIntent.startCall(this@NormalOrderHelper.activity, mktTel)
            },
            null)
    }

    /**
     * 显示线上收款错误的对话框
     * @param errorCode
     * @param errorMessage
     */
    fun showOnlinePayErrorDialog(errorCode: String, errorMessage: String) {

        // Only the 406 and 503 branch below uses this image: 406 shows apply_fail and every other
        // code the warning icon.
        val drawableNum: Int = when (errorCode) {
            "406" -> R.drawable.apply_fail
            "503" -> R.drawable.ico_login_warn
            else -> R.drawable.ico_login_warn
        }
        // For 503, part of the text is coloured through a span. The "else" text is built but not
        // shown by any branch below.
        val content: CharSequence = when (errorCode) {
            "406" -> "您的账号可能存在违规使用\n已被暂停使用线上收款"
            "503" -> {
                SpannableStringBuilder()
                    .append("您的账号暂")
                    .append(SpannableUtil.color(Color.parseColor("#FFBD07"), "不可使用二维码收款"))
                    .append("\n请更换支付方式或使用线下收款")

            }
            else -> {
                "出现支付异常\n请联系客服处理"
            }
        }
        // 203 offers to open the service or view its progress, and 204 shows a one-button tip. 503
        // and 406 show the status dialog. Any other code shows a toast, so "500" with message
        // "timeout" shows the prefix followed by "timeout".
        when (errorCode) {
            "203" -> {
                activity.showAlert2(
                    "收款提示",
                    errorMessage,
                    "前往开通",
                    { fragment ->
                        activity.startActivity(CollectionAgreementActivity.newIntent(activity))
                        // The dialog is closed after the new screen starts, and the safe call
                        // covers a null fragment.
                        fragment?.dismiss()
                    },
                    "查看进度",
                    { fragment ->
                        activity.startActivity(WalletBalanceActivity.newIntent(activity))
                        fragment?.dismiss()
                    })
            }
            "204" -> {
                activity.showTip2(
                    "收款提示",
                    errorMessage,
                    "确认")
            }
            "503", "406" -> {
                //不可使用二维码收款 和 提示折违规使用遇到暂停使用
                CollectionStatusDialog()
                    .setStatusImage(drawableNum)
                    .setStatusContent(content)
                    .show(activity.supportFragmentManager, null)
            }

            else -> {
                 toast("取件失败，$errorMessage")
             }
        }
    }

    /**
     * 取消订单
     *
     * @param ids 要取消订单的id
     * @param recycle true表示取消到回收站
     * @param pageSource 当前订单取消的来源
     * @param listener 订单取消后的回调
     */
    fun requestCancelOrder(ids: String?, recycle: Boolean, pageSource: String?, listener: (() -> Unit)? = null) {
        uiScope.launch(RequestCancelOrderExceptionHandler(this@NormalOrderHelper)) {
            progressHelper.show("正在删除订单...")

            // A null ids value is sent as an empty string. The listener below runs only after the
            // service returns without an exception.
            NormalOrderService.cancelOrder(ids.orEmpty(), recycle, pageSource)

            listener?.invoke()

            progressHelper.hide()

        }

    }

    /**
     * 发单时检查订单是否可以送达
     *
     * @param expId：可以为null
     * @param listener：操作已执行后的回调方法，参数类型为[OrderReachableInfo]
     */
    fun checkOrderReachable(expId: String? = null, listener: ((OrderReachableInfo?) -> Unit)? = null) {
        // On failure the error is shown and the listener is not called.
        uiScope.launch(CheckOrderReachableExceptionHandler()) {
            // A null expId is passed through to the service unchanged, and no progress dialog is
            // shown for this check.
            val reachableInfo = NormalOrderService.checkOrderReachable(expId)
            listener?.invoke(reachableInfo)
        }
    }

    /**
     * 批量获取单号
     *
     * @param expIds：要获取单号的id
     * @param index：单号获取成功的个数
     * @param successListener：所有的单号都获取到后执行的操作
     * @param interruptListener：账户余额不足等情况后的操作
     * @param currentSuccessListener：每次获取单号成功后执行的操作，参数为单号和当前的位置,可根据单号更新item
     */
    fun batchGetOrderNumber(expIds: List<String> = arrayListOf(), index: Int = 0, successListener: (() -> Unit)? = null, interruptListener: (() -> Unit)? = null,
                            currentSuccessListener: ((String?, Int) -> Unit)? = null) {
        // When the list is empty, the method returns before counting the analytics event or
        // launching anything.
        if (expIds.isNullOrEmpty()) {
            toast("请选择至少一个订单")
            return
        }
        JAnalyticsUtil.countEvent("Orderlist_Wait_BatchGetNum")
        // The first failure ends the loop. Positions already handled have been reported through
        // currentSuccessListener. The handler asks whether to stop or skip the failed order, or
        // runs interruptListener (after the authorisation prompt for an EleBillAuthError).
        val currentIndex = Ref.IntRef()
        val currentOrderData = Ref.ObjectRef<OrderDetailData?>()
        uiScope.launch(BatchGetOrderNumberExceptionHandler(this@NormalOrderHelper, interruptListener, currentOrderData, expIds, currentIndex, successListener, currentSuccessListener)) {
            batchGetOrderNumberLoop(index, expIds, currentIndex, currentOrderData, currentSuccessListener, successListener)
        }
    }

    /**
     * 根据错误展示错误提示
     */
    internal fun showAuthErrorTip(error: EleBillAuthError) {
        // The message joins the account type's name with the partner name from the error's
        // response JSON, which is empty when missing. The button opens the authorisation screen
        // for that account type.
        activity.showAlert2(
            "温馨提示",
            "您的" + AccountType.getAccountName(error.accountType) + "电子面单账号（" + (error.responseJson?.optString("partnerName", "") ?: "") + "）授权已过期，请先授权后再使用",
            "去授权",
            { dialog ->
                val intent = Intent(activity, EleAcctAuthActivity::class.java).putExtra("accountType", error.accountType)
                activity.startActivity(intent)
                dialog?.dismiss()
            })

    }

    /**
     * 检查平台订单的信息
     */
    fun checkPlatformOrderInfo(action: ((PlatformOrderCheckInfo) -> Unit)? = null) {
        // The handler is given its own lambda that calls the same action, so the caller's action
        // can run from either the success path or the failure path.
        uiScope.launch(CheckPlatformOrderInfoExceptionHandler { action?.invoke(it!!) }) {
            val checkInfo = PDOService.checkPlatformOrderInfo("popup")
            action?.invoke(checkInfo)
        }
    }

    /**
     * 查看超时的单
     */
    fun findOverTimeOrder(isHistory: Boolean, action: ((JSONObject) -> Unit)? = null) {
        // The same action is passed to the handler, which may call it when the lookup fails. No
        // progress dialog is shown.
        uiScope.launch(FindOverTimeExceptionHandler(action)) {
            val overTimeOrder = OrderService.findOverTimeExp(isHistory)
            action?.invoke(overTimeOrder)
        }
    }

    /**
     * 检查当前的用户是不是同一个用户
     */
    fun checkIsSameUser(ids: String?, listener: ((Boolean) -> Unit)? = null) {
        uiScope.launch(CheckIsSameUserExceptionHandler(this@NormalOrderHelper)) {
            progressHelper.show("正在检查订单...")

            val isSameUser = NormalOrderService.checkIsSameUser(ids)

            // A null answer from the service is passed to the listener as false.
            listener?.invoke(isSameUser ?: false)

            progressHelper.hide()
        }
    }
}
