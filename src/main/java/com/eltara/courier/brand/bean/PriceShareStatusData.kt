/*
 * Holds a share status record; shareType has no default and must always be passed in.
 */
package com.eltara.courier.brand.bean

import java.io.Serializable

data class PriceShareStatusData(
        var shareType: Int,
        var shareCount: Int = 0,
        var kuaidiCom: String = "",
        var shareName: String = ""
) : Serializable
