/*
 * Has the same five nullable fields as AddressInfo but in a different constructor order, so
 * positional arguments don't carry over.
 */
package com.eltara.ai.model

import java.io.Serializable

data class AddressMsg(
    var address: String? = null,
    var event: String? = null,
    var eventKey: String? = null,
    var name: String? = null,
    var phone: String? = null
) : Serializable
