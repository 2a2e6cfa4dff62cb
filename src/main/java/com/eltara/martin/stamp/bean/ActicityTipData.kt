/*
 * Serializable tip holder with text, link url and a show value, all given defaults.
 */
package com.eltara.martin.stamp.bean

import java.io.Serializable

data class ActicityTipData (var tip : String = "",var url : String = "",var show : Int =0) : Serializable {

}
