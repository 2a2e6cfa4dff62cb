/*
 * Holds the back-icon value sent by a page, or null if it is not set.
 */
package com.eltara.courier.web.jsBridge

class BackIconData {
    var backIcon: String? = null
}
