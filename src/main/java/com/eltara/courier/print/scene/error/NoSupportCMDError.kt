/*
 * A ServerCodeError subclass that adds nothing to code and message.
 */
package com.eltara.courier.print.scene.error

import com.eltara.courier.base.error.ServerCodeError

class NoSupportCMDError(code: String, msg: String?) : ServerCodeError(code, msg)
