/*
 * Reads the seven-day VIP status through API_M, not API, and returns dataOrThrow.
 */
package com.eltara.courier.mine.model

internal class SevenDayVipStatusFetcher {
    suspend operator fun invoke() = MineService.API_M.getSevenDayVIPStatus().dataOrThrow

}
