/*
 * Route path constant used to address the login screen.
 */
package com.eltara.module_login_api.route

object LoginRoute {
    const val path = "/login/login"
}
