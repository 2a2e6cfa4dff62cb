/*
 * Holds one shared-record entry as nullable strings plus a nested OperateDescription, all
 * Serializable so the whole record serializes together.
 */
package com.eltara.courier.market.customer.model.bean

import java.io.Serializable

data class CustomerSharedRecordData(
    val product: String?,
    val type: String?,
    val createTime: String?,
    val operatorId: String?,
    val foreignId: String?,
    val operateDescription: OperateDescription?,
) : Serializable
