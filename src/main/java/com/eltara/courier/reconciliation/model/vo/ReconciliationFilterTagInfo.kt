package com.eltara.courier.reconciliation.model.vo

import java.io.Serializable

/**
 * All fields have defaults, so it can be built empty; selection is 1 or 0.
 */
data class ReconciliationFilterTagInfo constructor(
    var tagName: String? = "", //标签名称
    var tagId: String? = "", //标签id
    var tagIsSelected: Int = 0, //标签是否被选中 1选中 0未选中
) : Serializable
