package com.eltara.martin.mine.view.getcash.bean

import java.io.Serializable

/**
 * 奖励类型
 */
data class RewardTypeData(
    var zhName: String = "",
    var type: Int = -1
) : Serializable
