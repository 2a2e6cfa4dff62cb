package com.eltara.courier.reconciliation.model.vo

import java.io.Serializable

/**
 * All fields have defaults, so a no-argument constructor exists. id stays 0 until the server
 * supplies one.
 */
data class CostSettlementPriceInfo(
    var id: Long = 0L,                          //当以某种方式定价发生编辑时，需要将此priceId提供给后台
    var kuaidiCom: String? = "",                //快递公司
    var priceMode: Int = 0,                  //定价类型 0：默认 1：首重  2：分段   3：区间
    var minPriceDesc: String? = "",             //300g 5元
    var priceTag: String? = "",
) : Serializable
