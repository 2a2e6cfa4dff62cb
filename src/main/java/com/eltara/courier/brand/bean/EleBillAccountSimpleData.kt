/*
 * Holds one electronic waybill account entry and turns its fields into display text: a balance
 * label with colouring, bracketed title strings and type checks. The rest field drives the balance
 * text through negative sentinel values, and restType picks the label prefix. The methods read
 * fields only and never change state, so they can be called in any order.
 */
package com.eltara.courier.brand.bean

import android.text.SpannableStringBuilder
import android.text.TextUtils
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.toLong
import com.eltara.util.SpannableUtil
import java.io.Serializable

data class EleBillAccountSimpleData(
    var id: String? = "",
    var shareId: String? = "",
    var type: String? = "",
    var typeZh: String? = "",
    var elecDetail: String? = "",
    var def: Int? = 0,
    var rest: Long? = 0,
    var shareToWorker: Boolean? = null,
    var restType: String?,
    var partnerName: String?
) : Serializable {

    fun getEleRemainText(): CharSequence {
        return SpannableStringBuilder().apply {
            append(if ("SHARE" == restType) "共享余额: " else "余额:")
        }.append(
            when {
                // Null, -2, -3 and -1 are matched before the numeric branch, so they show as text
                // rather than numbers; any other value above 50 is black, while 50 or less,
                // including other negatives such as -5, is red.
                rest == null || rest == -2L -> SpannableUtil.color(
                    color(R.color.black_001A32),
                    "未知"
                )
                rest == -3L -> SpannableUtil.color(color(R.color.black_001A32), "?")
                rest == -1L -> SpannableUtil.color(color(R.color.black_001A32), "不限")
                rest ?: 0 > 50 -> SpannableUtil.color(
                    color(R.color.black_001A32),
                    rest.toString()
                )
                else -> SpannableUtil.color(color(R.color.red_f03e08), rest.toString())
            }
        )
    }

    fun hasShareId(): Boolean {
        // True only when shareId is non-empty and its toLong(0L) result is above zero.
        return !shareId.isNullOrEmpty() && shareId.toLong(0L) > 0
    }

    /**
     * With typeZh "A", partnerName "B" and elecDetail "C", this gives "[A-B] C"; with an empty
     * typeZh it returns elecDetail alone, or "" when that is null.
     */
    fun getEleBillAccountContent(): String {
        return if (!TextUtils.isEmpty(typeZh))
            "[$typeZh${if (TextUtils.isEmpty(partnerName)) "" else "-$partnerName"}] $elecDetail"
        else elecDetail ?: ""
    }

    fun getEleBillAccountBoldContent(): String {
        return if (!TextUtils.isEmpty(
                typeZh
            )
        ) "【$typeZh】$elecDetail" else (elecDetail ?: "")
    }

    /**
     * These flags compare type by exact, case-sensitive string equality.
     */
    val isKSEleType: Boolean
        get() {
            return "kuaishou" == type
        }

    val isDYEleType: Boolean
        get() {
            return "douyin" == type
        }

    val isNetEleType: Boolean
        get() {
            return "net" == type
        }

    fun isWorkerShared(): Boolean {
        return shareToWorker ?: false
    }

}
