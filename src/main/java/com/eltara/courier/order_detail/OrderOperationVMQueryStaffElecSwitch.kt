/*
 * Reports to the optional success callback whether gotCourier's share data holds a non-empty
 * comList, optionally around a loading indicator.
 */
package com.eltara.courier.order_detail

import com.eltara.courier.brand.service.BrandShareRepo
import com.eltara.courier.pojo.courier.CourierListCache

private suspend fun queryStaffElecSwitch(
    vm: OrderOperationVM,
    isShowProgress: Boolean,
    gotCourier : String,
    success: ((Boolean) -> Unit)?
) {
    when(isShowProgress){
        true -> {
            vm.showLoading("正在加载中...")
        } else ->{}
    }
    // Any null along the chain yields false; the courier id is first mapped to its SSO user id.
    val hasComList = BrandShareRepo().getWorkerEleShareListBySSOUserId(
            CourierListCache.getSSOUserIdById(gotCourier))?.comList?.isNotEmpty() ?: false
    success?.invoke(hasComList)
    when(isShowProgress){
        true -> {
            vm.hideLoading()
        } else ->{}
    }
}
