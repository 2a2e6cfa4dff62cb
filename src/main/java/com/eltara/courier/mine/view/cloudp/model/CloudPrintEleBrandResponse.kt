/*
 * Serializable holder for a naming rule and shared brand list, which defaults empty.
 */
package com.eltara.courier.mine.view.cloudp.model

import com.eltara.courier.market.customer.model.CustomerBrandData
import java.io.Serializable

data class CloudPrintEleBrandResponse(
    val namingRule:String?,
    val shareComs: ArrayList<CustomerBrandData>? = arrayListOf()
):Serializable
