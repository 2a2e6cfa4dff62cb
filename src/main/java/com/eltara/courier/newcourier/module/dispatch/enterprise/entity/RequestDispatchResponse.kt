/*
 * Wraps the packages that failed dispatch, as returned in a dispatch response.
 */
package com.eltara.courier.newcourier.module.dispatch.enterprise.entity

import java.io.Serializable

data class RequestDispatchResponse(
    val failList: List<DispatchPackageData>? = null
) : Serializable
