/*
 * Mutable serializable account record whose methods derive flags and display text from its fields:
 * isShareEle needs shareId above zero, isNetPointEle matches platform "net", and getRestShowText
 * renders rest.
 */
package com.eltara.courier.ele.model

import android.text.SpannableStringBuilder
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.util.SpannableUtil
import java.io.Serializable

/**
 * All twelve constructor parameters have defaults, so a no-argument instance is possible.
 */
data class EleBillAccountData(
        var id: String? = "",
        var kuaidiCom: String? = "",
        var accountNum: String? = "",
        var elecDetail: String? = "",
        var def: Int? = 0,
        var shareId: Long? = 0,
        //平台
        var platform: String? = null,
        //平台(中文)
        var platformZh: String? = null,
        //共享电子面单次数
        var shareCount: Long? = 0,
        //电子面单剩余可用单量
        var rest: Long? = 0,
        var param: Map<String, String>? = null,
        var cont: Map<String, String>? = null
) : Serializable {
    //是否是共享电子面单
    fun isShareEle() = shareId != null && shareId!! > 0

    //是否是网点电子面单
    fun isNetPointEle() = platform == "net"

    /**
     * Example: rest = -1 yields grey "无限制" (unlimited); rest = 37 yields "37".
     */
    fun getRestShowText(): CharSequence = if (rest == -1L) {
        SpannableStringBuilder()
                .append(SpannableUtil.color(color(R.color.grey_7f8c98), "无限制"))
    } else if (rest == -2L || rest == null) {
        // Null shares this branch with -2, so an unset count shows grey "暂未查询到" rather than
        // "null".
        SpannableStringBuilder()
                .append(SpannableUtil.color(color(R.color.grey_7f8c98), "暂未查询到"))
    } else {
        rest.toString()
    }
}
