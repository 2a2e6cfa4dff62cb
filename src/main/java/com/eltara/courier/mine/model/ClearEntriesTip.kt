/*
 * Sends menuCode to the tip clearing endpoint and returns its dataOrThrow value.
 */
package com.eltara.courier.mine.model

suspend fun clearEntriesTip(menuCode: String): Any? {
    return MineService.API.clearEntriesTip(menuCode).dataOrThrow
}
