/*
 * Connect-failure error carrying ERROR_CONNECT_FAIL and its default message.
 */
package com.eltara.ble

class ConnectError : BleError(BleError.ERROR_CONNECT_FAIL)
