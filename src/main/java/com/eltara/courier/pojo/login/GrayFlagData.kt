/*
 * Two nullable gray-rollout flags that default to false, each read through a check that treats a
 * null flag as false.
 */
package com.eltara.courier.pojo.login

import java.io.Serializable

/**
 * 灰度 Flag
 */
data class GrayFlagData(
    /**
     * 是否是电子面单灰度
     */
    var elec: Boolean? = false,

    /**
     * 是否有寄件人明细权限
     */

    var detail: Boolean? = false
) : Serializable {

    /**
     * 是否是电子面单
     */
    fun checkElecGrayFlag() = elec ?: false

    /**
     * 是否是寄件人明细
     */
    fun checkDetailGrayFlag() = detail ?: false

    companion object {
        private const val serialVersionUID = -6906080998571646057L
    }
}
