/*
 * Identifies one group, by uniqueId, in a removal result's partialUpdates list.
 */
package com.eltara.courier.receive.list.group.model

data class GroupPartialOrderRemoval(
    val uniqueId: String,
)
