package com.eltara.data.entity.fence

/**
 * 多边形等围栏所在地址对象
 *
 *@property province  省
 *@property city      市
 *@property county    区
 *@property lat       纬度
 *@property lon       经度
 */
data class Address(
    val province: String,
    val city: String,
    val county: String,
    val lat: Double = 0.0,
    val lon: Double = 0.0
) {
    /**
     * 地址是否未设置
     */
    fun isNotSetting(): Boolean {
        // Unset when any of province, city or county is empty; lat/lon are ignored.
        return province.isEmpty() || city.isEmpty() || county.isEmpty()
    }
}
