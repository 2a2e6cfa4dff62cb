/*
 * Carries an Int secret-waybill flag with optional virtual number parts and mobile tail.
 */
package com.eltara.courier.newcourier.module.dispatch.api

class QuerySecretWayBill(
    val isSecretWayBill: Int,
    val virtualNumFront: String? = null,
    val virtualNumBehind: String? = null,
    val endOfMobile: String? = null,//手机号后4位
    )
