/*
 * Looks up the services supported for the brand's company code and stores the kidsnum flag as
 * brandSupportMultiPkg. A null brand sends an empty code.
 */
package com.eltara.courier.receive.order

import com.eltara.courier.market.MarketCompanyEntity
import com.eltara.courier.receive.order.model.service.OrderService

/**
 * 查询快递公司支持的服务，更新是否支持多包裹
 */
internal suspend fun BatchPlaceOrderViewModel.runCheckBrandService(
    data: MarketCompanyEntity?
) {
    brandSupportMultiPkg =
        OrderService.getCompanySupportData(data?.com ?: "").optBoolean("kidsnum")
}
