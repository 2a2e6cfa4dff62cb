/*
 * One content, color and url segment of mixed-format protocol text.
 */
package com.eltara.courier.print.data

import java.io.Serializable

data class BTPrintProtocolColorTextData(
    var content: String? = "",
    var color: String? = "",
    var url: String? = ""
) : Serializable
