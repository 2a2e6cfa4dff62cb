/*
 * Wraps a CloudPrinter for display, deriving status text, icon, color, platform name and voucher
 * expiry from its raw fields. The status helpers read deviceStatus and status, and the platform
 * helpers read printerPlatform. Voucher checks apply only to TAOBAO printers and need usedTime and
 * endTime set after conversion.
 */
package com.eltara.courier.print.model.vo

import android.text.TextUtils
import com.eltara.courier.R
import com.eltara.courier.base.ext.checkValueEffective
import com.eltara.courier.base.ext.parse
import com.eltara.courier.print.data.CloudPrinter

/**
 * 云打印机UI数据类
 * 用于在UI层展示云打印机信息，包含设备状态等UI相关属性
 */
data class CloudPrinterData(
    /** 打印机备注名称 */
    var comment: String?,
    /** 设备标识码 */
    var siid: String?,
    /** 设备类型 */
    var devType: String?,
    /** 打印机ID */
    var id: String?,
    /** 打印平台标识 */
    var printerPlatform: String?,
    /** 是否进入快递100电子面单列表 0未进入 1进入 */
    var upsign: String?,
    /** 设备状态 0未激活 1已激活 */
    var status: Int,
    /** 设备状态 在线或离线 */
    var deviceStatus: Int,
    /** 自动打印子单 0-禁用 1-启用 */
    var autoprint: String? = "0",
    // 电子面单相关字段
    /** 开通时间 yyyy-MM-dd HH:mm:ss */
    var usedTime: String? = null,
    /** 过期时间 yyyy-MM-dd HH:mm:ss */
    var endTime: String? = null
) {

    companion object {
        // 设备状态常量定义
        const val STATUS_ONLINE = "在线"
        const val STATUS_OFFLINE = "离线"
        const val STATUS_EXCEPTION = "异常"

        /**
         * 从CloudPrinter实体类转换为UI数据类
         */
        fun fromCloudPrinter(printer: CloudPrinter): CloudPrinterData {
            // Leaves autoprint at "0" and usedTime and endTime null, so the voucher checks return
            // false until a caller sets them.
            return CloudPrinterData(
                comment = printer.comment,
                siid = printer.siid,
                devType = printer.devType,
                id = printer.id,
                printerPlatform = printer.printerPlatform,
                upsign = printer.upsign,
                status = printer.status,
                deviceStatus = printer.deviceStatus,
            )
        }
    }

    /**
     * 获取设备状态文本描述
     */
    fun getStatusText(): String {
        // The exception case must come first, because deviceStatus 1 with status 0 would otherwise
        // match the online branch; any deviceStatus other than 1 reads as offline.
        return when {
            deviceStatus == 1 && status == 0 -> STATUS_EXCEPTION
            deviceStatus == 1 -> STATUS_ONLINE
            else -> STATUS_OFFLINE
        }
    }

    /**
     * 获取设备状态图标资源ID
     */
    fun getStatusIconRes(): Int {
        // Uses the same branch order as getStatusText, so the icon and the text agree.
        return when {
            deviceStatus == 1 && status == 0 -> R.drawable.printer_exception
            deviceStatus == 1 -> R.drawable.printer_online
            else -> R.drawable.printer_offline
        }
    }

    /**
     * 获取设备状态颜色资源ID
     */
    fun getStatusColor(): Int {
        return when {
            deviceStatus == 1 && status == 0 -> R.color.orange_ff7f02
            // The online and offline colors come from the print module's R, and the exception
            // color comes from the app's R.
            deviceStatus == 1 -> com.eltara.courier.print.R.color.green_47c951
            else -> com.eltara.courier.print.R.color.grey_cdcdcd
        }
    }

    /**
     * 判断设备是否在线
     */
    fun isOnline(): Boolean {
        // Requires status to be exactly 1, so deviceStatus 1 with status 2 shows online text in
        // getStatusText yet returns false here.
        return deviceStatus == 1 && status == 1
    }

    /**
     * 判断设备是否离线
     */
    fun isOffline(): Boolean {
        // Only deviceStatus 0 counts here, so a value such as 2 is shown as offline text but
        // returns false.
        return deviceStatus == 0
    }

    /**
     * 判断设备状态是否异常
     */
    fun isException(): Boolean {
        return deviceStatus == 1 && status == 0
    }

    /**
     * 判断是否为打印盒子设备
     */
    fun isPrintBox(): Boolean {
        // A null devType also counts as a print box.
        return devType != "0"
    }

    /**
     * 判断是否开启自动打印子单
     */
    fun isAutoPrint(): Boolean {
        return autoprint == "1"
    }

    /**
     * 判断是否为菜鸟打印机
     */
    fun isCaiNiaoPrinter(): Boolean {
        // Calling equals on the literal makes this null-safe, so a null platform returns false.
        return "TAOBAO".equals(printerPlatform, ignoreCase = true)
    }

    /**
     * 判断是否为其他打印机（菜鸟、拼多多）
     */
    fun isOthersPrinter(): Boolean {
        // The KUAIDI100 comparison is case-sensitive, unlike the TAOBAO checks.
        return printerPlatform.checkValueEffective() && !TextUtils.equals(printerPlatform, "KUAIDI100")
    }

    /**
     * 获取平台名称
     */
    fun getPlatformName(): String {
        // A null or unrecognised platform falls back to the Kuaidi100 name, and uppercasing lets
        // "pinduoduo" match.
        return when (printerPlatform?.uppercase()) {
            "TAOBAO" -> "菜鸟云打印机"
            "PINDUODUO" -> "拼多多云打印机"
            else -> "快递100云打印机"
        }
    }

    /**
     * 获取平台图标资源ID (rect版本)
     */
    fun getPlatformIconRes(): Int {
        return when (printerPlatform?.uppercase()) {
            "TAOBAO" -> R.drawable.icon_cn_rect
            "PINDUODUO" -> R.drawable.icon_pdd_rect
            else -> R.drawable.icon_kd_rect
        }
    }

    /**
     * 判断是否有电子面单数据
     */
    fun hasVoucherData(): Boolean {
        return isCaiNiaoPrinter() && !usedTime.isNullOrEmpty() && !endTime.isNullOrEmpty()
    }

    /**
     * 判断电子面单是否已过期
     */
    fun isVoucherExpired(): Boolean {
        if (!isCaiNiaoPrinter() || endTime.isNullOrEmpty()) return false
        // The empty fallback only satisfies the type of the mutable property, and an unparsable
        // date returns false rather than expired.
        val expiredTime = (endTime ?: "").parse("yyyy-MM-dd HH:mm:ss") ?: return false
        // The voucher counts as expired only when its end instant is strictly before the current
        // moment.
        return expiredTime.time < System.currentTimeMillis()
    }
}
