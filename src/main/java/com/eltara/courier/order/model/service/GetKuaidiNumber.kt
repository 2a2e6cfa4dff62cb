/*
 * Picks one of two endpoints by the login gray flag and wraps either raw response in JsonResult.
 */
package com.eltara.courier.order.model.service

import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.brand.bean.EleBillAccountSimpleData
import com.eltara.courier.pojo.login.LoginData

suspend fun getKuaidiNumber(
    expId: String,
    comCode: String,
    serviceType: String,
    eleBillAccount: EleBillAccountSimpleData?
) = if (!LoginData.getMktGrayFlag().checkElecGrayFlag()) {
    JsonResult(
        OrderDetailService.API_C
            .getKuaidiNumber(id = expId, kuaidicom = comCode, servicetype = serviceType)
    )
} else {
    // Taken when checkElecGrayFlag is true; adds the account's id and shareId, which are both null
    // when eleBillAccount is null.
    JsonResult(
        OrderDetailService.API_C.getKuaidiNumberV2(
            id = expId,
            kuaidicom = comCode,
            servicetype = serviceType,
            elecAccountId = eleBillAccount?.id,
            shareId = eleBillAccount?.shareId
        )
    )
}
