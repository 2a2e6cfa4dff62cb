/*
 * Carries a free-print tip and flag; only enable 1 allows printing.
 */
package com.eltara.courier.print.data

import java.io.Serializable

data class CheckCNFreePrintData(var enable: Int = 0, var tip: String = "") : Serializable {

    fun enablePrint() = enable == 1

}
