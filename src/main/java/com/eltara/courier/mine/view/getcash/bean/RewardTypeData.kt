/*
 * Serializable reward type: a display name plus an integer type code that defaults to -1.
 */
package com.eltara.courier.mine.view.getcash.bean

import java.io.Serializable

data class RewardTypeData(
    var zhName:String = "",
    var type:Int = -1,
) :Serializable
