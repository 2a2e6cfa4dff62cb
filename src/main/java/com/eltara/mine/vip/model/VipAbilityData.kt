/*
 * Serializable holder for one VIP ability entry; every field has a default, so it can be built
 * with no arguments.
 */
package com.eltara.mine.vip.model

import java.io.Serializable

data class VipAbilityData(
    var iconUrl: String? = null,
    var name: String? = null,
    var limit: Int = 0,
    var desc: String? = null,
    var detail: String? = null,
    var tag: String? = null
) : Serializable
