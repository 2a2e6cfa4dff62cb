/*
 * String extension checks that return false for null or empty text before matching it against a
 * regular expression. Most patterns are compiled once at file level, while the mobile-extract,
 * landline, name and URL checks compile theirs on every call. The extract functions return the
 * first matching piece of the text, or, for pickup codes, fall back to a value read from a URI
 * query.
 */
package com.eltara.courier.base.ext

import android.net.Uri
import com.eltara.courier.base.util.IDNumber
import java.util.regex.Pattern

/**
 * One letter, digit or hyphen, then 6 to 32 digits. It is used with find, so it may sit anywhere
 * in longer text; for example "SF1234567" passes through "F1234567".
 */
private val PATTERN_EXPRESS_NUMBER = Pattern.compile("[A-Za-z0-9-]\\d{6,32}")
/**
 * One to four letters, digits or asterisks, then at most two hyphen-led groups. So "A1-2-3"
 * matches but "A1-2-3-4" does not.
 */
private val PATTERN_PICKUP_CODE = Pattern.compile("^[A-Za-z0-9*]{1,4}(-[A-Za-z0-9*]+){0,2}$")
private val PATTER_MOBILE: Pattern = Pattern.compile("^1[3456789]\\d{9}$")
/**
 * The same eleven-digit mobile number, optionally followed by a hyphen and one to four digits,
 * such as "13812345678-1234".
 */
private val PATTER_MOBILE_WITH_PRIVACY: Pattern = Pattern.compile("^1[3456789]\\d{9}(-\\d{1,4})?$")
private val PATTERN_CLOUD_PRINTER: Pattern =
    Pattern.compile("(Lite2|快递100云打印机|云打印机|KD100)-?[A-Za-z0-9]{4}")

/**
 * Six to sixteen uppercase hex pairs, split by colons or hyphens; lowercase letters never match.
 */
private val PATTERN_MAC_ADDRESS =
    Pattern.compile("([0-9A-F]{2}[:-]){5,15}([0-9A-F]{2})")

fun String?.isMobile(): Boolean {
    if (this.isNullOrEmpty()) {
        return false
    }
    return PATTER_MOBILE.matcher(this).matches()
}

fun String?.isMobileWithPrivacy(): Boolean {
    if (this.isNullOrEmpty()) {
        return false
    }
    return PATTER_MOBILE_WITH_PRIVACY.matcher(this).matches()
}

fun String?.extractMobile(): String {
    if (this.isNullOrEmpty()) {
        return ""
    }
    // Unanchored, so the first eleven-digit run inside longer text is returned.
    val matcher = Pattern.compile("1[3456789]\\d{9}").matcher(this)
    if (matcher.find()) {
        return matcher.group()
    }
    return ""
}

fun String?.isLandLine(): Boolean {
    if (this.isNullOrEmpty()) {
        return false
    }

    // An optional 3 or 4 digit area code, a 7 or 8 digit number and an optional 3 to 5 digit
    // extension, each optionally joined by a hyphen. As an alternative, 400 followed by seven
    // digits.
    return Pattern.compile("((\\d{3,4}[-]?)?\\d{7,8}([-]?\\d{3,5})?)|(400\\d{7})")
        .matcher(this)
        .matches()
}

fun String?.isIDNumber(): Boolean {
    if (this.isNullOrEmpty()) {
        return false
    }
    return IDNumber.isIDNumber(this)
}

fun String?.isIDName(): Boolean {
    if (this.isNullOrEmpty()) {
        return false
    }
    return Pattern.compile("^[\\u4e00-\\u9fa5_a-zA-Z]+([·•][\\u4e00-\\u9fa5_a-zA-Z]+)*\$").matcher(this)
        .matches()
}

fun String?.isURL(): Boolean {
    var result = false
    if (!this.isNullOrEmpty()) {
        try {
            result =
                Pattern.compile("^[a-zA-z]+://[^\\s]*").matcher(this).matches()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return result
}

fun String?.isPickupCode(): Boolean {
    if (this.isNullOrEmpty()) {
        return false
    }
    // Spaces are removed first, so "A1 - 2" is checked as "A1-2".
    val s = this.replace(" ", "")
    return PATTERN_PICKUP_CODE.matcher(s).matches()
}

fun String?.extractPickupCode(): String? {
    if (this.isNullOrEmpty()) {
        return null
    }
    // When the space-free text is itself a code it is returned as is. Otherwise the text is read
    // as a URI and its code query parameter is returned, which is null when absent or when parsing
    // throws.
    val s = this.replace(" ", "")
    if (s.isPickupCode()) {
        return s
    }
    return kotlin.runCatching {
        Uri.parse(s).getQueryParameter("code")
    }.onFailure {
        it.printStackTrace()
    }.getOrNull()
}


fun String?.isExpressNumber(): Boolean {
    if (this == null || isEmpty()) return false
    return PATTERN_EXPRESS_NUMBER.matcher(this).find()
}

fun String?.isCloudPrinter(): Boolean {
    if (this == null || isEmpty()) return false
    // Because find is used, the model name plus four characters, with or without a hyphen, may
    // appear inside a longer device name.
    return PATTERN_CLOUD_PRINTER.matcher(this).find()
}

/**
 * 判断字符串是否是蓝牙macAddress
 */
fun String?.isMacAddress(): Boolean {
    if (this == null || isEmpty()) return false
    return PATTERN_MAC_ADDRESS.matcher(this).find()
}
