package com.eltara.courier.pdo.list.model.vo

import java.io.Serializable

/**
 * Carries unchecked and checked pay counts as a Serializable value.
 */
data class BusinessOrderTypeAmount(
    val uncheckPayCount: Int,
    val checkPayCount: Int
) : Serializable
