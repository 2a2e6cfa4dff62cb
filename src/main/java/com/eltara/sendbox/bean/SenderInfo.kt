/*
 * Wraps device state readings with an onLine flag that defaults to 0.
 */
package com.eltara.sendbox.bean

import java.io.Serializable

data class SenderInfo(val stateInfo: StateInfo, val onLine: Int = 0) : Serializable {
}
