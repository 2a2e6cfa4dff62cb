/*
 * Builds the "more operations" action sheets for an order screen and turns taps on them into
 * LiveData events that the screen observes. Each builder chooses labels from the companion
 * constants by order state and logged-in user. Its click listener maps the tapped row back to an
 * event by searching the row text for those same labels. Separate events close the screen and open
 * the more-button popup. getLogisticsData fetches an AI delivery estimate in a coroutine, raising
 * isLogisticsLoading around the call and publishing a supported estimate both as state and as an
 * event.
 */
package com.eltara.courier.order.viewmodel

import android.text.Spannable
import android.text.SpannableStringBuilder

import androidx.lifecycle.MutableLiveData

import com.eltara.courier.R
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.ext.checkValueEffective
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.drawable
import com.eltara.courier.base.widget.ActionSheet
import com.eltara.courier.mine.view.platform_dispatch_orders.widget.MyImageSpan
import com.eltara.courier.order.model.vo.OrderDetailData
import com.eltara.courier.pojo.login.LoginData
import com.eltara.delivery.api.DeliveryService
import com.eltara.delivery.model.AiEstimateData

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class OrderManagerViewModel : BaseViewModel() {
  /**
   * Each label is both the text shown in the sheet and the key dealItemClick searches for, so
   * editing a string changes both; a new label must not contain a label checked before it, or its
   * taps go to that earlier branch.
   */
  companion object {
    const val MORE_OPERATION_ITEM_SHARE_QUERY_PKG_CODE = "分享自助查单码"
    const val MORE_OPERATION_ITEM_PASS_ORDER_2 = "转单给快递100平台"
    const val MORE_OPERATION_ITEM_REACHABLE = "地址可达检测"
    const val MORE_OPERATION_ITEM_PASS_ORDER = "转单给好友"
    const val MORE_OPERATION_ITEM_SEND_SMS = "寄件后短信通知客户"
    const val MORE_OPERATION_ITEM_PRINT_RECORD = "打印记录"
    const val MORE_OPERATION_ITEM_EXCEPTION_TELL = "异常反馈"
    const val MORE_OPERATION_ITEM_PRINT_COPY = "打印底单"
    const val MORE_OPERATION_ITEM_CANCEL_ORDER = "取消订单"
    const val MORE_OPERATION_ITEM_APPLY_RESET = "申请改派"
    const val MORE_OPERATION_ITEM_ELE_SAVE = "电子存根"
    const val MORE_OPERATION_ITEM_PACKAGE_IMG = "包裹照片"
    const val MORE_OPERATION_ITEM_SHARE_NUMBER_BY_SMS = "短信发送单号给客户"
    const val MORE_OPERATION_ITEM_SHARE_NUMBER_BY_WX = "微信发送单号给客户"
    const val MORE_OPERATION_ITEM_SHARE_ORDER_INFO = "分享订单信息"
    const val MORE_OPERATION_ITEM_COPY_ORDER = "复制订单"
  }

  val passOrderToFriendEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
  val checkReachableEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
  val passOrderToPlatformEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
  val sendSmsToClientEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
  val skipToPrintRecordEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
  val abnormalFeedbackEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
  val printCopyEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
  val saveEleEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
  val cancelOrderEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
  val applyResetEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
  val packageImgEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
  val shareNumberBySmsEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
  val shareNumberByWXEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
  val copyOrderInfoEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
  val shareQueryPkgCodeEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
  val copyOrderEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
  val finishActivityEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
  //回调用的更多按钮pop
  val showMoreOperationEvent: MutableLiveData<Event<Unit>> = MutableLiveData()

  /**
   * eventShowAiDelivery fires once per supported estimate while aiEstimateData keeps the latest
   * one; it starts null and is not cleared when a later fetch is unsupported or fails.
   */
  val eventShowAiDelivery = MutableLiveData<Event<AiEstimateData>>()
  val aiEstimateData = MutableLiveData<AiEstimateData?>(null)

  val isLogisticsLoading = MutableLiveData(false)

  //关闭当前activity
  fun finishActivity() {
    finishActivityEvent.value = Event(Unit)
  }

  //回调用的更多按钮pop
  fun showMoreOperation() {
    showMoreOperationEvent.value = Event(Unit)
  }

  /**
   * Non-normal orders get only the query-code row. Example: a normal, unpaid, got-wait order with
   * a tracking number and neither transfer enabled shows query code, order info, SMS, WeChat,
   * print record, reachability check, e-stub, cancel and copy order, nine rows in that order.
   */
  fun createActionSheetByDetail(orderDetail: OrderDetailData): ActionSheet {
    val list = arrayListOf<SpannableStringBuilder>()

    list.add(SpannableStringBuilder(MORE_OPERATION_ITEM_SHARE_QUERY_PKG_CODE))

    if (orderDetail.checkIsNormalOrder()) {
      list.add(SpannableStringBuilder(MORE_OPERATION_ITEM_SHARE_ORDER_INFO))
      if (passOrderToPlatformEnable(orderDetail)) {
        // The trailing space and two tabs give the badge room; since this text no longer equals
        // the plain label, dealItemClick has to match with contains rather than equality.
        val builder = SpannableStringBuilder("$MORE_OPERATION_ITEM_PASS_ORDER_2 \t\t")
        val drawable = drawable(R.drawable.back_earn_money)
        // drawable may be null, so bounds are set only when it exists; 61x24 dp fixes the badge's
        // drawn size.
        drawable?.setBounds(0, 0, dip2px(61f), dip2px(24f))
        val myImageSpan = MyImageSpan(drawable)
        // the image replaces the last character of the item text
        builder.setSpan(myImageSpan, builder.length - 1, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        list.add(builder)
      }
      if (passOrderToFriendEnable(orderDetail)) {
        list.add(SpannableStringBuilder(MORE_OPERATION_ITEM_PASS_ORDER))
      }
      if (checkValueEffective(orderDetail.kuaidinum)) {
        list.add(SpannableStringBuilder(MORE_OPERATION_ITEM_SHARE_NUMBER_BY_SMS))
        list.add(SpannableStringBuilder(MORE_OPERATION_ITEM_SHARE_NUMBER_BY_WX))
      }

      list.add(SpannableStringBuilder(MORE_OPERATION_ITEM_PRINT_RECORD))
      // Got-wait orders swap print-copy for the reachability check, so exactly one of the two
      // appears.
      if (!orderDetail.checkIsGotWaitOrder()) {
        list.add(SpannableStringBuilder(MORE_OPERATION_ITEM_PRINT_COPY)) //打印底单
      } else {
        list.add(SpannableStringBuilder(MORE_OPERATION_ITEM_REACHABLE)) //地址可达检测
      }
      list.add(SpannableStringBuilder(MORE_OPERATION_ITEM_ELE_SAVE))
      if (!orderDetail.checkOrderHasPayed()) {
        list.add(SpannableStringBuilder(MORE_OPERATION_ITEM_CANCEL_ORDER))
      }
      list.add(SpannableStringBuilder(MORE_OPERATION_ITEM_COPY_ORDER))
    }

    // The listener indexes the same list handed to actionItems, so position must map one-to-one
    // onto these rows.
    return ActionSheet().actionItems(list)
      .actionClickListener { _, position ->
        dealItemClick(list[position])
      }
  }

  /**
   * Paid variant: no transfer or cancel rows, exception feedback only for normal orders, and the
   * package-photo row only when needPackageImg is true.
   */
  fun createActionSheetForPaid(orderDetail: OrderDetailData, needPackageImg: Boolean = false): ActionSheet {
    val list = arrayListOf<SpannableStringBuilder>()
    list.add(SpannableStringBuilder(MORE_OPERATION_ITEM_SHARE_QUERY_PKG_CODE))
    list.add(SpannableStringBuilder(MORE_OPERATION_ITEM_SHARE_ORDER_INFO))
    if (checkValueEffective(orderDetail.kuaidinum)) {
      list.add(SpannableStringBuilder(MORE_OPERATION_ITEM_SHARE_NUMBER_BY_SMS))
      list.add(SpannableStringBuilder(MORE_OPERATION_ITEM_SHARE_NUMBER_BY_WX))
    }

    list.add(SpannableStringBuilder(MORE_OPERATION_ITEM_PRINT_RECORD))
    list.add(SpannableStringBuilder(MORE_OPERATION_ITEM_PRINT_COPY)) //打印底单
    if (orderDetail.checkIsNormalOrder())
      list.add(SpannableStringBuilder(MORE_OPERATION_ITEM_EXCEPTION_TELL)) //异常反馈
    list.add(SpannableStringBuilder(MORE_OPERATION_ITEM_ELE_SAVE))
    if (needPackageImg) {
      list.add(SpannableStringBuilder(MORE_OPERATION_ITEM_PACKAGE_IMG))
    }
    list.add(SpannableStringBuilder(MORE_OPERATION_ITEM_COPY_ORDER))

    return ActionSheet().actionItems(list)
      .actionClickListener { _, position ->
        dealItemClick(list[position])
      }
  }

  /**
   * The first matching branch wins and text matching no label does nothing. With the current
   * labels none is a substring of another, so branch order does not yet change the outcome. Values
   * are set directly, which LiveData allows only on the main thread.
   */
  private fun dealItemClick(currentItem: SpannableStringBuilder) {
    when {
      currentItem.contains(MORE_OPERATION_ITEM_SHARE_QUERY_PKG_CODE) -> {
        shareQueryPkgCodeEvent.value = Event(Unit)
      }
      currentItem.contains(MORE_OPERATION_ITEM_PASS_ORDER) -> {
        passOrderToFriendEvent.value = Event(Unit)
      }
      currentItem.contains(MORE_OPERATION_ITEM_PASS_ORDER_2) -> {
        passOrderToPlatformEvent.value = Event(Unit)
      }
      currentItem.contains(MORE_OPERATION_ITEM_SEND_SMS) -> {
        sendSmsToClientEvent.value = Event(Unit)
      }
      currentItem.contains(MORE_OPERATION_ITEM_PRINT_RECORD) -> {
        skipToPrintRecordEvent.value = Event(Unit)
      }
      currentItem.contains(MORE_OPERATION_ITEM_EXCEPTION_TELL) -> {
        abnormalFeedbackEvent.value = Event(Unit)
      }
      currentItem.contains(MORE_OPERATION_ITEM_PRINT_COPY) -> {
        printCopyEvent.value = Event(Unit)
      }
      currentItem.contains(MORE_OPERATION_ITEM_REACHABLE) -> {
        checkReachableEvent.value = Event(Unit)
      }
      currentItem.contains(MORE_OPERATION_ITEM_ELE_SAVE) -> {
        saveEleEvent.value = Event(Unit)
      }
      currentItem.contains(MORE_OPERATION_ITEM_CANCEL_ORDER) -> {
        cancelOrderEvent.value = Event(Unit)
      }
      currentItem.contains(MORE_OPERATION_ITEM_APPLY_RESET) -> {
        applyResetEvent.value = Event(Unit)
      }
      currentItem.contains(MORE_OPERATION_ITEM_PACKAGE_IMG) -> {
        packageImgEvent.value = Event(Unit)
      }
      currentItem.contains(MORE_OPERATION_ITEM_SHARE_NUMBER_BY_SMS) -> {
        shareNumberBySmsEvent.value = Event(Unit)
      }
      currentItem.contains(MORE_OPERATION_ITEM_SHARE_NUMBER_BY_WX) -> {
        shareNumberByWXEvent.value = Event(Unit)
      }
      // This label fires copyOrderInfoEvent, not a share-named event.
      currentItem.contains(MORE_OPERATION_ITEM_SHARE_ORDER_INFO) -> {
        copyOrderInfoEvent.value = Event(Unit)
      }
      currentItem.contains(MORE_OPERATION_ITEM_COPY_ORDER) -> {
        copyOrderEvent.value = Event(Unit)
      }
    }
  }

  /**
   * All six checks must hold: an outside manager in a change-dispatch area, and an order whose
   * source is exactly one of the two strings, that is got-wait but not better-send, and is not
   * prepaid. Any other source string gives false.
   */
  private fun passOrderToPlatformEnable(orderDetail: OrderDetailData): Boolean {
    val outside = LoginData.isOutside()
    val isManager = LoginData.isManager()
    val isMpOrSdk = orderDetail.source.let { it == "微信小程序寄件" || it == "APP寄件" }
    val betterSend = orderDetail.checkIsGotWaitOrder() && !orderDetail.checkIsBetterSend()
    val changeDispatchArea = LoginData.getInstance().loginData.ifInChangeDispatchArea()
    val prePaid = orderDetail.checkIsPrePaid()
    return outside && isManager && isMpOrSdk && betterSend && changeDispatchArea && !prePaid
  }

  private fun passOrderToFriendEnable(orderDetail: OrderDetailData): Boolean {

    // Friend transfer is hidden once the order is better-send, prepaid or paid.
    return !orderDetail.checkIsBetterSend() && !orderDetail.checkIsPrePaid() && !orderDetail.checkOrderHasPayed()
  }

  fun getLogisticsData(expId: String) {
    // The handler clears the loading flag because the final assignment below is skipped when the
    // request throws; the error then goes to defaultHandle.
    uiScope.launch(CoroutineExceptionHandler { _, e ->
      isLogisticsLoading.value = false
      defaultHandle(e)
    }) {
      isLogisticsLoading.value = true
      // A null result, or support other than true, publishes nothing and only clears the flag;
      // state is set before the event, so an observer reacting to the event already sees the new
      // aiEstimateData.
      val result = DeliveryService.getLogisticsData(expId)
      result?.let {
        if (it.support == true) {
          aiEstimateData.value = it
          eventShowAiDelivery.value = Event(it)
        }
      }
      isLogisticsLoading.value = false
    }
  }


}
