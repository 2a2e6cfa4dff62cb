/*
 * Holds one street as a numeric id paired with its display name.
 */
package com.eltara.data.api.pdo

data class Street(val streetId: Long, val streetName: String)
