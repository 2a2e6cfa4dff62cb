/*
 * Serializable residue setting whose residue value defaults to -1 when not given.
 */
package com.eltara.courier.brand.bean

import java.io.Serializable

data class EleBillResidueSettingData(
    var residue: Long = -1,
) : Serializable
