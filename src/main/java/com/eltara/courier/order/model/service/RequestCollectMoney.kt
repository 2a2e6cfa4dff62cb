/*
 * Sends a collect-money request for an order through API_C. The payment type (SHIPPER, CONSIGNEE,
 * MONTHLY or other) decides the pay way, the sending unit and whether the account and department
 * are filled in. The client's result is returned as is, without the dataOrThrow step used by the
 * sibling calls.
 */
package com.eltara.courier.order.model.service

/**
 * A null expId is sent as an empty string, and the price, weight and fee strings are forwarded
 * unchanged.
 */
suspend fun requestCollectMoney(
        payway: String,
        payment: String?,
        payaccount: String?,
        department: String?,
        hasPayed: Boolean?,
        expId: String?,
        price: String,
        servicetype: String,
        weight: String,
        visitfee: String,
        transfee: String,
        baggingfee: String,
        otherfee: String,
        valins: String,
        valinspay: String
) = OrderDetailService.API_C.requestCollectMoney(
        expid = expId.orEmpty(),
        price = price,
        payment = payment.orEmpty(),
        // an already paid order keeps its pay way, otherwise it follows the payment type
        payway = if (hasPayed == true) payway else {
            // With hasPayed null or false, CONSIGNEE sends UNKNOWN and MONTHLY sends COMPANYMONTH;
            // SHIPPER, null or any other value keeps the given payway.
            when (payment) {
                "SHIPPER" -> payway
                "CONSIGNEE" -> "UNKNOWN"
                "MONTHLY" -> "COMPANYMONTH"
                else -> payway
            }
        },
        // monthly payment is charged to the company account and department
        sentunit = when (payment) {
            "MONTHLY" -> "COMPANY"
            else -> "PERSONAL"
        },
        payaccount = when (payment) {
            "MONTHLY" -> payaccount.orEmpty()
            else -> ""
        },
        department = when (payment) {
            "MONTHLY" -> department.orEmpty()
            else -> ""
        },
        servicetype = servicetype,
        weight = weight,
        visitfee = visitfee,
        transfee = transfee,
        baggingfee = baggingfee,
        otherfee = otherfee,
        valins = valins,
        valinspay = valinspay
)
