/*
 * Plain class, so no value equality; all three fields nullable.
 */
package com.eltara.courier.mine.bean

class BindingInfo(
    val partnerId: String?,
    val partnerName: String?,
    val net: String?
)
