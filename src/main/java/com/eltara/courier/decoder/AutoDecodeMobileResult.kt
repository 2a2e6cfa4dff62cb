/*
 * Serializable holder for one decode attempt: the express number, an untyped result, its
 * DecodeStatus (IDLE until set) and any error.
 */
package com.eltara.courier.decoder

import java.io.Serializable

data class AutoDecodeMobileResult(
    var expressNumber: String? = "",
    var result: Any? = null,
    var decodeStatus: DecodeStatus = DecodeStatus.IDLE,
    var error: Throwable? = null): Serializable
