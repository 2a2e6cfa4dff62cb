/*
 * Describes a serializable code-matching rule split into head, mid and tail segments, each with a
 * flag and an optional list of fixed values; three checks report whether a segment needs a
 * selection.
 */
package com.eltara.courier.newcourier.module.dispatch.enterprise.entity

import java.io.Serializable
import java.util.ArrayList

data class PackageCodeRuleData(

    /**
     * 是否开启设备配码功能
     */
    val isOpen: Boolean? = false,

    /**
     * 头部码位
     */
    val head: Int? = 0,

    /**
     * 中部码位
     */
    val mid: Int? = 0,

    /**
     * 尾部码位
     */
    val tail: Int? = 0,
    /**
     * 中部码位内容为固定值还是包号码
     */
    val midType: String? = "",

    /**
     * 尾部码位内容为固定值还是包号码
     */
    val tailType: String? = "",

    /**
     * 头部码位固定值列表
     */
    val headList: ArrayList<String>? = null,
    /**
     * 中部码位固定值列表
     */
    val midList: ArrayList<String>? = null,
    /**
     * 尾部码位固定值列表
     */
    val tailList: ArrayList<String>? = null,
) : Serializable {
    /**
     * 头部码位是否需要选择 ，当前有头部配置返回true，否则返回false
     */
    fun isHeadNeedSelect(): Boolean {
        return head?.let {
            // A null head yields false; only 1 with a non-empty headList yields true.
            it == 1 && headList != null && headList.size > 0
        } ?: false
    }

    /**
     * 中部码位是否需要选择 ，当前有中部配置返回true，否则返回false
     */
    fun isMidNeedSelect(): Boolean {
        return mid?.let {
            // Unlike head and tail, mid also requires midType to equal "num".
            it == 1 && midType == "num" && midList != null && midList.size != 0
        } ?: false
    }

    /**
     * 尾部码位是否需要选择 ，当前有配置返回true，否则返回false
     */
    fun isTailNeedSelect(): Boolean {
        return tail?.let {
            // tail=1 with an empty or null tailList still gives false.
            it == 1 && tailList != null && tailList.size != 0
        } ?: false
    }
}
