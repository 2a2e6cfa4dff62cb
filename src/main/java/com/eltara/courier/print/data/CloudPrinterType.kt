/*
 * Describes a selectable cloud printer type: an icon resource, a display name, and an id compared
 * with the constants below.
 */
package com.eltara.courier.print.data

import java.io.Serializable

data class CloudPrinterType(
    var iconRes: Int = 0,
    var typeName: String = "",
    var typeId: String = "") : Serializable {

    companion object{
        const val TYPE_KD = "KUAIDI100"
        const val TYPE_CN = "TAOBAO"
        const val TYPE_PDD = "PINDUODUO"
    }
}
