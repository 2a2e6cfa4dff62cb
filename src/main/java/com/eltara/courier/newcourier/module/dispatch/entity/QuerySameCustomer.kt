/*
 * Mutable result with an operation id, a keyword, and groups of ids per mobile.
 */
package com.eltara.courier.newcourier.module.dispatch.entity

/** 将同一个收件人的物品聚合在一起返回 */
class QuerySameCustomer {
    var optId: String? = null

    /**关键字*/
    var keyword: String? = null

    /**
     * Null until assigned; each entry groups ids under one mobile.
     */
    var customerOrderCount: List<OutputCustomer>? = null
}
