/*
 * Saves partner authorization, mapping accountType through AccountType.getAccountCode, and returns
 * the dataOrThrow payload.
 */
package com.eltara.courier.ele.model

import com.eltara.courier.print.data.AccountType

suspend fun saveAuthorizeInfo(accountType: Int, partnerId: String, partnerName: String) =
    EleBillService.API.saveAuthorizeInfo(
        partnerId,
        partnerName,
        AccountType.getAccountCode(accountType)
    ).dataOrThrow
