/*
 * Defines string keys for VIP features, and every value is the same text as its constant's name.
 * The comments call some features quantity limits (PC order export, batch import, daily printing),
 * but nothing here stores a limit number.
 */
package com.eltara.mine.vip.helper

object VIPConstants {
    const val MULTISTORE: String = "MULTISTORE" //多网点
    const val APP_EXCEL_IMPORT: String = "APP_EXCEL_IMPORT" //excel 邮寄单上传

    const val APPLIST3MONTH: String = "APPLIST3MONTH"
    const val QUERY_CODE: String = "QUERY_CODE"
    const val APPSEARCH: String = "APPSEARCH"
    const val HISEXPEXPORT: String = "HISEXPEXPORT"
    const val WORKERLIMIT: String = "WORKERLIMIT"
    const val CLIENT_NO_AD: String = "CLIENT_NO_AD"
    const val MULTIELEC: String = "MULTIELEC"

    const val EXCEPTIONNOTICE: String = "EXCEPTIONNOTICE"

    const val DEPUTY: String = "DEPUTY"
    const val PLUGIN_PROTECT: String = "PLUGIN_PROTECT"

    const val EXCELSPEEDIMPORT: String = "EXCELSPEEDIMPORT"
    const val APP_EXPORT_1YEAR: String = "APP_EXPORT_1YEAR" // 近1年寄件信息导出
    const val MERGE_PAY: String = "MERGE_PAY"
    const val VIP_FRIEND_BENEFIT: String = "VIP_FRIEND_BENEFIT"
    const val OVERDUE_UNPAID_REMIND: String = "OVERDUE_UNPAID_REMIND" // 逾期未支付提醒
    const val PC_EXPORT_ORDER_LIMIT: String = "PC_EXPORT_ORDER_LIMIT" // PC 导出订单, 数量限制
    const val PC_BATCH_IMPORT: String = "PC_BATCH_IMPORT" // 批量导入, 数量限制
    const val NO_SPLASH_AD: String = "NO_SPLASH_AD" // 开屏无广告
    const val CAINIAOBLUETOOTHPRINTING: String = "CAINIAOBLUETOOTHPRINTING" // 菜鸟蓝牙打印
    const val LOGISTICS_TRACKING: String = "LOGISTICS_TRACKING" // 物流追踪
    const val BATCHADDNEW: String = "BATCHADDNEW" // 批量寄件新增
    const val SMART_DELIVERY_ESTIMATE: String = "SMART_DELIVERY_ESTIMATE" // 智能预估服务
    const val EXCELSOURCEDOWNLOAD: String = "EXCELSOURCEDOWNLOAD"
    /**
     * The type is inferred as String, so this is a compile-time constant like the others, even
     * without a declared type.
     */
    const val DAILY_PRINT_LIMIT = "DAILY_PRINT_LIMIT" // 每日打印限制
}
