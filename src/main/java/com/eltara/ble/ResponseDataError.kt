/*
 * Data-parsing error with ERROR_DATA_PARSER; a non-null msg replaces the default text.
 */
package com.eltara.ble

class ResponseDataError(msg: String? = null) : BleError(BleError.ERROR_DATA_PARSER, msg)
