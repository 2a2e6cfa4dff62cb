/*
 * Holds the picture string and an integer type, which default to null and 0.
 */
package com.eltara.courier.web.jsBridge

/**
 * Payload of the save-picture bridge call: the picture (address or base64) and its type.
 */
class SavePicData {
    var url: String? = null
    var type: Int = 0
}
