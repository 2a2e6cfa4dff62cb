/*
 * Route path constant used to address the password reset screen.
 */
package com.eltara.module_login_api.route

object ResetPwdRoute {
    const val path = "/login/pwd_reset"
}
