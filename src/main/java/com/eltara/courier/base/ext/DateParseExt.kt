package com.eltara.courier.base.ext

import java.util.Date

/** parse(text, pattern): the date [text] gives in [pattern], or null; same as text.parse(pattern). */
fun parse(text: String, pattern: String): Date? = text.parse(pattern)

/** format(time, pattern): [time] (ms) written in [pattern]; same as time.format(pattern). */
fun format(time: Long, pattern: String): String = time.format(pattern)

/** parseToTime(text, pattern): the ms [text] gives in [pattern]; same as text.parseToTime(pattern). */
fun parseToTime(text: String?, pattern: String): Long = text.parseToTime(pattern)
