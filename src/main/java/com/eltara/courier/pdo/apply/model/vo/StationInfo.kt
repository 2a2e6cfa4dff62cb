/*
 * Serializable station record sent to and read from the station endpoints, with helpers that join
 * its address parts into one string.
 */
package com.eltara.courier.pdo.apply.model.vo

import android.text.TextUtils

import java.io.Serializable
import java.util.ArrayList

data class StationInfo(
    var id:String? = null,
    var name: String?,//网点名称
    var phone: String?,//网点电话
    var province: String?,//省份
    var city: String?,//城市
    var county: String?,//区县
    var street: String = "",//街道
    var address: String?,//详细地址门牌号
    var flon: Double? = .0,//经度
    var flat: Double? = .0,//纬度
    var serviceTime: String?,//服务时间
    var arrivePriceList: ArrayList<StationPriceInfo>? = null,//支持的快递类型
    var arriveExpressCompanyList: ArrayList<StationBrandInfo>? = null,//支持的品牌类型
    var subArea: String? = null,//识别出的街道下级区域
) : Serializable {

    //获取无详细地址的前缀地址
    fun getPrefixAddress(): String {
        // Null parts become empty and the parts are joined with no separator, e.g. province A,
        // null city, county C and street D give ACD.
        return "${province ?: ""}${city ?: ""}${county ?: ""}${street}"
    }

    //获取全地址
    fun getFullAddress(): String {
        // Equals getPrefixAddress() followed by address, or by nothing when address is null.
        return "${province ?: ""}${city ?: ""}${county ?: ""}${street}${address ?: ""}"
    }

    fun getStreetText(): String {
        return if (TextUtils.isEmpty(street)) "" else street
    }
}
