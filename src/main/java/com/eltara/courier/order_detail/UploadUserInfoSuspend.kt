/*
 * Saves an edited sender or recipient on the current order. It sends the address-book entry to
 * OrderDetailService, then copies it into the in-memory orderDetail, publishes the result and
 * queries the price again. Only the type "SENDER" gets the sender wording. Any other value,
 * including null, is handled as the recipient. When the recipient's region changes, a filled
 * kuaidinum is cleared and a tip event fires.
 */
package com.eltara.courier.order_detail

import android.text.TextUtils
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.ext.checkValueEffective
import com.eltara.courier.base.ext.toast
import com.eltara.courier.db.sqlite.AddressBook
import com.eltara.courier.order.model.service.OrderDetailService

private suspend fun OrderOperationVM.uploadUserInfoSuspend(type: String?, book: AddressBook, company: String?) {
    showLoading(
        if (TextUtils.equals(type, "SENDER")) {
            "正在更新寄件人信息..."
        } else {
            "正在更新收件人信息..."
        }
    )
    // xzqName is split on commas into province, city and town in that order; for "A,B"
    // getOrNull(2) is null, so cpTown becomes "".
    val pcd = book.xzqName.split(",")
    val expid = orderDetail?.expid ?: ""
    val bookName = book.name
    val phone = book.phone
    val fixedPhone = book.fixedPhone
    val cpName = company ?: ""
    val cpProvince = pcd.getOrNull(0) ?: ""
    val cpCity = pcd.getOrNull(1) ?: ""
    val cpTown = pcd.getOrNull(2) ?: ""
    val cpAddress = book.address
    val orderElecInfo = orderDetail?.elecInfo

    // The server call runs before any local change, so if it throws, orderDetail keeps its old
    // values.
    OrderDetailService.updateUserInfo(
        type,
        expid,
        bookName,
        phone,
        fixedPhone,
        cpName,
        cpProvince,
        cpCity,
        cpTown,
        cpAddress,
        orderElecInfo
    )
    //发件人信息发生改变暂无处理策略
    var recInfoHasChanged = false
    if (!TextUtils.equals(type, "SENDER")) {
        // This must run before orderDetail.updateUserInfo below, which overwrites the stored
        // recipient address with the new xzqName.
        recInfoHasChanged = checkRecPCDHasChanged(orderDetail?.recaddr, book.xzqName)
    }
    orderDetail?.updateUserInfo(type, bookName, phone, fixedPhone, cpAddress, cpName, book.xzqName)
    if (recInfoHasChanged && checkValueEffective(orderDetail?.kuaidinum)) {
        orderDetail?.kuaidinum = ""
        showRecInfoChangeTipEvent.value = Event(Unit)
    }
    if (recInfoHasChanged && orderDetail?.checkIsGotWaitOrder() == true) {
        checkOrderReachable()
    }
    // The view model is notified only after every local field above is set.
    orderDetailUpdate.value = orderDetail
    queryCurrentPrice(true)
    setShouldRefreshDataFlag()
    if (TextUtils.equals(type, "SENDER")) {
        toast("修改寄件人信息成功")
    } else {
        toast("修改收件人信息成功")
    }
    hideLoading()
}
