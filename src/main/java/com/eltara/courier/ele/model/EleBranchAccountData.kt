package com.eltara.courier.ele.model

import java.io.Serializable

/**
 * @description: 营业网点
 */
data class EleBranchAccountData(
    var key: String? = "",
    var title: String? = "",
    var content: String? = "",
) : Serializable
