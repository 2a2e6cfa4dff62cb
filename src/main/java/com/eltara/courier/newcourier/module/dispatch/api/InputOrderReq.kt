/*
 * Mutable holder of order-entry fields; each starts null except sendSmsFlag, which starts at 0.
 */
package com.eltara.courier.newcourier.module.dispatch.api

class InputOrderReq {
	var agencyFee: String? = null
	var area: String? = null
	var frame: String? = null
	var kuaidiCom: String? = null
	var kuaidiNum: String? = null
	var packageType: String? = null
	var pickupCode: String? = null
	var recMobile: String? = null
	var recName: String? = null
	var sendSmsFlag: Int = 0
	var serviceType: String? = null
	var smsSendTime: String? = null
	var smstempid: Long? = null
	var comment: String? = null
}
