package com.eltara.courier.order.viewmodel

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.ext.checkValueEffective
import com.eltara.courier.base.ext.toDouble
import com.eltara.courier.base.ext.toast
import com.eltara.courier.order.model.service.OrderDetailService
import com.eltara.courier.order.model.vo.OrderCollectQuicklyInfo
import com.eltara.courier.order.model.vo.OrderCollectResponseInfo
import com.eltara.courier.order.model.vo.SingleOrderRequestPayInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class OrderDetailViewModel : BaseViewModel() {
  companion object {
    private val GET_NUMBER_UNABLE by lazy {
      arrayOf(
        "极兔速递",
        "跨越速运",
        "壹米滴答"
      )
    }

    private val CHANGE_FREIGHT_NOT_NEED_PRICE by lazy {
      arrayOf(
        "极兔速递",
        "跨越速运",
        "壹米滴答"
      )
    }

    private val PRINT_NOT_NEEDED_SERVICE_TYPE by lazy {
      arrayOf(
        "壹米滴答"
      )
    }
  }

  var collectQuicklyInfo: OrderCollectQuicklyInfo? = null //正在快揽操作的订单的信息

  //显示优惠券弹框事件
  val showGiveDiscountDialogEvent = MutableLiveData<Event<OrderCollectQuicklyInfo?>>()


  fun dealOrderCollectQuickly(collectQuicklyInfo: OrderCollectQuicklyInfo) {
    // Overwritten on every quick collect, so it always holds the most recent one.
    this.collectQuicklyInfo = collectQuicklyInfo

    val actualPrice = getActualPriceForCollect(collectQuicklyInfo.price)
    // Quick collect takes payment, payType and weight from the quick-collect info, not the order
    // detail, and sends every fee field as "0".
    requestCollectMoney(
      true,
      "正在取件...",
      actualPrice,
      collectQuicklyInfo.payment,
      collectQuicklyInfo.payType,
      collectQuicklyInfo.weight,
      "0",
      "0",
      "0",
      "0",
      "0",
      "0"
    )
  }

  fun dealOrderCollectMoney(isCollectQuickly: Boolean = false, specificPayWay: String? = null) {
    // Any effective specificPayWay forces payment to "SHIPPER", whatever payment the order detail
    // holds.
    var payment = if (specificPayWay.checkValueEffective()) {
      "SHIPPER"
    } else {
      getOrderDetail()?.payment
    }

    val actualPrice = getActualPriceForCollect(getOrderDetail()?.price)
    if (getOrderDetail()?.checkOrderHasPayed() == true) {
      val newActualPrice = getActualPriceForCollect(actualPrice)
      requestCollectMoney(isCollectQuickly, "正在取件...", newActualPrice, payment)
    } else {
      if (payment == "SHIPPER") {
        val newActualPrice = getActualPriceForCollect(actualPrice)
        // An explicit pay way takes precedence over the order's requestPayWay.
        val payway = specificPayWay ?: getOrderDetail()?.requestPayWay
        requestCollectMoney(isCollectQuickly, "正在收款...", newActualPrice, payment, payway)
      } else {
        val newActualPrice = getActualPriceForCollect(actualPrice)
        requestCollectMoney(isCollectQuickly, "正在取件...", newActualPrice, payment, null)
      }
    }
  }

  /**
   * For platform insured-value orders, the insured-value fee is subtracted from the price. For
   * example, price "20" with orderValinsPayText "2" gives "18.0". Text that doesn't parse counts
   * as 0.0. Other orders return the price unchanged, or "0" when it is null.
   */
  fun getActualPriceForCollect(price: String?): String {
    return if (getOrderDetail()?.checkIsPlatformValins() == true) {
      val dPrice = price.toDouble(0.0)
      val orderValinsPayText = getOrderDetail()?.orderValinsPayText.toDouble(0.0)
      (dPrice - orderValinsPayText).toString()
    } else {
      price ?: "0"
    }
  }

  /**
   * 检查是否满足拼单优惠，然后继续取件或收款
   */
  private fun checkPieceOrderDiscount(collectQuicklyInfo: OrderCollectQuicklyInfo? = null) {
    // If the discount check throws, the handler still continues with the pickup or collection, so
    // a failed check never blocks it.
    getUiScope().launch(CoroutineExceptionHandler { _, _ ->
      hideLoading()
      if (collectQuicklyInfo != null) {
        dealOrderCollectQuickly(collectQuicklyInfo)
      } else {
        dealOrderCollectMoney(false)
      }
    }) {
      showLoading("正在检查是否满足拼单优惠...")

      OrderDetailService.checkPieceOrderDiscount(getOrderDetail()?.expid)
      if (collectQuicklyInfo != null) {
        dealOrderCollectQuickly(collectQuicklyInfo)
      } else {
        dealOrderCollectMoney(false)
      }
      // requestCollectMoney only launches its own coroutine, so this can hide loading before that
      // request finishes.
      hideLoading()
    }
  }

  /**
   * 取件时需要收款的接口请求
   */
  fun requestCollectMoney(
    isCollectQuickly: Boolean = false,
    tip: String,
    price: String? = "",
    payment: String? = getOrderDetail()?.payment,
    payway: String? = getOrderDetail()?.requestPayWay,
    weight: String? = getOrderDetail()?.weight.toString(),
    visitfee: String? = getOrderDetail()?.visitfee.toString(),
    transfee: String? = getOrderDetail()?.transfee.toString(),
    baggingfee: String? = getOrderDetail()?.baggingfee.toString(),
    otherfee: String? = getOrderDetail()?.otherfee.toString(),
    valins: String? = getOrderDetail()?.valinsRequestValue.toString(),
    valinspay: String? = getOrderDetail()?.valinsPayRequestValue.toString()
  ) {
    // On any exception the loading is only hidden; no toast and no success handling follow.
    getUiScope().launch(CoroutineExceptionHandler { _, _ ->
      hideLoading()
    }) {
      showLoading(tip)
      val result = JsonResult(
        OrderDetailService.requestCollectMoney(
          expid = getOrderDetail()?.expid,
          hasPayed = getOrderDetail()?.checkOrderHasPayed(),
          price = price,
          payment = payment,
          payway = payway,
          payaccount = getOrderDetail()?.payaccount,
          paycomment = getOrderDetail()?.paycomment,
          servicetype = getOrderDetail()?.servicetype,
          weight = weight,
          visitfee = visitfee,
          transfee = transfee,
          baggingfee = baggingfee,
          otherfee = otherfee,
          valins = valins,
          valinspay = valinspay
        )
      )

      // Normal and platform orders parse the same response differently. A null result means the
      // response lacked the expected data.
      val info = if (getOrderDetail()?.checkIsNormalOrder() == true) {
        OrderCollectResponseInfo.newResponseInfoNormal(
          jsonResp = result,
          reqRealPayWay = payway ?: "",
          reqPayment = payment ?: "",
          isHasPayed = getOrderDetail()?.checkOrderHasPayed() == true
        )
      } else {
        OrderCollectResponseInfo.newResponseInfoForPlat(
          jsonResp = result,
          reqRealPayWay = payway ?: "",
          reqPayment = payment ?: "",
          isHasPayed = getOrderDetail()?.checkOrderHasPayed() == true
        )
      }
      if (info != null) {
        // The refresh flag is set for every parsed response, whatever its action.
        setShouldRefreshDataFlag()
        // Only action 1 saves the request parameters, with the account type fixed to "PERSONAL".
        if (info.action == 1) {
          //保存刚刚请求付款成功的请求参数
          val requestPayInfo = SingleOrderRequestPayInfo(
            expid = getOrderDetail()?.expid,
            hasPayed = getOrderDetail()?.checkOrderHasPayed(),
            price = price,
            payment = payment,
            payway = payway,
            "PERSONAL",
            payaccount = getOrderDetail()?.payaccount,
            paycomment = getOrderDetail()?.paycomment,
            servicetype = getOrderDetail()?.servicetype,
            weight = weight,
            visitfee = visitfee,
            transfee = transfee,
            baggingfee = baggingfee,
            otherfee = otherfee,
            valins = valins,
            valinspay = valinspay,
            isNormalOrder = getOrderDetail()?.checkIsNormalOrder()
          )
          setCurrentRequestPayParams(requestPayInfo)
        }
        dealOrderCollectSuccess(isCollectQuickly, info)
      } else {
        toast("响应数据丢失")
      }
      hideLoading()
    }
  }

}
