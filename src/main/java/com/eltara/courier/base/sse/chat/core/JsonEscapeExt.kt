package com.eltara.courier.base.sse.chat.core

/** The text escaped for use inside a JSON string literal (quotes, backslash, control characters). */
internal fun String.escapeJson(): String {
    val sb = StringBuilder(length + 16)
    for (c in this) {
        when (c) {
            '"' -> sb.append("\\\"")
            '\\' -> sb.append("\\\\")
            '\n' -> sb.append("\\n")
            '\r' -> sb.append("\\r")
            '\t' -> sb.append("\\t")
            '\b' -> sb.append("\\b")
            '\u000C' -> sb.append("\\f")
            else -> if (c < ' ') sb.append(String.format("\\u%04x", c.code)) else sb.append(c)
        }
    }
    return sb.toString()
}
