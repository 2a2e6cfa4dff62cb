/*
 * Serializable brand record holding a code and pattern, all nullable.
 */
package com.eltara.courier.print.data

import java.io.Serializable

data class PrinterBrandRegular(
    val brand: String? = null,
    val code: String? = null,
    val pattern: String? = null,
): Serializable
