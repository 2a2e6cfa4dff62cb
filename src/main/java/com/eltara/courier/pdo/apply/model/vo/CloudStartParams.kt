/*
 * Serializable holder for a ticket, its lifetime in seconds and a landing URL.
 */
package com.eltara.courier.pdo.apply.model.vo

import java.io.Serializable

data class CloudStartParams(
    var ticket: String? = "",
    var expiresInSeconds: Long = 0,
    var landingUrl: String? = ""
) : Serializable
