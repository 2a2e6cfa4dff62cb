/*
 * Serializable VIP category grouping shop items, an optional style and ability entries, with two
 * properties mapped to differently spelled JSON keys.
 */
package com.eltara.mine.vip.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VipCategoryData(
    // VIP权益分类名称
    var vipShopName: String? = null,
    /* VIP权益分类特殊说明(可选值，有的话要显示) */
    var tipTag: String? = null,
    var vipType: Int = 0,
    var vipShopList: List<VipShopData>? = null,
    //VIP权益分类特殊样式(可选值)
    var vipStyle: VipStyleData? = null,
    @SerializedName("vipAblity")
    var vipAbility: List<VipAbilityData>? = null,// VIP权益具体内容
    /**
     * 需要切换无底色带值的UI的key列表。
     */
    @SerializedName("vipAblityKey")
    var vipAbilityKey: List<String>? = null    //需要切换UI
) : Serializable
