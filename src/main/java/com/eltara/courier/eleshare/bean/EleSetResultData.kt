/*
 * Holds one nullable shareId string as an immutable data class.
 */
package com.eltara.courier.eleshare.bean

data class EleSetResultData(
    val shareId:String?
)
