/*
 * Serializable holder for one customer's name, phone and a nullable count.
 */
package com.eltara.courier.mine.view.cloudp.model

data class CloudPrinterCustomerBean(
    val custName: String?,
    val custPhone : String?,
    val count: Int?
):java.io.Serializable
