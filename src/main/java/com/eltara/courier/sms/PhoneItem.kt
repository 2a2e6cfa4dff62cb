/*
 * Holds a mutable code and phone pair, identified by a random UUID string unless one is given.
 */
package com.eltara.courier.sms

import java.util.UUID

data class PhoneItem(
    var code: String?,
    var phone: String?,
    val id: String = UUID.randomUUID().toString()
)
