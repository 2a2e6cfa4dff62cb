/*
 * Mutable, serializable set of face-ID request fields; each defaults to an empty string but
 * accepts null.
 */
package com.eltara.courier.mine.bean

import java.io.Serializable

data class FaceIdRequestData(
    var ticket: String? = "",
    var orderNo: String? = "",
    var nonce: String? = "",
    var userId: String? = "",
    var sign: String? = "",
    var appId: String? = "",
    var version: String? = "",
    var faceId: String? = "",
    var licence: String? = ""
) : Serializable
