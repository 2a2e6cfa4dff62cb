/*
 * Fetches a customer's brand and leaves a null result to the caller.
 */
package com.eltara.courier.market.customer.model

suspend fun getCustomerBrand(customerId: String): CustomerBrandResponse? = CustomerService.API
    .getCustomerBrand(customerId)
    .dataOrThrow
