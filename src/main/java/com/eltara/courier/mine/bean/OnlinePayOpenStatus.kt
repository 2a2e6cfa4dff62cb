/*
 * Serializable holder pairing a required open flag with an optional nickname.
 */
package com.eltara.courier.mine.bean

import java.io.Serializable

data class OnlinePayOpenStatus (
    val openStatus: Boolean,
    val nickName:String? = ""
) : Serializable
