/*
 * A plain holder: mobile starts empty, status 0 and img null, and a status of 0 matches none of
 * the listed states.
 */
package com.eltara.courier.newcourier.module.friends.entity

import java.io.Serializable

/**
 * What the server knows of one phone-book number: status 1 can be invited, 2 can be added,
 * 3 already a friend; img is the courier's avatar.
 */
class MobileBookStatus : Serializable {
    var mobile: String = ""
    var status: Int = 0
    var img: String? = null
}
