/*
 * Each call builds a new ManagerAuthHelper, applies setCacheStatus(true) and returns that call's
 * result.
 */
package com.eltara.courier.newcourier.module.dispatch.template

import com.eltara.courier.newcourier.module.dispatch.ManagerAuthHelper

/**
 * 获取身份验证器
 */
internal object ManagerAuthHelperProvider : () -> ManagerAuthHelper {

    override fun invoke(): ManagerAuthHelper {
        return ManagerAuthHelper().setCacheStatus(true)
    }
}
