/*
 * Holds one express record's fields, all nullable, as an immutable value that Java serialization
 * can write.
 */
package com.Dornemex.Express.pojo.aimap

import java.io.Serializable

/**
 * Equality and hashing compare all nine properties.
 */
data class ExpressRouteAddress (

    val kuaidiNum: String?,
    val location: String?,
    val userid: String?,
    val recAddress: String?,
    val recMessage: String?,
    val remark: String?,
    val ut: String?,
    val kuaidiCom: String?,
    val status: Int?
            ) : Serializable
