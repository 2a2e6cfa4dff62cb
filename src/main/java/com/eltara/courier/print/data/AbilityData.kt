package com.eltara.courier.print.data

import java.io.Serializable

/**
 * 打印机能力
 *
 * @property icon 图标
 * @property abilityId id
 * @property abilityName 标题
 * @property abilityTip 描述
 */
data class AbilityData(
    var icon: Int = 0,
    var abilityId: String = "",
    var abilityName: String = "",
    var abilityTip: String = "",
) : Serializable
