/*
 * Suspending view-model extension that fetches the selectable companies and service types,
 * choosing one of three service calls by order kind. It maps the result into
 * companyAndServiceTypeList and, in choose mode, posts it as an event. When a detail is given, it
 * sets that detail's default service type from the list and queries the current price.
 */
package com.eltara.courier.order_detail

import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.order.model.mapper.OrderDetailMapper
import com.eltara.courier.order.model.service.OrderDetailService
import com.eltara.courier.order.model.vo.OrderDetailData

//获取支持的快递公司
suspend fun OrderOperationVM.loadCompanyAndServiceType(isShowProgress: Boolean, isChooseMode: Boolean, detail: OrderDetailData?) {
    if (isShowProgress) {
        showLoading("正在获取可选快递公司...")
    }
    // A missing order description or order detail counts as not station-send.
    val isStationSend = orderDescInfo?.value?.checkIsStationSend() ?: false
    // Station-send orders use the station-send brand query; enterprise orders also send
    // payaccount; any missing expid or account becomes an empty string.
    val list = if (isStationSend) {
        val kdCode = orderDetail?.expid ?: "" //代寄服务用expid
        OrderDetailService.getStationSendSupportBrand(kdCode)
    } else {
        if (orderDetail?.checkIsEnterprise() == true) {
            val kdCode = orderDetail?.expid ?: ""
            val account = orderDetail?.payaccount ?: ""
            OrderDetailService.getCompanyAndServiceType(kdCode, account)
        } else {
            val kdCode = orderDetail?.expid ?: ""
            OrderDetailService.getCompanyAndServiceType(kdCode)
        }
    }
    companyAndServiceTypeList = OrderDetailMapper.mapToCompanyAndServiceTypeList(list)
    if (isChooseMode) {
        companyAndServiceTypeChooseEvent.value = Event(Pair(isChooseMode, companyAndServiceTypeList!!))
    }
    detail?.run {
        // An empty list is passed when the property is null.
        servicetype = dealServiceTypeDefault(companyAndServiceTypeList ?: arrayListOf())
        firstQueryCurrentPrice()
    }
    if (isShowProgress) {
        hideLoading()
    }
}
