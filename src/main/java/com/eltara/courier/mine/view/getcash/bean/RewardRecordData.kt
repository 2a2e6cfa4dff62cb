/*
 * Serializable bean holding one reward record's display strings, status colour included, all empty
 * by default.
 */
package com.eltara.courier.mine.view.getcash.bean

import java.io.Serializable

data class RewardRecordData(
    var title:String = "",
    var subTitle:String = "",
    var time:String = "",
    var statusText:String = "",
    var statusColor:String = "",
) :Serializable
