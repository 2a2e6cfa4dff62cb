/*
 * Data holder pairing a points string with an integer sort value.
 */
package com.eltara.data.api.pdo

data class FencePoint(val points: String, val sort: Int)
