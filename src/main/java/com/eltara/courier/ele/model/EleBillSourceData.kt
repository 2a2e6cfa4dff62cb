/*
 * Holds one bill source with its list of accounts and flattens it into EleBillWrapper values,
 * either without an account or paired with a single chosen account.
 */
package com.eltara.courier.ele.model

import java.io.Serializable
import java.util.ArrayList

/**
 * 普通账户
 */
data class EleBillSourceData(
    var id: Long? = 0,
    var title: String? = "",
    var platform: String? = null,
    var expireTime: Long? = 0,
    var expired: Int? = 0,
    var elecAccounts: ArrayList<EleBillAccountData>? = null,
) : Serializable {

    fun wrapperToEleBillWrapper(): EleBillWrapper {
        return EleBillWrapper(id, title, platform, expireTime, expired, null)
    }

    /**
     * Because account defaults to null, calling this with no argument gives the same result as
     * wrapperToEleBillWrapper.
     */
    fun wrapperToEleBillWrapperWithAccount(account: EleBillAccountData? = null): EleBillWrapper {
        return EleBillWrapper(id, title, platform, expireTime, expired, account)
    }
}
