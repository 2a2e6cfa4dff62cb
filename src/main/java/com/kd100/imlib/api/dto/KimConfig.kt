/*
 * Holds one chatTips string in a Serializable data class.
 */
package com.kd100.imlib.api.dto

import java.io.Serializable

data class KimConfig(
    val chatTips: String,

): Serializable{

}
