package com.eltara.mine.vip.model

import java.io.Serializable

/**
 * 运单字体设置
 */
data class VipStyleData(
    var fontSize: String? = null,
) : Serializable
