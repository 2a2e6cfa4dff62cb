/*
 * Builds the "more operations" action sheet for an order screen and turns taps on it into one-shot
 * events. Each menu item is a text label taken from the companion constants. A tap is routed back
 * by matching that text, which sets exactly one `Event` LiveData for the screen to observe. The
 * view model also holds a finish-screen event and a `needChangeToNormal` flag that callers set and
 * read.
 */
package com.eltara.courier.order.viewmodel

import android.text.SpannableStringBuilder
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.widget.ActionSheet
import com.eltara.courier.order.model.vo.OrderDetailData

class PlatOrderManagerViewModel : BaseViewModel() {

    /**
     * 转单给好友
     */
    val passOrderToFriendEvent = MutableLiveData<Event<Unit>>()

    /**
     * 跳转打印记录页面
     */
    val skipToPrintRecordEvent = MutableLiveData<Event<Unit>>()

    /**
     * 打印底单
     */
    val printCopyEvent = MutableLiveData<Event<Unit>>()

    /**
     * 电子存根
     */
    val saveEleEvent = MutableLiveData<Event<Unit>>()

    /**
     * 取消订单
     */
    val cancelOrderEvent = MutableLiveData<Event<Unit>>()

    /**
     * 申请改派
     */
    val applyResetEvent = MutableLiveData<Event<Unit>>()

    /**
     * 分享自助查单码
     */
    val shareQueryPkgCodeEvent = MutableLiveData<Event<Unit>>()

    /**
     * Fired by `finishActivity()` so the observing screen can close itself.
     */
    val finishActivityEvent = MutableLiveData<Event<Unit>>()

    /**
     * Stays empty until `needChangeToNormal(need)` is first called.
     */
    val needChangeToNormal = MutableLiveData<Boolean>()

    fun finishActivity() {
        finishActivityEvent.value = Event(Unit)
    }

    fun needChangeToNormal(need: Boolean) {
        needChangeToNormal.value = need
    }

    /**
     * Returns false while the flag has never been set.
     */
    fun getIsNeedChangeToNormal(): Boolean = needChangeToNormal.value ?: false

    fun showMoreOperation() {
        showMoreOperationEvent.value = Event(Unit)
    }

    /**
     * 展示更多操作
     */
    val showMoreOperationEvent = MutableLiveData<Event<Unit>>()


    /**
     * Items are added in a fixed order. Share always comes first, and print copy is always
     * present. Pass-order and apply-reset need `dispatchStatus == 8` and not business send. Print
     * record and electronic stub are skipped when `checkIsGotWaitOrder()` is true. Cancel is
     * skipped for business send. Example: status 8, neither check true, gives all seven items. A
     * business-send order that is also got-wait gives only share and print copy.
     */
    fun createActionSheetByDetail(orderDetail: OrderDetailData): ActionSheet {
        val list = arrayListOf<SpannableStringBuilder>()

        list += SpannableStringBuilder(MORE_OPERATION_ITEM_SHARE_QUERY_PKG_CODE)

        if (orderDetail.dispatchStatus == 8 && !orderDetail.checkIsBusinessSend()) {
            list += SpannableStringBuilder(MORE_OPERATION_ITEM_PASS_ORDER)
            list += SpannableStringBuilder(MORE_OPERATION_ITEM_APPLY_RESET)
        }
        if (!orderDetail.checkIsGotWaitOrder()) {
            list += SpannableStringBuilder(MORE_OPERATION_ITEM_PRINT_RECORD)
            list += SpannableStringBuilder(MORE_OPERATION_ITEM_ELE_SAVE)
        }
        list += SpannableStringBuilder(MORE_OPERATION_ITEM_PRINT_COPY)
        if (!orderDetail.checkIsBusinessSend()) {
            list += SpannableStringBuilder(MORE_OPERATION_ITEM_CANCEL_ORDER)
        }

        // The listener indexes the same captured list that was shown, so `position` always maps
        // back to the label the user tapped.
        return ActionSheet().actionItems(list)
            .actionClickListener { _, position ->
                dealItemClick(list[position])
            }
    }

    /**
     * 返回已支付订单的更多操作项
     */
    fun createActionSheetForPaid(): ActionSheet {
        // Fixed list of four items with no dependence on order state; it reuses the same click
        // routing as `createActionSheetByDetail`.
        val list = arrayListOf<SpannableStringBuilder>()

        list += SpannableStringBuilder(MORE_OPERATION_ITEM_SHARE_QUERY_PKG_CODE)
        list += SpannableStringBuilder(MORE_OPERATION_ITEM_PRINT_RECORD)
        list += SpannableStringBuilder(MORE_OPERATION_ITEM_PRINT_COPY)
        list += SpannableStringBuilder(MORE_OPERATION_ITEM_ELE_SAVE)

        return ActionSheet().actionItems(list)
            .actionClickListener { _, position ->
                dealItemClick(list[position])
            }
    }

    /**
     * Dispatch is by text containment rather than by position. The first matching branch wins, so
     * a label containing another label's text would route to whichever branch is checked earlier.
     * Text matching no constant fires nothing.
     */
    private fun dealItemClick(spannableStringBuilder: SpannableStringBuilder) {
        when {
            spannableStringBuilder.contains(MORE_OPERATION_ITEM_SHARE_QUERY_PKG_CODE) -> {
                // 分享自助查单码
                shareQueryPkgCodeEvent.value = Event(Unit)
            }
            spannableStringBuilder.contains(MORE_OPERATION_ITEM_PASS_ORDER) -> {
                // 转单给好友
                passOrderToFriendEvent.value = Event(Unit)
            }
            spannableStringBuilder.contains(MORE_OPERATION_ITEM_PRINT_RECORD) -> {
                // 打印记录
                skipToPrintRecordEvent.value = Event(Unit)
            }
            spannableStringBuilder.contains(MORE_OPERATION_ITEM_PRINT_COPY) -> {
                // 打印底单
                printCopyEvent.value = Event(Unit)
            }
            spannableStringBuilder.contains(MORE_OPERATION_ITEM_ELE_SAVE) -> {
                // 电子存根
                saveEleEvent.value = Event(Unit)
            }
            spannableStringBuilder.contains(MORE_OPERATION_ITEM_CANCEL_ORDER) -> {
                // 取消订单
                cancelOrderEvent.value = Event(Unit)
            }
            spannableStringBuilder.contains(MORE_OPERATION_ITEM_APPLY_RESET) -> {
                // 申请改派
                applyResetEvent.value = Event(Unit)
            }
        }
    }

    /**
     * Each constant is both the displayed label and the key that `dealItemClick` matches, so
     * editing one changes both the menu text and the routing.
     */
    companion object {
        const val MORE_OPERATION_ITEM_PRINT_RECORD = "打印记录"
        const val MORE_OPERATION_ITEM_PRINT_COPY = "打印底单"
        const val MORE_OPERATION_ITEM_ELE_SAVE = "电子存根"
        const val MORE_OPERATION_ITEM_PASS_ORDER = "转单给好友"
        const val MORE_OPERATION_ITEM_CANCEL_ORDER = "取消订单"
        const val MORE_OPERATION_ITEM_APPLY_RESET = "申请改派"
        const val MORE_OPERATION_ITEM_SHARE_QUERY_PKG_CODE = "分享自助查单码"
    }
}
