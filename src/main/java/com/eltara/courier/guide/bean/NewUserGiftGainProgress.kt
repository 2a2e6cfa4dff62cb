/*
 * Carries new-user gift progress, a banner address and reward text as one serializable value.
 */
package com.eltara.courier.guide.bean

import java.io.Serializable
import java.util.ArrayList

/**
 * content defaults to null, unlike the text fields, which default to empty strings.
 */
data class NewUserGiftGainProgress(
    var schedule: Int = 0, // 任务进度
    var finish: Int = 0, // 是否领取全部礼包
    var bannerUrl: String? = "", // banner地址
    var rewardTotalPrice: String? = "",
    var content: ArrayList<String>? = null
) : Serializable
