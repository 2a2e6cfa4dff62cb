/*
 * Requests the receive guide parameters from MineService.API and returns the response's
 * dataOrThrow value.
 */
package com.eltara.courier.mine.model

/**
 * 获取收件引导参数
 */
internal class ReceiveGuideParamsFetcher {

    suspend operator fun invoke() = MineService.API.requestReceiveGuideParams().dataOrThrow

}
