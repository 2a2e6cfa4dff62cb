/*
 * Pairs an enterprise id and name with a person's name and mobile, all nullable.
 */
package com.eltara.courier.newcourier.module.dispatch.enterprise.entity

import java.io.Serializable

data class CheckUserBandedData(
    var companyId: String? = null,
    var companyName: String? = null,
    var name: String? = null,
    var mobile: String? = null
) : Serializable
