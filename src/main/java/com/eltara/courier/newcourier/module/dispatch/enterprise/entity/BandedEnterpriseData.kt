/*
 * Holds one enterprise's id and name, both nullable and serializable.
 */
package com.eltara.courier.newcourier.module.dispatch.enterprise.entity

import java.io.Serializable

data class BandedEnterpriseData(
    var companyId: String? = null, var companyName: String? = null
) : Serializable
