/*
 * Serializable preview item for one order, holding the names, carrier code, cargo, payment code
 * and e-bill account used for display.
 */
package com.eltara.order.changebrand.model

import com.eltara.courier.brand.bean.EleBillAccountSimpleData
import java.io.Serializable

data class ChangeBrandPreviewData(
    val expid: Long? = null,
    val recName: String? = null,
    val sendName: String? = null,
    val kuaidiCom: String? = null,
    val serviceType: String? = null,
    val cargo: String? = null,
    val payment: String? = null,
    val eleBillAccount: EleBillAccountSimpleData? = null,
) : Serializable {

    /**
     * "CONSIGNEE" and "MONTHLY" each map to their own label, and any other payment value,
     * including null, falls back to the third label.
     */
    val orderPayWay: String
        get() = when (payment) {
            "CONSIGNEE" -> "到付"
            "MONTHLY" -> "月结"
            else -> "现付"
        }
}
