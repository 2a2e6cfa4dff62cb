/*
 * Describes whether and when an SMS goes out; the default is immediate with timestamp -1.
 */
package com.eltara.courier.newcourier.module.dispatch.config

data class SmsConfig(val type: Int = SMS_TYPE_IMMEDIATE, var sendTimeStamp: Long = -1L) {
	companion object {
		const val SMS_TYPE_NON = 0
		const val SMS_TYPE_IMMEDIATE = 1
		const val SMS_TYPE_TIMING = 2
	}

	fun isSend() = type != SMS_TYPE_NON
}
