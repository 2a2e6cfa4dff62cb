/*
 * Response-wait timeout error using ERROR_TIME_OUT_WAIT_RESPONSE and its default message.
 */
package com.eltara.ble

class ResponseTimeOutError : BleError(BleError.ERROR_TIME_OUT_WAIT_RESPONSE)
