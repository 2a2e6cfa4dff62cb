/*
 * Device-not-found error using ERROR_NOT_FOUNT and its default message.
 */
package com.eltara.ble

class NotFountError : BleError(BleError.ERROR_NOT_FOUNT)
