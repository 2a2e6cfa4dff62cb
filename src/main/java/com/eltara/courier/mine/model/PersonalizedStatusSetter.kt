/*
 * Sends the given personalized-status flag to MineService.API and returns the response's
 * dataOrThrow value.
 */
package com.eltara.courier.mine.model

internal class PersonalizedStatusSetter(private val status: Boolean) {

    suspend operator fun invoke() = MineService.API.setPersonalizedStatus(status).dataOrThrow

}
