/*
 * Requests one page of the customer list and returns the API result unchanged, with no login
 * lookup or null check.
 */
package com.eltara.courier.market.customer.model

suspend fun commCustList(
    workerId: String,
    offset: Int,
    limit: Int,
    keyword: String,
    tag: String,
    black: Boolean?
): CommCustPagingResult {
    // The caller's offset is sent as start, and a null black is passed through as given.
    return CustomerService.API.commCustList(
        workId = workerId,
        start = offset,
        limit = limit,
        keyword = keyword,
        tag = tag,
        black = black
    )
}
