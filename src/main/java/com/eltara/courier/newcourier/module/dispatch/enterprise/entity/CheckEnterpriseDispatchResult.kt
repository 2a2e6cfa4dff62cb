/*
 * Pairs a bound flag with an optional list of BandedEnterpriseData entries, all serializable.
 */
package com.eltara.courier.newcourier.module.dispatch.enterprise.entity

import java.io.Serializable

data class CheckEnterpriseDispatchResult(
    var banded: Boolean? = false,// 是否有绑定的企业
    var list: ArrayList<BandedEnterpriseData>? = null// {companyId: 呈现码id; companyName: 企业名}
) : Serializable
