/*
 * Private suspend extension on OrderDetailViewModel that fetches the selectable company and
 * service-type list and stores it in companyAndServiceTypeList. It can also emit the list as a
 * choose event and, given a detail, set a default service type before the first price query.
 */
package com.eltara.courier.order.viewmodel

import android.text.TextUtils
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.order.model.mapper.OrderDetailMapper
import com.eltara.courier.order.model.service.OrderDetailService
import com.eltara.courier.order.model.vo.OrderDetailData
import kotlin.Pair

private suspend fun OrderDetailViewModel.loadCompanyAndServiceType(isShowProgress: Boolean,
                                                                   isChooseMode: Boolean,
                                                                   detail: OrderDetailData?) {
    if (isShowProgress) {
        showLoading("正在获取可选快递公司...")
    }
    // The endpoint depends on the order: station send, enterprise (which adds payaccount), or
    // ordinary. A missing expid or payaccount is sent as an empty string.
    val list = if (orderDescInfo?.value?.checkIsStationSend() == true) {
        //驿站派件发件
        OrderDetailService.getStationSendSupportBrand(orderDetail?.expid ?: "")
    } else if (orderDetail?.checkIsEnterprise() == true) {
        OrderDetailService.getCompanyAndServiceType(orderDetail?.expid ?: "", orderDetail?.payaccount
                ?: "")
    } else {
        OrderDetailService.getCompanyAndServiceType(orderDetail?.expid ?: "")
    }
    // 企业订单只保留与订单快递公司相同的选项
    companyAndServiceTypeList = if (orderDetail?.checkIsEnterprise() == true) {
        // For enterprise orders, only mapped entries whose comcode equals the order's comcode are
        // kept. TextUtils.equals treats two nulls as equal.
        ArrayList(OrderDetailMapper.mapToCompanyAndServiceTypeList(list).filter {
            TextUtils.equals(it.comcode, orderDetail?.comcode)
        })
    } else {
        OrderDetailMapper.mapToCompanyAndServiceTypeList(list)
    }
    if (isChooseMode) {
        companyAndServiceTypeChooseEvent.value = Event(Pair(isChooseMode, companyAndServiceTypeList!!))
    }
    detail?.let {
        // A null stored list becomes an empty list here. The chosen service type is written into
        // the detail before firstQueryCurrentPrice runs.
        it.servicetype = dealServiceTypeDefault(companyAndServiceTypeList
                ?: arrayListOf())
        //请求默认快递公司和公司信息以后，请求当前价格
        firstQueryCurrentPrice()
    }
    if (isShowProgress) {
        hideLoading()
    }
}
