/*
 * Holds one nullable path string from the bridge payload. It stays null until set.
 */
package com.eltara.courier.web.jsBridge

/**
 * Payload of the navigate bridge calls: the app route (or Alipay auth url) to open.
 */
class NavigateData {
    var path: String? = null
}
