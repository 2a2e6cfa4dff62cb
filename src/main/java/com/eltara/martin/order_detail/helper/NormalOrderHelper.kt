/*
 * Runs the order-detail actions for one activity: choosing and saving a delivery service type,
 * loading delivery service details, copying an order, checking online payment status, and showing
 * related dialogs. bind must be called first, because the activity field backs the progress dialog
 * and every dialog here. Each network call is launched in uiScope on the main dispatcher. It shows
 * a non-cancelable progress dialog while waiting and hides it on success or in its own exception
 * handler. Results go out through listener fields filled by the setters, or through callbacks
 * passed per call. The delivery flow runs from the picker to a confirmation dialog, then to the
 * choose listener, then to saveDeliveryType.
 */
package com.eltara.martin.order_detail.helper

import android.graphics.Color
import android.text.SpannableStringBuilder
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.dornemex.mylibrary.data.LoginData
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ext.showOptionPicker
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.base.util.SpannableUtil
import com.eltara.courier.base.util.SystemIntent
import com.eltara.martin.mine.bean.OnlinePayOpenStatus
import com.eltara.martin.mine.model.MineService
import com.eltara.martin.order_detail.bean.DeliveryServiceDetailData
import com.eltara.martin.order_detail.widget.CollectionStatusDialog
import com.eltara.widget.dialog.MineYesOrNotDialog
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONArray

class NormalOrderHelper : LifecycleObserver {
    /**
     * Set only in bind; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: FragmentActivity
    /**
     * SupervisorJob keeps one failed request from cancelling the other coroutines launched here;
     * Main means listeners run on the UI thread.
     */
    val uiScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Lazy so the dialog is built on first use, which must come after bind has set the activity.
     */
    private val progressHelper: ProgressHelper by lazy {
        ProgressHelper(activity).cancelable(false).canceledOnTouchOutside(false)
    }

    /**
     * Registers for lifecycle events so onDestroy can cancel the scope; returns this so calls can
     * be chained after bind.
     */
    fun bind(activity: FragmentActivity): NormalOrderHelper {
        activity.lifecycle.addObserver(this)
        this.activity = activity
        return this
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Cancels every pending request, so no listener or progress call runs after the activity
        // is gone; the scope stays cancelled, so later launches on it do nothing.
        uiScope.cancel()
    }

    // 组件选型
    fun showDeliveryServiceDialog(
        expId: String,
        deliveryType: String?,
        chooseList: ArrayList<String>?
    ) {
        // A null list shows an empty picker, and the null-safe size check below then rejects every
        // index.
        activity.showOptionPicker(
            "选译类型",
            chooseList ?: arrayListOf()
        ) {
            // Only indexes inside the list lead on; with two options, index 2 or more is ignored.
            if (it < (chooseList?.size ?: 0)) {
                // 正常选项
                showModifyDeliveryConfirmDialog(expId, deliveryType ?: "", chooseList?.get(it) ?: "")
            }
        }
    }

    private fun showModifyDeliveryConfirmDialog(
        expId: String,
        deliveryType: String,
        deliveryValue: String
    ) {
        val dialog = MineYesOrNotDialog(activity)
        dialog.setCancelable(false)
        dialog.setEndEqualsLeftButton(true)
        dialog.setDialogTitle("修改配送类型，会重新获取单号，是否确认修改？")
        dialog.setLeftButtonText("取消")
        dialog.setRightButtonText("确认修改")
        dialog.setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
            override fun rightButtonClick() {
                // The chooser is told before the save starts, so it sees the new value even if
                // saving later fails.
                mDeliveryServiceChooseListener?.invoke(deliveryValue)
                saveDeliveryType(expId, deliveryType, deliveryValue)
            }

            override fun leftButtonClick() {

            }
        })
        dialog.show()
    }

    // 配送类型选择回调函数通知
    private var mDeliveryServiceChooseListener: ((value: String) -> Unit)? = null

    fun setDeliveryServiceChooseListener(listener: (value: String) -> Unit) {
        mDeliveryServiceChooseListener = listener
    }

    fun getDeliveryServiceDetail(
        isShowProgress: Boolean,
        kuaidicom: String?,
        serviceType: String?,
        wuliuCode: String
    ) {
        // Exceptions from the request land here instead of crashing; the progress dialog is hidden
        // only if this call showed it.
        uiScope.launch(object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                exception.defaultHandle()
                if (isShowProgress) {
                    progressHelper.hide()
                }
            }
        }) {
            if (isShowProgress) {
                progressHelper.show("正在获取物流服务...")
            }
            // Null company or service type is sent as an empty string.
            val result =
                NormalOrderService.getDeliveryServiceDetail(kuaidicom ?: "", serviceType ?: "", wuliuCode)
            // Runs only after the request returns without throwing; a null listener means the
            // result is dropped.
            mGetDeliveryServiceListener?.invoke(result)
            if (isShowProgress) {
                progressHelper.hide()
            }
        }
    }

    // 配送类型获取列表回调函数通知
    private var mGetDeliveryServiceListener: ((list: List<DeliveryServiceDetailData>) -> Unit)? =
        null

    fun setGetDeliveryServiceListener(listener: (list: List<DeliveryServiceDetailData>) -> Unit) {
        mGetDeliveryServiceListener = listener
    }

    fun saveDeliveryType(expId: String, deliveryType: String, deliveryValue: String) {
        uiScope.launch(object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                exception.defaultHandle()
                progressHelper.hide()
            }
        }) {
            // Always shows progress, unlike getDeliveryServiceDetail, so the error handler always
            // hides it.
            progressHelper.show("正在保存物流类型...")
            NormalOrderService.saveDeliveryService(
                expId,
                deliveryType,
                deliveryValue
            )
            // Reached only if the save did not throw, so this listener marks a save that
            // succeeded.
            mModifyDeliveryListener?.invoke(deliveryType, deliveryValue)
            progressHelper.hide()
        }
    }

    // 修改配送类型回调函数通知
    private var mModifyDeliveryListener: ((deliveryType: String, deliveryValue: String) -> Unit)? =
        null

    fun setModifyDeliveryListener(listener: (deliveryType: String, deliveryValue: String) -> Unit) {
        mModifyDeliveryListener = listener
    }

    // 复制订单
    fun copyOrder(
        expId: String?,
        count: Int?,
        listener: ((result: JSONArray) -> Unit)? = null
    ) {
        uiScope.launch(object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                exception.defaultHandle()
                progressHelper.hide()
            }
        }) {
            progressHelper.show("正在复制订单...")
            // The copy runs even with no listener; the listener gets the returned array only on
            // success.
            listener?.invoke(NormalOrderService.copyOrder(expId, count))
            progressHelper.hide()
        }
    }

    fun checkHasOpenOnlinePay(
        listener: ((result: OnlinePayOpenStatus) -> Unit)? = null
    ) {
        uiScope.launch(object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                progressHelper.hide()
                exception.defaultHandle()
            }
        }) {
            progressHelper.show("正在检查线上收款开启状态...")
            // The result goes to the listener only when the check succeeds; errors go through the
            // handler above.
            listener?.invoke(MineService.checkHasOpenOnlinePay())
            progressHelper.hide()
        }
    }
    
    fun showOnlinePayOpenTip() {
        activity.showAlert(
            null,
            "请先让店长开通“线上收款服务” " + "您才能使用线上收款。",
            "关闭",
            null,
            "电话联系店长",
            { dialog ->
                val data = LoginData.getInstance().mktInfo
                // The number comes from the logged-in user's stored data when the button is
                // pressed, not when the alert is built.
                val phone = data.phone
                SystemIntent.startCall(activity, phone)
            },
            null
        )
    }
    
    fun showOnlinePayErrorDialog(errorCode: String, errorMessage: String) {
        // These defaults are only a fallback; other codes never reach the dialog below.
        var imgRes = R.drawable.ico_login_warn
        var messageStr: CharSequence = "出现支付异常\n请联系客服处理"
        when(errorCode) {
            "503" -> {
                imgRes = R.drawable.ico_login_warn
                // Only the middle part is coloured, inside an otherwise plain message.
                messageStr = SpannableStringBuilder()
                    .append("您的账号暂")
                    .append(SpannableUtil.color(Color.parseColor("#FFBD07"), "不可使用二维码收款"))
                    .append("\n请更换支付方式或使用线下收款")
            }
            "406" -> {
                imgRes = R.drawable.apply_fail
                messageStr = "您的账号可能存在违规使用\n已被暂停使用线上收款"
            }
        }
        // Any other error code shows nothing, so the default image and text set above are never
        // displayed.
        if (errorCode == "503" || errorCode == "406") {
            // Shown through the activity's fragment manager with no tag.
            CollectionStatusDialog()
                .setStatusImage(imgRes)
                .setStatusContent(messageStr)
                .show(activity.supportFragmentManager, null)
        }
    }

}
