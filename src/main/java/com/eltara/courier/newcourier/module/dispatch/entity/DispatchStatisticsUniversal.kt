/*
 * Pairs a statistics code with its count, which defaults to zero.
 */
package com.eltara.courier.newcourier.module.dispatch.entity

import java.io.Serializable

data class DispatchStatisticsUniversal(

    var code: String? = "",

    var count: Int = 0) : Serializable
