/*
 * Fetches stat data and throws EmptyBodyError when dataOrThrow yields null, so callers always get
 * a non-null result.
 */
package com.eltara.courier.mine.model

import com.eltara.courier.base.error.EmptyBodyError

internal class StatDataFetcher {

    suspend operator fun invoke() = MineService.API.getStatData().dataOrThrow ?: throw EmptyBodyError()

}
