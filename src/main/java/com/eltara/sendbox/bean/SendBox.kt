/*
 * Holds a send box's address fields and device state, read from JSON through the Gson field names,
 * and turns the nested senderInfo.stateInfo readings into display text or defaults. The device
 * getters walk that chain with safe calls, so a missing senderInfo or reading yields "未知", 0, an
 * empty string or null instead of throwing.
 */
package com.eltara.sendbox.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SendBox(
    @SerializedName("code") val siid: String,  //寄件箱唯一编码，对应接口字段code
    @SerializedName("sendBoxName") var name: String? = null,//寄件箱名称
    var province: String? = null,
    var city: String? = null,
    var county: String? = null,//县区
    var detailedAddress: String? = null, //详细地址
    var specificAddress: String? = null, //具体地址
    var status: Int = 0,
    var senderInfo: SenderInfo? = null  //寄件箱设备状态信息
) : Serializable {
    fun getAddress(): String {
        return (detailedAddress ?: "") + (specificAddress ?: "")
    }

    //打印状态判断
    fun getPrintStatDesc(): String {
        var statDesc = "未知"
        // Codes outside -1..2, or a missing stateInfo, keep the default "未知".
        when (senderInfo?.stateInfo?.printStat) {
            -1 -> statDesc = "异常"
            0 -> statDesc = "正常"
            1 -> statDesc = "打印中"
            2 -> statDesc = "缺纸"
        }
        return statDesc
    }

    //获取寄件箱行政区
    fun getXzq(): String {
        return (province ?: "") + (city ?: "") + (county ?: "")
    }

    //称重状态
    fun getWeightDesc(): String {
        var statDesc = "未知"
        val weight = senderInfo?.stateInfo?.weight
        weight?.let {
            // Any weight of 0 or more counts as normal, and other negatives such as -3 keep "未知".
            when {
                it >= 0 -> statDesc = "正常"
                it == -1 -> statDesc = "异常"
                it == -2 -> statDesc = "脱机"
            }
        }
        return statDesc
    }

    //4G信号类型
    fun get4GType(): Int {
        var type = 0
        senderInfo?.stateInfo?.type4G?.let {
            type = it
        }
        return type
    }

    //4G信号强度
    fun get4GSignal(): Int {
        var signal = 0
        senderInfo?.stateInfo?.signal4G?.let {
            signal = it
        }
        return signal
    }

    //Wi-Fi名称
    fun getWifiName(): String {
        var name = ""
        senderInfo?.stateInfo?.wifiName?.let {
            name = it
        }
        return name
    }

    //ICCID
    fun getIccid(): String {
        var ICCID = ""
        senderInfo?.stateInfo?.iccid?.let {
            ICCID = it
        }
        return ICCID
    }

    //获取箱子网络名称
    fun getWirelessName(): String? {
        val wifiName = getWifiName()
        //首选使用Wi-Fi
        if (wifiName.isNotEmpty()) {
            return wifiName
        }

        //设备使用蜂窝网络连接时
        val four_GType = get4GType()
        val four_GSignal = get4GSignal()
        // Cellular is reported only when both type and signal are non-zero, so type 4 with signal
        // 3 gives "4G网络", while signal 0 gives null.
        if (four_GType != 0 && four_GSignal != 0) {
            return four_GType.toString() + "G网络"
        }

        return null
    }

    //是否在线
    fun isOnLine(): Boolean {
        // The null check guards the !!, and only an onLine value of exactly 1 counts as online.
        return senderInfo != null && senderInfo!!.onLine == 1
    }

}
