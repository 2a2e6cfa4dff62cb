/*
 * Mutable, serializable code-and-name pair used in menu configuration lists.
 */
package com.eltara.courier.mine.bean

import java.io.Serializable

data class MenuConfByRole(var code: String, var name: String) : Serializable
