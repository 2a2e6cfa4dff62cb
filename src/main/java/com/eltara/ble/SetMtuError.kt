/*
 * MTU-setting failure error using ERROR_SET_MTU and its default message.
 */
package com.eltara.ble

class SetMtuError : BleError(BleError.ERROR_SET_MTU)
