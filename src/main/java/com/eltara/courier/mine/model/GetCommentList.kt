/*
 * Passes time, start, limit and level to the comment list endpoint. The !! turns a null data
 * result into NullPointerException.
 */
package com.eltara.courier.mine.model

import com.eltara.courier.market.MarketCommentBean

suspend fun getCommentList(time: String, start: Int, limit: Int, level: String): List<MarketCommentBean> {
    return MineService.API.getCommentList(time, start, limit, level).dataOrThrow!!
}
