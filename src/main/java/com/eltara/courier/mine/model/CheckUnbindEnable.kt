/*
 * Calls the unbind check endpoint and evaluates dataOrThrow, then discards the value.
 */
package com.eltara.courier.mine.model

suspend fun checkUnbindEnable() {
    MineService.API.checkUnbindEnable().dataOrThrow
}
