/*
 * Command-write failure error using ERROR_SEND_COMMAND and its default message.
 */
package com.eltara.ble

class SendCommandError : BleError(BleError.ERROR_SEND_COMMAND)
