/*
 * Connection-timeout error using ERROR_TIME_OUT_CONNECT and its default message.
 */
package com.eltara.ble

class ConnectTimeOutError : BleError(BleError.ERROR_TIME_OUT_CONNECT)
