/*
 * Returns whatever dataOrThrow yields from the reward validity endpoint, which may be null.
 */
package com.eltara.courier.mine.model

suspend fun checkRewardValid(): Any? {
    return MineService.API.checkRewardValid().dataOrThrow
}
