/*
 * Serializable recommended print template with all fields optional; logo defaults to 0 and every
 * other field to null.
 */
package com.eltara.courier.print.data

import java.io.Serializable

data class PrintRecommendTemplate(
    val kuaidiCom: String? = null,
    val id: String? =null,
    val tempId: String? = null,
    val thirdType: String? = null,
    val elecType: String? = null,
    val customName: String? = null,
    val thirdTempId: String? = null,
    val platform: String? = null,
    val logo: Int? = 0,
) : Serializable
