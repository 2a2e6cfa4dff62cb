/*
 * Fetches the VIP config via getMyVip and throws EmptyBodyError when dataOrThrow yields null.
 */
package com.eltara.courier.mine.model

import com.eltara.courier.base.error.EmptyBodyError

internal class VipConfFetcher {

    suspend operator fun invoke() = MineService.API.getMyVip().dataOrThrow ?: throw EmptyBodyError()

}
