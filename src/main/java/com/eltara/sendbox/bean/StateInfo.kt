/*
 * Holds status readings, network addresses and version strings together as one immutable,
 * serializable value.
 */
package com.eltara.sendbox.bean

import java.io.Serializable

/**
 * As a data class it compares by all twelve fields and supports copy; Serializable allows Java
 * object serialization.
 */
data class StateInfo(
    val printStat: Int, //打印机状态
    val weight: Int,
    val signal4G: Int,
    val type4G: Int,
    val wifiName: String,
    val iccid: String,
    val net100Ver: String,
    val kd100Ver: String,
    val lanMac: String,
    val lanIP: String,
    val wifiMac: String,
    val wifiIP: String
):Serializable
