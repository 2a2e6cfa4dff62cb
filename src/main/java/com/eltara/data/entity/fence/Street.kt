/*
 * Pairs a street's id and name with its fence points, and compares and hashes by streetId alone,
 * so the name and fence data are ignored.
 */
package com.eltara.data.entity.fence

/**
 * 街道跟围栏点对象
 *
 * @property streetId 街道Id
 * @property fenceData 街道的围栏点数据
 */
data class Street(
    val streetId:Long,
    val streetName:String,
    val fenceData:MutableList<FencePoint>?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Street) return false

        return streetId == other.streetId
    }

    override fun hashCode(): Int {
        return streetId.hashCode()
    }
}
