/*
 * Holds the ticket and randstr pair that is sent with the next verify-code request.
 */
package com.eltara.courier.user.login.jsBridge

class VerifyForCaptchaData {
    val ticket: String? = null
    val randstr: String? = null
}
