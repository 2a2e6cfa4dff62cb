package com.eltara.courier.newcourier.module.dispatch.enterprise

import com.eltara.courier.base.arch.BaseViewModel

class EnterpriseDispatchViewModel : BaseViewModel() {
    var seqCode: String? = null

    suspend fun tryToFetchSeqCodeAndUpdate(showProgress: Boolean = true) {
        if (showProgress) showLoading("正在同步顺序累加值....")

        // The sequence value is fetched first, so updatePickupCode and the pre-order check run
        // only after seqCode is set, even if the fetch returns null.
        seqCode = EnterpriseService.getAutoIncr(currentEnterprise?.companyId)

        updatePickupCode()

        //信息如果完整，那么就可以预下单
        if (isInfoComplete()) {
            inputPkgPrepare()
        }
        if (showProgress) hideLoading()
    }
}
