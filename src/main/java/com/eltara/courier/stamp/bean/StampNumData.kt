/*
 * Serializable record of one stamp number whose fields are mostly nullable, so an absent value can
 * stay null, with the status codes kept as constants in the companion object.
 */
package com.eltara.courier.stamp.bean

import java.io.Serializable

data class StampNumData(var id: String? = "",
                        var userId: String? = "",
                        var status: Int? = null,//打单状态：0:未使用 1:已使用 2:已取消
                        var expId: Long? = null,
                        var created: String? = "",
                        var comment: String? = "",
                        var mktId: Long? = null,
                        var courierId: Long? = null)
    : Serializable {
    /**
     * These constants match the status field's codes; a null status matches none of them.
     */
    companion object {
        const val STAMP_STATUS_NOT_USED = 0
        const val STAMP_STATUS_USED = 1
        const val STAMP_STATUS_CANCEL = 2
    }
}
