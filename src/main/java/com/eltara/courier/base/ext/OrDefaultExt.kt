package com.eltara.courier.base.ext

/** The text, or [default] when it is null or empty. */
fun String?.orDefault(default: String): String = if (this.isNullOrEmpty()) default else this
