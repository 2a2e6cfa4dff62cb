/*
 * Loads the package code rule for the selected enterprise and feeds it through the model in a
 * fixed order: publish it with SUCCESS, derive the hint, refresh the pickup code, then check the
 * tail type.
 */
package com.eltara.courier.newcourier.module.dispatch.enterprise

import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.newcourier.module.dispatch.enterprise.entity.PackageCodeRuleData

internal class GetPkgCodeRuleAction(val showProgress: Boolean, val model: EnterpriseDispatchViewModel) {
    suspend operator fun invoke() {
        if (showProgress) {
            model.showLoading("正在获取包裹编码规则....")
        }
        // A null currentEnterprise sends a null companyId to the service.
        val body: PackageCodeRuleData = EnterpriseService.getPkgCodeRule(model.currentEnterprise?.companyId)
        model.pkgCodeRule.value = Triple(model.currentEnterprise, body, Status.SUCCESS)
        model.dealPkgCodeRuleHint(body)
        model.updatePickupCode()
        model.checkPkgCodeTailType(body)
        if (showProgress) {
            model.hideLoading()
        }
    }
}
