/*
 * Serializable record of one reward entry's display text, time and status.
 */
package com.eltara.martin.mine.view.getcash.bean

import java.io.Serializable

data class RewardRecordData(
    var title: String = "",//标题
    var subTitle: String = "",//副标题
    var time: String = "",//时间
    var statusText: String = "",//状态文字
    var statusColor: String = "",
) :Serializable
