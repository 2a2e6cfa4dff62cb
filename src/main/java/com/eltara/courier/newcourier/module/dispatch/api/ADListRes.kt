/*
 * Adapts an advert list reply to IApiResponse: the status string is the server code, and the
 * server message is always empty.
 */
package com.eltara.courier.newcourier.module.dispatch.api

import com.eltara.courier.advert.AD
import com.eltara.courier.base.api.IApiResponse

data class ADListRes(
        val status: String,
        val adslist: List<AD>?
) : IApiResponse {

    override val serverCode: String
        get() = status

    override val serverMessage: String
        get() = ""

}
