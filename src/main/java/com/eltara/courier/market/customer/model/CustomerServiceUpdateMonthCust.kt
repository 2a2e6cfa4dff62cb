/*
 * Updates a monthly customer's name, phone, comment and worker on the server, returning the
 * response data or throwing.
 */
package com.eltara.courier.market.customer.model

suspend fun updateMonthCust(
    custId: String, custName: String, custTel: String, comment: String, workerId: String,
) = CustomerService.API.updateMonthCust(custId, custName, custTel, comment, workerId).dataOrThrow
