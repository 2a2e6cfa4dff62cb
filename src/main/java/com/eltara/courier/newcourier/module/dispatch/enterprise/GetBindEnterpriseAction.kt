/*
 * Fetches the enterprises bound to the logged-in courier and replaces the model's bound list with
 * whatever the service returns. A loading message is shown around the call only when showProgress
 * is set.
 */
package com.eltara.courier.newcourier.module.dispatch.enterprise

import com.eltara.courier.pojo.login.LoginData

internal class GetBindEnterpriseAction(val showProgress: Boolean, val model: EnterpriseDispatchViewModel) {
    suspend operator fun invoke() {
        if (showProgress) {
            model.showLoading("正在查询绑定企业....")
        }
        model.bandedEnterpriseList.value = EnterpriseService.getBindEnterprise(LoginData.getInstance().loginData.userId)
        if (showProgress) {
            model.hideLoading()
        }
    }
}
