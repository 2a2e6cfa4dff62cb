/*
 * Maps an ad list reply onto IApiResponse, with status as serverCode and an always empty
 * serverMessage.
 */
package com.eltara.courier.advert

import com.eltara.courier.base.api.IApiResponse

/**
 * Description: 列表
 */
data class ADListRes(
        val status: String,
        val data: HashMap<String, List<AD>>
) : IApiResponse {
    override val serverCode: String
        get() = status

    override val serverMessage: String
        get() = ""

}
