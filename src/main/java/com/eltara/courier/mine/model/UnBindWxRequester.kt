/*
 * Sends the given code with the unbind-Wx request and returns the response's dataOrThrow value.
 */
package com.eltara.courier.mine.model

internal class UnBindWxRequester(private val code: String) {

    suspend operator fun invoke() = MineService.API.requestUnBindWX(code = code).dataOrThrow

}
