/*
 * Looks up a customer account string by numeric id; null data throws EmptyDataError.
 */
package com.eltara.courier.market.customer.model

import com.eltara.courier.base.error.EmptyDataError

suspend fun getCustAccountById(id: Long): String {
    return CustomerService.API
        .getCustAccountById(id)
        .dataOrThrow
        ?: throw EmptyDataError()
}
