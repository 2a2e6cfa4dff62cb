/*
 * Pairs one bill source with at most one account, and getAccountType maps the platform string to a
 * numeric type code.
 */
package com.eltara.courier.ele.model

import java.io.Serializable

data class EleBillWrapper constructor(
    var id: Long? = 0,
    var title: String? = "",
    var platform: String? = null,
    var expireTime: Long? = 0,
    var expired: Int? = 0,
    var elecAccount: EleBillAccountData? = null,
) : Serializable {
    fun getAccountType(): Int {
        // Matching is exact and case-sensitive, so a null or differently cased platform gives -1;
        // "pinduoduo" gives 4 while "pinduoduoWx" gives 5.
        return when (platform) {
            "taobao" -> 1
            "cainiao" -> 0
            "jdalpha" -> 3
            "pinduoduo" -> 4
            "pinduoduoWx" -> 5
            "douyin" -> 7
            "kuaishou" -> 8
            else -> -1
        }
    }
}
