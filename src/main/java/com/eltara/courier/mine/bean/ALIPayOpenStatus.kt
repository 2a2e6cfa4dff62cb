/*
 * Serializable pair of a certify flag and a certify URL.
 */
package com.eltara.courier.mine.bean

import java.io.Serializable

data class ALIPayOpenStatus(val certify: Boolean, val certifyUrl: String) : Serializable
