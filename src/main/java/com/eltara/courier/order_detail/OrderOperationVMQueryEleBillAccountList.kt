/*
 * Fetches the EleBill account list for the order's comcode and expid and passes it, possibly null,
 * to the optional success callback.
 */
package com.eltara.courier.order_detail

import com.eltara.courier.brand.bean.EleBillAccountSimpleData
import com.eltara.courier.brand.service.BrandService

private suspend fun queryEleBillAccountList(
    vm: OrderOperationVM,
    isShowProgress: Boolean,
    success: ((List<EleBillAccountSimpleData>?) -> Unit)?
) {
    when(isShowProgress){
        true -> {
            vm.showLoading("正在加载中...")
        }
        else ->{}
    }
    success?.invoke(BrandService.queryEleBillAccountList(vm.orderDetail?.comcode,vm.orderDetail?.expid))
    when(isShowProgress){
        true -> {
            // Not reached if the query or the callback throws.
            vm.hideLoading()
        }
        else ->{}
    }
}
