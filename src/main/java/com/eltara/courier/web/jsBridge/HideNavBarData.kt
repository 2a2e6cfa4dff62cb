/*
 * Payload holding a nullable isHidden flag, null until it is set.
 */
package com.eltara.courier.web.jsBridge

class HideNavBarData {
    var isHidden: Boolean? = null
}
