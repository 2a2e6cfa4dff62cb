/*
 * Holds the two agreement URLs returned by the login getAgreement call.
 */
package com.eltara.courier.mktcourier.worker.model

data class Protocol(
    val userUrl: String?,
    val secretUrl: String?    //隐私协议URL地址
)
