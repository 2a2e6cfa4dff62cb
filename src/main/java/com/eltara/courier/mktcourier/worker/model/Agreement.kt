package com.eltara.courier.mktcourier.worker.model

import java.io.Serializable

/**
 * 协议内容
 */
data class Agreement(
    val agree: Int,
    val url: String?,      //URL地址
    val userUrl: String?,
    val prefix: String?
) : Serializable
