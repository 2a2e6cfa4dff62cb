/*
 * Serializable holder pairing a tip text with a link and an integer show value.
 */
package com.eltara.courier.stamp.bean

import java.io.Serializable

data class ActivityTipData(var tip: String = "",var url: String = "",
                           var show: Int = 0)
    : Serializable
