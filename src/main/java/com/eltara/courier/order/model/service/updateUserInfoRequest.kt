/*
 * Submits edited contact details for one order party, chosen by userType, and returns the
 * unwrapped response data, throwing through getDataOrThrow.
 */
package com.eltara.courier.order.model.service

import com.eltara.courier.brand.bean.EleBillAccountSimpleData

internal suspend fun updateUserInfoRequest(
    userType: String,
    expid: String,
    name: String,
    mobile: String,
    tel: String,
    company: String,
    province: String,
    city: String,
    district: String,
    addr: String,
    eleBill: EleBillAccountSimpleData?
): Any? {
    // Arguments are positional, so their order must match updateUserInfo's parameters; a missing
    // eleBill sends an empty id.
    return OrderDetailService.API_C.updateUserInfo(
        "contactsmod",
        userType,
        expid,
        name,
        mobile,
        tel,
        company,
        province,
        city,
        district,
        addr,
        eleBill?.id ?: ""
    ).getDataOrThrow()
}
