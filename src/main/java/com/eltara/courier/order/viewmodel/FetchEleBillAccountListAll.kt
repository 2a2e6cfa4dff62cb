/*
 * Same flow as fetchEleBillAccountList but calls queryEleBillAccountListAll; loading shows only
 * when isShowProgress is true, and a null success skips the query because the safe call never
 * evaluates its argument.
 */
package com.eltara.courier.order.viewmodel

import com.eltara.courier.brand.bean.EleBillAccountSimpleData
import com.eltara.courier.brand.service.BrandService

suspend fun OrderDetailViewModel.fetchEleBillAccountListAll(
    isShowProgress: Boolean,
    success: ((List<EleBillAccountSimpleData>) -> Unit)?
) {
    if (isShowProgress) {
        showLoading("正在加载中...")
    }

    success?.invoke(BrandService.queryEleBillAccountListAll(orderDetail?.comcode.orEmpty(), orderDetail?.expid.orEmpty()))

    if (isShowProgress) {
        hideLoading()
    }
}
