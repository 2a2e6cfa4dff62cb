package com.eltara.courier.base.ext

import java.util.Date

/** parse(text, pattern): the date [text] gives in [pattern], or null; same as text.parse(pattern). */
fun parse(text: String, pattern: String): Date? = text.parse(pattern)
