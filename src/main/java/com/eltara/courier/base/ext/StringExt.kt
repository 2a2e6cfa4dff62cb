/*
 * Null-tolerant String helpers for display and validation: defaults for empty or placeholder
 * values such as "null", "undefined" or text containing "UNKNOW", URL coding, regex and
 * Chinese-character checks, clipboard and HTML conversion, and masking of phones, ID numbers and
 * addresses. Most take a nullable receiver and map null to an empty string, null, false or a
 * default.
 */
package com.eltara.courier.base.ext

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import com.eltara.courier.base.BaseApplication
import java.util.regex.Pattern
import timber.log.Timber

/**
 * SourceString.takeLastJ(n)
 * 获取sourceString字符串中最后n个字符
 */
fun String?.takeLastJ(last: Int): String {
    // takeLast throws for a negative count; a null receiver gives an empty string.
    return this?.takeLast(last) ?: ""
}

/**
 * 将集合中类的 toString() 的结果用分隔符连接起来,如果是字符类型就不要套双引号
 * @param separator 分隔符
 * @return
 *
 */
fun <T> Iterable<T>.join(separator: CharSequence): String {
    return this.joinToString(separator)
}

/**
 * URL 编码
 */
@Suppress("ReplaceSizeZeroCheckWithIsEmpty")
fun String?.encode(): String? {
    return if (this == null) null else Uri.encode(this)
}

/**
 * URL 解码
 */
fun String?.decode(): String? {
    return if (this == null) null else Uri.decode(this)
}

/**
 * 安全转int
 */

fun String.toInt(def: Int): Int {
    // Any parse failure, including text outside the Int range, returns def.
    return try {
        this.toInt()
    } catch (e: Exception) {
        def
    }
}

/**
 * 字符串为空时返回默认值，默认值也为空时则返回空字符串
 */
fun String?.orDef(default: String): String {
    // TextUtils.isEmpty treats both null and "" as empty, so the !! below only runs on a non-empty
    // string.
    if (TextUtils.isEmpty(this)) {
        return default
    }
    return this!!
}

/**
 * 手机号分段展示
 */
fun String?.mobileStyle(): String {
    if (this == null) return ""
    val sb = StringBuffer()
    // "13812345678" becomes "138  1234  5678", "12345" becomes "123  45", and three or fewer
    // characters produce an empty string.
    if (this.length > 3) sb.append(this.substring(0, 3)).append("  ")
    if (this.length > 7) sb.append(this.substring(3, 7)).append("  ").append(
        this.substring(7)
    ) else if (this.length > 3) sb.append(this.substring(3))
    return sb.toString()
}

/**
 * 复制到剪切板
 */
fun String?.copyToClipBoard(): Boolean {
    val cm = BaseApplication.get().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    return if (cm != null) {
        // The clip label is null; false is returned only when the clipboard service is not a
        // ClipboardManager.
        cm.setPrimaryClip(ClipData.newPlainText(null, this))
        true
    } else {
        Timber.d("复制出错")
        false
    }
}


/**
 * 将指定文本进行html解析
 */
@Suppress("DEPRECATION")
fun String?.toHtml(): Spanned? {
    return if (this == null) {
        null
    } else {
        // The single-argument fromHtml is deprecated, hence the suppression.
        Html.fromHtml(this)
    }
}

/**
 * 判断字符串是否符合正则表达式
 */
fun String?.checkMatch(regular: String): Boolean {
    return if (this == null) {
        false
    } else {
        // matches() needs the whole string to fit the pattern, not just a part of it; the pattern
        // is compiled again on every call.
        val pattern = Pattern.compile(regular)
        pattern.matcher(this).matches()
    }
}

/**
 * 当字符串包含(UNKNOW)或者为空时时，取默认值
 */
fun String?.getStringValue(default: String): String {
    // The last clause is true for null or for any text containing "UNKNOW", which also covers
    // "UNKNOWN".
    return if (
        TextUtils.isEmpty(this)
        || TextUtils.equals("NULL", this)
        || TextUtils.equals("null", this)
        || (this != null && !this.contains("UNKNOW")).not()
    ) default else this!!
}

/**
 * 判断获取到的值是否有效（为空，或者等于0，或者包含UNKNOW等判断为无效）
 */
fun String?.checkValueEffective(): Boolean {
    // Unlike isEmptyStrict, this also rejects the upper-case "NULL", while "." and ".0" still
    // count as valid.
    return !(TextUtils.isEmpty(this)
            || TextUtils.equals("NULL", this)
            || TextUtils.equals("null", this)
            || TextUtils.equals("0", this)
            || TextUtils.equals("0.0", this)
            || TextUtils.equals("undefined", this)
            || (this?.contains("UNKNOW") == true)
            || (this?.contains("UNKNOWN") == true))
}

/**
 * 将 string 中指定的内容批量替换为某内容
 */
fun String?.batchReplaceContent(replacement: String, vararg targets: String): String {
    var res: String? = this
    // Targets are replaced in order, so later targets see earlier results: "abb" with targets
    // "ab", "b" and replacement "x" becomes "xb", then "xx".
    targets.forEach {
        res = res?.replace(it, replacement)
    }
    return res ?: ""
}

//转换String，如果String是null字符串，则返回为null
fun String?.orNull(): String? {
    // Only the exact lower-case text "null" is turned into null.
    return this.takeIf { it != null && it != "null" }
}

fun String?.isEmptyStrict(): Boolean {
    // True for null, "", "null", "undefined", the zero-like texts "0", ".", "0.0", ".0", and
    // anything containing "UNKNOW"; "0.00" and "NULL" count as non-empty.
    return this == null ||this == "0"|| this==""||this=="."||this=="0.0"|| this==".0" || this == "null" || this.contains("UNKNOW") || this=="undefined" || this.contains("UNKNOWN")
}

fun String?.isNotEmptyStrict(): Boolean {
    return !isEmptyStrict()
}

fun String?.isContainsChinese(): Boolean {
    if (this.isNullOrEmpty()) return false
    // True as soon as one character in U+4E00..U+9FA5 appears anywhere.
    val matcher = Pattern.compile("[\u4E00-\u9FA5]").matcher(this)
    return matcher.find()
}

/**
 * 电话加密
 *
 * @receiver 电话
 * @return 加密后的电话
 */
fun String?.encryptAsPhone(): String {
    if (null == this) return ""
    if (this.contains('*')) // 如果本身有*，表明已经加密过，直接返回原文
        return this
    return try {
        // Every 11-digit run keeps its first three and last four digits, so "13812345678" becomes
        // "138****5678"; text with no such run comes back unchanged.
        this.replace(Regex("(\\d{3})\\d{4}(\\d{4})"), "$1****$2")
    } catch (e: IndexOutOfBoundsException) {
        e.printStackTrace()
        "*号码异常*"
    }
}

/**
 * 身份证加密
 */
fun String?.encryptAsID(): String {
    if (null == this) return ""
    // A 17-digit run keeps three digits on each side, so "123456789012345678" becomes
    // "123***********5678" because the eighteenth digit lies outside the match.
    return this.replace((Regex("(\\d{3})\\d{11}(\\d{3})")), "$1***********$2")
}

/**
 * 地址加密
 */
fun String?.encryptAsAddress(): String {
    if (null == this) return ""
    if (this.endsWith("****"))
        return this
    return if (this.isNotEmpty()) {
        when {
            // Text of four or fewer characters is fully masked; longer text keeps all but its last
            // four characters, e.g. "Park Road 12" becomes "Park Roa****".
            this.length <= 4 -> "*".repeat(this.length)
            else -> {
                this.subSequence(0, this.length - 4) as String + "****"
            }
        }

    } else {
        ""
    }
}

/**
 * 订单详情等展示场景下拼接地址：优先使用 xzq，缺失时回退到 addr。
 */
fun buildOrderDetailDisplayAddress(
    xzq: String?,
    addr: String? = null,
    addrDet: String? = null
): String {
    // xzq loses both '#' and ',', whereas addr loses only '#'.
    val region = when {
        !xzq.isNullOrBlank() -> xzq.replace("#", "").replace(",", "").trim()
        !addr.isNullOrBlank() -> addr.replace("#", "").trim()
        else -> ""
    }
    val detail = addrDet.orEmpty().trim()
    if (region.isEmpty()) return detail
    if (detail.isEmpty()) return region
    // Keeps the region from printing twice: xzq "A#B" with addrDet "AB 5" returns "AB 5", and
    // addrDet "5" also gives "AB 5", through the final join.
    if (detail.startsWith(region) || region.endsWith(detail)) return detail
    return "$region $detail"
}

/**
 * 全量加密：无论原文内容及长度如何，一律以固定 8 位 `*` 展示，不暴露字符数。
 */
fun String?.encryptAll(): String {
    if (null == this) return ""
    return "********"
}

/** Runs block with the string when it is neither null nor empty. */
inline fun String?.notNullOrEmpty(block: (String) -> Unit) {
    if (!this.isNullOrEmpty()) block(this)
}
