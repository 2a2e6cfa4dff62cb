/*
 * Only number is non-null. status and avatar start as 0 and null until the server's answer fills
 * them.
 */
package com.eltara.courier.newcourier.module.friends.contact

import java.io.Serializable

/**
 * A phone-book contact: name, number and the index letter of its name; status and avatar come
 * from the server (see MobileBookStatus).
 */
class UserContact(
    var name: String?,
    var number: String,
    var letter: String?
) : Serializable {
    var status: Int = 0
    var avatar: String? = null
}
