/*
 * Asks MineService.API for an award and returns the response's dataOrThrow value.
 */
package com.eltara.courier.mine.model

internal class AwardRequester {

    suspend operator fun invoke() = MineService.API.requestAward().dataOrThrow

}
