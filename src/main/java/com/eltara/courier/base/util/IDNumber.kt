package com.eltara.courier.base.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Resident identity card number check: 15-digit numbers (old form) must be all digits with a valid
 * birth date; 18-digit numbers need a valid birth date and the ISO 7064 MOD 11-2 check character.
 */
object IDNumber {

    private val WEIGHTS = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    private val CHECK_CHARS = charArrayOf('1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2')

    @JvmStatic
    fun isIDNumber(id: String?): Boolean {
        if (id == null) return false
        val value = id.trim().uppercase(Locale.ROOT)
        return when (value.length) {
            15 -> value.all { it.isDigit() } && isDate("19" + value.substring(6, 12))
            18 -> {
                val body = value.substring(0, 17)
                if (!body.all { it.isDigit() }) return false
                if (!isDate(value.substring(6, 14))) return false
                var sum = 0
                for (i in 0 until 17) {
                    sum += (body[i] - '0') * WEIGHTS[i]
                }
                CHECK_CHARS[sum % 11] == value[17]
            }
            else -> false
        }
    }

    private fun isDate(yyyyMMdd: String): Boolean {
        val format = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
        format.isLenient = false
        return try {
            val date = format.parse(yyyyMMdd) ?: return false
            date.time <= System.currentTimeMillis()
        } catch (e: ParseException) {
            false
        }
    }
}
