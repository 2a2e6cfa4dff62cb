/*
 * Asks the service whether the logged-in courier has enterprise dispatch, caches the response on
 * the view model, and then publishes it as a one-shot banded flag and a bound enterprise list. A
 * loading message wraps the call only when showProgress is set.
 */
package com.eltara.courier.newcourier.module.dispatch.enterprise

import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.pojo.login.LoginData

class CheckHasEnterpriseAction(private val showProgress: Boolean, private val model: EnterpriseDispatchViewModel) {

    suspend operator fun invoke() {
        if (showProgress) {
            model.showLoading("正在查询企业派件....")
        }
        val userId = LoginData.getInstance().loginData.userId
        model.enterpriseParamsCache = EnterpriseService.checkEnterpriseDispatch(courierUserId = userId)
        // A null response still posts a false flag and an empty list.
        model.eventShowEnterprise.value = Event(model.enterpriseParamsCache?.banded ?: false)
        model.bandedEnterpriseList.value = model.enterpriseParamsCache?.list ?: emptyList()
        if (showProgress) {
            model.hideLoading()
        }
    }
}
