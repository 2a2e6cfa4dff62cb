/*
 * Declares a server error code as a string constant.
 */
@file:JvmName("ServerCodeErrorKt")

package com.eltara.courier.base.error

const val ERROR_AUTO_FILL_EXPRESS_NUMBER = "20014"//手输单自动填入原始单号/校验单号
