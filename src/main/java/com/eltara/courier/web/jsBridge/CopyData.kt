/*
 * Payload for a copy call: the text to put on the clipboard, or null.
 */
package com.eltara.courier.web.jsBridge

class CopyData {
    /**
     * 要复制到粘贴板的字符串
     */
    var copyStr: String? = null
}
