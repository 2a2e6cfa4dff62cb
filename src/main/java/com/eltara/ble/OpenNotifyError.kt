/*
 * Error for failing to enable notifications, coded ERROR_OPEN_NOTIFY_FAIL.
 */
package com.eltara.ble

class OpenNotifyError : BleError(BleError.ERROR_OPEN_NOTIFY_FAIL)
