/*
 * Holds one order row for a grouped list: carrier and tracking number, sender and recipient
 * details, cargo, weight, insured value, price, payment and transport states, timestamps and
 * per-key SMS statuses. Every property is a nullable var with a default, so an empty instance can
 * be built and filled field by field.
 */
package com.eltara.courier.receive.list.group.model

import java.io.Serializable

/**
 * Java serialization writes every property, so whatever Map is stored in smsStatusMap must itself
 * be serializable. Generated equals and hashCode compare all properties, so changing any of them
 * changes equality.
 */
data class GroupOrderListData(
    var expid: Long? = null,
    var kuaidinum: String? = "",
    var kuaidicom: String? = "",
    var comcode: String? = "",
    var servicetype: String? = "",
    var tabId: String? = "",
    var recname: String? = "",
    var recxzq: String? = "",//收件人行政区
    var recaddr: String? = "",
    var sendname: String? = "",
    var sendmobile: String? = "",
    var sendtel: String? = "",
    var sendxzq: String? = "",
    var sendaddr: String? = "",
    var gotaddr: String? = "",
    var cargo: String? = "",
    var weight: Double? = null,
    var valins: Double? = null,//保价
    var price: Double? = null,//计费费用
    var payway: String? = "",
    var payment: String? = "",
    var paystatus: String? = "",
    var transStatus: String? = "",
    var source: String? = "",
    var recordtype: String? = "",
    var sentunit: String? = "",
    var payaccountname: String? = "",
    var fromUserName: String? = "",
    var comment: String? = null,//备注
    var created: String? = "",
    var upDateTime: Long? = null,
    var gotcourier: Long? = null,
    var optRss: Long? = null,
    var optStatus: Long? = null,
    var flag: Int? = null,
    var lastpaypush: Int? = null,
    var sendBoxFlag: Int? = null,
    var showChat: Boolean? = null,
    var unreachable: Int? = null,
    var privacyStatus: Int? = null,
    var smsStatusMap: Map<String, Int>? = null
) : Serializable
