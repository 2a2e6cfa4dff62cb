/*
 * A ServerCodeError subclass that adds an integer type field.
 */
package com.eltara.courier.print.scene.error

import com.eltara.courier.base.error.ServerCodeError

class EleAccountAuthError(code: String, msg: String?, val type: Int) :
    ServerCodeError(code, msg)
