/*
 * Keeps the order-list filter state as request-ready codes, with most multi-select fields held as
 * comma-separated strings, and translates between those codes and the display labels defined in
 * the companion object. Each getSelected*Show method splits a stored code string into labels for
 * the UI. Each get*ServiceParams method joins labels the user picked back into a code string for
 * the request. mapperFilterDateToService turns a date tag and an interval text into a start/end
 * pair in yyyy-MM-dd form.
 */
package com.eltara.courier.receive.widget

import android.text.TextUtils
import com.eltara.courier.base.ext.format
import com.eltara.courier.base.ext.isNullOrEmpty
import com.eltara.courier.market.export.model.vo.EmployeeFilterData
import java.io.Serializable
import java.util.Calendar
import java.util.Date

/**
 * 筛选的数据
 */
data class FilterData(
    var mobkwd: String? = null,
    var filterDateType: String? = null,
    var startDate: String? = null,
    var endDate: String? = null,
    var printStatus: String? = null,
    var payment: String? = null,
    var employee: EmployeeFilterData? = null,
    var acceptStatus: String? = null,
    var expressStatus: String? = null,
) : Serializable {

    /**
     * The TAG_ constants are matched against the date type in mapperFilterDateToService. The other
     * constants are both the labels the Show methods return and the keys the ServiceParams methods
     * match, so renaming one breaks the round trip.
     */
    companion object {
        const val TAG_TODAY = "TAG_TODAY"
        const val TAG_YESTERDAY = "TAG_YESTERDAY"
        const val TAG_INTERVAL = "TAG_INTERVAL"

        const val STATUS_NO_PRINT = "未打印"
        const val STATUS_HAS_PRINT = "已打印"

        const val PAYMENT_MONTHLY = "月结"
        const val PAYMENT_SHIPPER = "现付"
        const val PAYMENT_CONSIGNEE = "到付"

        const val ACCEPT_STATUS_ALL = "全部"
        const val ACCEPT_STATUS_YES = "已接单"
        const val ACCEPT_STATUS_NO = "未接单"

        const val EXPRESS_STATUS_ON_WAY = "在途"
        const val EXPRESS_STATUS_DELIVERING = "派件"
        const val EXPRESS_STATUS_SIGNED = "签收"
        const val EXPRESS_STATUS_EXCEPTION = "异常件"
    }

    /**
     * Null and empty strings both count as unset. startDate and endDate are not checked, so a date
     * filter counts only through filterDateType.
     */
    fun checkHasFilterData(): Boolean {
        return !TextUtils.isEmpty(mobkwd) || !TextUtils.isEmpty(filterDateType) ||
                !TextUtils.isEmpty(printStatus) || !TextUtils.isEmpty(payment) || employee != null ||
                !TextUtils.isEmpty (acceptStatus) || !TextUtils.isEmpty(expressStatus)
    }

    /**
     * start time, end time
     * 接口要求格式 yyyy-MM-dd
     */
    fun mapperFilterDateToService(type: String? = null, interval: String): Pair<String?, String?> {
        // A null or unrecognised type yields (null, null) and ignores interval.
        return when {
            TextUtils.equals(type, TAG_TODAY) -> {
                Pair(
                    Date().format("yyyy-MM-dd"),
                    Date().format("yyyy-MM-dd")
                )
            }
            TextUtils.equals(type, TAG_YESTERDAY) -> {
                // The calendar is shifted with add, so on the first day of a year the result rolls
                // back into the previous year.
                val instance = Calendar.getInstance()
                instance.add(Calendar.DAY_OF_YEAR, -1)
                Pair(
                    instance.time.format("yyyy-MM-dd"),
                    instance.time.format("yyyy-MM-dd")
                )
            }
            TextUtils.equals(type, TAG_INTERVAL) -> {
                // The interval text must hold exactly one "-" between two slash-separated dates,
                // as in "yyyy/MM/dd-yyyy/MM/dd", which becomes ("yyyy-MM-dd", "yyyy-MM-dd").
                // Without a "-", split[1] throws IndexOutOfBoundsException.
                val split = interval.split("-")
                Pair(
                    split[0].replace("/", "-"),
                    split[1].replace("/", "-")
                )
            }
            else -> {
                Pair(null, null)
            }
        }
    }

    fun getSelectedPrintStatusShow(): ArrayList<String> {
        // Codes are "0" and "1", comma-separated. For example, "1,0" yields the has-printed label,
        // then the not-printed label. Unknown codes stay in the list as the "未知" label.
        if (TextUtils.isEmpty(printStatus)) return arrayListOf()
        val show = arrayListOf<String>()
        if (printStatus.orEmpty().indexOf(",") != -1) {
            printStatus.orEmpty().split(",").forEach {
                show.add(mapperPrintStatusToShow(it))
            }
        } else {
            show.add(mapperPrintStatusToShow(printStatus.orEmpty()))
        }
        return show
    }

    private fun mapperPrintStatusToShow(status: String): String {
        return when {
            TextUtils.equals(status, "0") -> "未打印"
            TextUtils.equals(status, "1") -> "已打印"
            else -> "未知"
        }
    }

    /**
     * 0-未打印 1-已打印
     */
    fun getPrintStatusServiceParams(select: ArrayList<String>?): String? {
        // A null or empty selection returns null. Any other label maps to an empty segment, so
        // [STATUS_NO_PRINT, "x"] becomes "0,".
        return if (select.isNullOrEmpty()) {
            null
        } else {
            select?.joinToString(",") {
                when (it) {
                    STATUS_NO_PRINT -> "0"
                    STATUS_HAS_PRINT -> "1"
                    else -> ""
                }
            }
        }
    }

    // 0-未打印 1-已打印
    private fun mapperPrintStatusToService(status: String): String? {
        return when {
            TextUtils.equals(status, STATUS_NO_PRINT) -> "0"
            TextUtils.equals(status, STATUS_HAS_PRINT) -> "1"
            else -> null
        }
    }

    /**
     * 入参格式：多个付款方式以,分隔
     */
    fun getSelectedPaymentShow(): ArrayList<String> {
        // Codes are SHIPPER, CONSIGNEE and MONTHLY. For example, "MONTHLY,SHIPPER" yields
        // [PAYMENT_MONTHLY, PAYMENT_SHIPPER], and an unknown code shows as "未知".
        if (TextUtils.isEmpty(payment)) return arrayListOf()
        val show = arrayListOf<String>()
        if (payment.orEmpty().indexOf(",") != -1) {
            payment.orEmpty().split(",").forEach {
                show.add(mapperPaymentToShow(it))
            }
        } else {
            show.add(mapperPaymentToShow(payment.orEmpty()))
        }
        return show
    }

    private fun mapperPaymentToShow(payment: String): String {
        return when {
            TextUtils.equals(payment, "SHIPPER") -> "现付"
            TextUtils.equals(payment, "CONSIGNEE") -> "到付"
            TextUtils.equals(payment, "MONTHLY") -> "月结"
            else -> "未知"
        }
    }

    /**
     * 入参要求：多个付款方式以,分隔
     */
    fun getPaymentServiceParams(select: ArrayList<String>?): String?  {
        return if (select.isNullOrEmpty()) {
            null
        } else {
            // The output codes keep the order of the selection list, so [PAYMENT_CONSIGNEE,
            // PAYMENT_MONTHLY] gives "CONSIGNEE,MONTHLY". Unmatched labels become empty segments.
            select?.joinToString(",") {
                when (it) {
                    PAYMENT_MONTHLY -> "MONTHLY"
                    PAYMENT_SHIPPER -> "SHIPPER"
                    PAYMENT_CONSIGNEE -> "CONSIGNEE"
                    else -> ""
                }
            }
        }
    }

    // MONTHLY-月结 SHIPPER-现付 CONSIGNEE-到付
    private fun mapperPaymentToService(payment: String): String? {
        return when {
            TextUtils.equals(payment, PAYMENT_MONTHLY) -> "MONTHLY"
            TextUtils.equals(payment, PAYMENT_SHIPPER) -> "SHIPPER"
            TextUtils.equals(payment, PAYMENT_CONSIGNEE) -> "CONSIGNEE"
            else -> null
        }
    }

    /**
     * 入参: -1-全部 0-未抢单 1-已抢单
     */
    fun getAcceptStatusServiceParams(selected: String?): String? {
        // This is a single choice, not a list. The empty check comes first, so both null and ""
        // return null, and an unmatched label also returns null.
        return when {
            TextUtils.isEmpty(selected) -> null
            TextUtils.equals(selected, ACCEPT_STATUS_ALL) -> "-1"
            TextUtils.equals(selected, ACCEPT_STATUS_YES) -> "1"
            TextUtils.equals(selected, ACCEPT_STATUS_NO) -> "0"
            else -> null
        }
    }

    /**
     * 显示: -1-全部 0-未抢单 1-已抢单
     */
    fun getSelectedAcceptStatusShow(): String {
        // Unlike the print and payment mappers, a null or unknown code yields "" instead of a
        // placeholder label.
        return when (acceptStatus) {
            "-1" -> ACCEPT_STATUS_ALL
            "1" -> ACCEPT_STATUS_YES
            "0" -> ACCEPT_STATUS_NO
            else -> ""
        }
    }

    /**
     * 入参：TRANS-在途 SENDING-派件 SIGNED-签收 EXCEPTION-异常件 多个逗号隔开
     */
    fun getSelectedExpressStatusShow(): ArrayList<String> {
        if (TextUtils.isEmpty(expressStatus)) return arrayListOf()
        // Codes are TRANS, SENDING, SIGNED and EXCEPTION.
        val values = if (expressStatus.orEmpty().indexOf(",") != -1) {
            expressStatus.orEmpty().split(",")
        } else {
            listOf(expressStatus.orEmpty())
        }
        val show = arrayListOf<String>()
        values.forEach { item->
            val content = when(item) {
                "TRANS" -> EXPRESS_STATUS_ON_WAY
                "SENDING" -> EXPRESS_STATUS_DELIVERING
                "SIGNED" -> EXPRESS_STATUS_SIGNED
                "EXCEPTION" -> EXPRESS_STATUS_EXCEPTION
                else -> ""
            }
            // Unknown codes are dropped here rather than shown as placeholders, so "TRANS,FOO"
            // gives only [EXPRESS_STATUS_ON_WAY].
            if (content.isNotEmpty()) {
                show.add(content)
            }
        }
        return show

    }

    /**
     * 入参：TRANS-在途 SENDING-派件 SIGNED-签收 EXCEPTION-异常件 多个逗号隔开
     */
    fun getExpressStatusServiceParams(select: ArrayList<String>?): String? {
        return if (select.isNullOrEmpty()) {
            null
        } else {
            // Unmatched entries pass through unchanged instead of becoming empty. For example,
            // [EXPRESS_STATUS_SIGNED, "SENDING"] gives "SIGNED,SENDING", so raw codes in the list
            // survive.
            select?.joinToString(",") {
                when (it) {
                    EXPRESS_STATUS_ON_WAY -> "TRANS"
                    EXPRESS_STATUS_DELIVERING -> "SENDING"
                    EXPRESS_STATUS_SIGNED -> "SIGNED"
                    EXPRESS_STATUS_EXCEPTION -> "EXCEPTION"
                    else -> it
                }
            }
        }
    }


}
