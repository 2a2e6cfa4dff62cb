/*
 * Updates the current order's sender or receiver details. The server call goes first, then the
 * local orderDetail, caches and price are refreshed. Any userType other than SENDER is treated as
 * the receiver. When the receiver's region changes, an existing kuaidinum is cleared with a tip
 * event, and orders passing checkIsGotWaitOrder are checked for reachability. If the server call
 * throws, no local state has changed yet.
 */
package com.eltara.courier.order.viewmodel

import android.text.TextUtils
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.ext.checkValueEffective
import com.eltara.courier.base.ext.toast
import com.eltara.courier.db.sqlite.AddressBook
import com.eltara.courier.order.model.mapper.OrderPlaintextMapper
import com.eltara.courier.order.model.service.OrderDetailService

suspend fun OrderDetailViewModel.uploadUserInfo(userType: String, addressBook: AddressBook, company: String?) {
    if (TextUtils.equals(userType, "SENDER")) {
        showLoading("正在更新寄件人信息...")
    } else {
        showLoading("正在更新收件人信息...")
    }
    // xzqName holds comma-separated region parts, and missing parts become empty; for example
    // "A,B" sends "A", "B", "".
    val addressPart = addressBook.xzqName.split(",")
    val expId = orderDetail?.expid ?: ""
    OrderDetailService.updateUserInfo(userType, expId, addressBook.name, addressBook.phone,
        addressBook.fixedPhone, company ?: "", addressPart.getOrNull(0)
            ?: "", addressPart.getOrNull(1)
            ?: "", addressPart.getOrNull(2)
            ?: "", addressBook.address, orderDetail?.elecInfo)
    // 收件人的省市区是否有变化，寄件人固定为false
    val isRecPCDChanged = if (TextUtils.equals(userType, "SENDER")) false else checkRecPCDHasChanged(orderDetail?.recaddr, addressBook.xzqName)

    // This runs after isRecPCDChanged was computed, so that check compares against the recaddr
    // held before this edit.
    orderDetail?.updateUserInfo(userType, addressBook.name, addressBook.phone,
        addressBook.fixedPhone, addressBook.address, company ?: "", addressBook.xzqName)
    if (isRecPCDChanged && orderDetail?.kuaidinum.checkValueEffective()) {
        orderDetail?.kuaidinum = ""
        showRecInfoChangeTipEvent.value = Event(Unit)
    }
    if (isRecPCDChanged && orderDetail?.checkIsGotWaitOrder() == true) {
        checkOrderReachable()
    }
    orderDetailUpdate.value = orderDetail
    val currentExpId = orderDetail?.expid ?: ""
    if (TextUtils.equals(userType, "SENDER")) {
        OrderPlaintextMapper.updateSenderCache(currentExpId, addressBook)
    } else {
        OrderPlaintextMapper.updateReceiverCache(currentExpId, addressBook)
    }
    queryCurrentPrice(true)
    setShouldRefreshDataFlag()
    if (TextUtils.equals(userType, "SENDER")) {
        toast("修改寄件人信息成功")
    } else {
        toast("修改收件人信息成功")
    }
    hideLoading()
}
