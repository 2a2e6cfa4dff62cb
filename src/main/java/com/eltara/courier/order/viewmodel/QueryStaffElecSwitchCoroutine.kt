/*
 * Looks up the courier's SSO user id, fetches that worker's shared electronic waybill list, and
 * reports through the callback whether it holds any company, optionally inside a loading dialog.
 */
package com.eltara.courier.order.viewmodel

import com.eltara.courier.brand.bean.WorkerEleBillShareData
import com.eltara.courier.brand.service.BrandShareRepo
import com.eltara.courier.pojo.courier.CourierListCache

/**
 * 查询快递员的电子面单共享开关，有共享的快递公司时回调 true
 */
internal suspend fun OrderDetailViewModel.queryStaffElecSwitchCoroutine(
    isShowProgress: Boolean,
    gotCourier: String,
    success: ((Boolean) -> Unit)? = null
) {
    if (isShowProgress) {
        showLoading("正在加载中...")
    }
    val result: WorkerEleBillShareData? = BrandShareRepo().getWorkerEleShareListBySSOUserId(CourierListCache.getSSOUserIdById(gotCourier))
    // A null result or a null company list reports false.
    success?.invoke(result?.comList?.isNotEmpty() ?: false)
    if (isShowProgress) {
        hideLoading()
    }
}
