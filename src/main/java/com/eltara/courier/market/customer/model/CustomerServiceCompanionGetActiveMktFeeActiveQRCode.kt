/*
 * Fetches a QR code string for a customer id; null data throws EmptyDataError.
 */
package com.eltara.courier.market.customer.model

import com.eltara.courier.base.error.EmptyDataError

suspend fun getActiveMktFeeActiveQRCode(customerId: String): String {
    return CustomerService.API.getActiveMktFeeActiveQRCode(customerId).dataOrThrow
        ?: throw EmptyDataError()
}
