package com.eltara.courier.print.scene.error

import com.eltara.courier.base.error.ServerCodeError

/**
 * 友情提示业务
 */
class MemberTipsError(code: String, msg: String?) : ServerCodeError(code, msg)
