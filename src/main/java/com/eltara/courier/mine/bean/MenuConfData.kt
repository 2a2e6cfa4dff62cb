/*
 * Serializable holder of two mutable lists of role menu entries, big and small.
 */
package com.eltara.courier.mine.bean

import java.io.Serializable

data class MenuConfData(var big: List<MenuConfByRole>, var small: List<MenuConfByRole>) : Serializable
