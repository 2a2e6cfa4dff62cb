/*
 * Asks API_M for the free seven-day VIP with the given client, source and reason, returning
 * checkOrThrow's result.
 */
package com.eltara.courier.mine.model

import com.eltara.courier.base.api.checkOrThrow

suspend fun MineService.Companion.getFreeSevenDayVIP(
    client: String, source: String, reason: String
) = API_M.getFreeSevenDayVIP(client, source, reason).checkOrThrow()
