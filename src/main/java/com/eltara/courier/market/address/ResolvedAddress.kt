/*
 * Holds the address parts returned by resolveAddress, each possibly null.
 */
package com.eltara.courier.market.address

internal data class ResolvedAddress(val province: String?, val city: String?, val district: String?, val fourth: String?, val subArea: String?)
