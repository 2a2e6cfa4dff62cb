/*
 * Pushes an order's weight, freight, fees, volumes and collection account details to API_C and
 * returns dataOrThrow typed as Any?.
 */
package com.eltara.courier.order.model.service

import com.eltara.courier.brand.bean.EleBillAccountSimpleData

/**
 * Only the bill account's id is sent, as an empty string when the account or its id is null.
 * Nullable amounts are forwarded unchanged, so a missing fee stays null rather than becoming zero.
 */
suspend inline fun syncOrderInfo(
        eleBillAccount: EleBillAccountSimpleData?,
        expId: String,
        weight: Double?,
        freight: Double?,
        valinsPay: Double?,
        visitfee: Double?,
        transfee: Double?,
        baggingfee: Double?,
        otherfee: Double?,
        volume: String,
        volumeV2: String,
        collection: Double?,
        colAcctNumber: String?,
        colAcctName: String?
): Any? = OrderDetailService.API_C.syncOrderInfo(
        expid = expId,
        weight = weight,
        freight = freight,
        valinspay = valinsPay,
        visitfee = visitfee,
        transfee = transfee,
        baggingfee = baggingfee,
        otherfee = otherfee,
        volume = volume,
        volumeV2 = volumeV2,
        collection = collection,
        colAcctNumber = colAcctNumber,
        colAcctName = colAcctName,
        elecId = eleBillAccount?.id ?: ""
).dataOrThrow
