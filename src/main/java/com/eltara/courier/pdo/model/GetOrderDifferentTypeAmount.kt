/*
 * Fetches order amounts per business type for a customer id; a null payload throws.
 */
package com.eltara.courier.pdo.model

import com.eltara.courier.pdo.list.model.vo.BusinessOrderTypeAmount

suspend fun getOrderDifferentTypeAmount(cusId: String): BusinessOrderTypeAmount =
    PDOService.API.getOrderDifferentTypeAmount(cusId).dataOrThrow!!
