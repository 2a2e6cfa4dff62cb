/*
 * Serializable person entry of six nullable strings, each defaulting to null, held in OwnerInfo
 * lists.
 */
package com.eltara.ai.model

import java.io.Serializable

data class PeopleInfo(
    var title: String? = null,
    var code: String? = null,
    var content: String? = null,
    var default: String? = null,
    var event: String? = null,
    var eventKey: String? = null
) : Serializable {
}
