/*
 * Route path constant used to address the registration screen.
 */
package com.eltara.module_login_api.route

object RegisterRoute {
    const val path = "/login/register"
}
