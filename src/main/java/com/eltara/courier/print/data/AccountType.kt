/*
 * Defines the integer codes for account types as an IntDef. A companion object maps each code to a
 * display name, a net code and a subscription page, using parallel when expressions that each fall
 * back for values they do not know. To add a type, add a constant, list it in @IntDef and extend
 * every when; a missed branch quietly returns the fallback.
 */
package com.eltara.courier.print.data

import androidx.annotation.IntDef

/**
 * 电子面单账号类型（与 ExpressBrandInfo.getAccountType() 的取值一致）：
 * 0 菜鸟，1 淘宝，2 网点，3 京东，4 拼多多，5 拼多多个人，6 韵达点通达，7 抖音，8 快手
 */
@IntDef(
    AccountType.CAINIAO, AccountType.TAOBAO, AccountType.NET_POINT, AccountType.JD, AccountType.PDD,
    AccountType.PDD_WX, AccountType.YUNDA_DIANTONGDA, AccountType.DOUYIN, AccountType.KUAISHOU
)
/**
 * SOURCE retention keeps the annotation for lint only. At runtime any Int can reach these
 * functions, which is why each when ends in an else branch.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.PROPERTY, AnnotationTarget.LOCAL_VARIABLE, AnnotationTarget.FUNCTION)
annotation class AccountType {
    companion object {
        /**
         * The codes are the consecutive values 0 to 8, so a value of 9 or above, or a negative
         * value, takes every else branch.
         */
        const val CAINIAO = 0
        const val TAOBAO = 1
        const val NET_POINT = 2
        const val JD = 3
        const val PDD = 4
        const val PDD_WX = 5
        const val YUNDA_DIANTONGDA = 6
        const val DOUYIN = 7
        const val KUAISHOU = 8

        /** 账号名称，未知类型为空串 */
        @JvmStatic
        fun getAccountName(@AccountType accountType: Int): String = when (accountType) {
            CAINIAO -> "菜鸟"
            TAOBAO -> "淘宝"
            NET_POINT -> "网点"
            JD -> "京东"
            PDD -> "拼多多"
            PDD_WX -> "拼多多个人"
            YUNDA_DIANTONGDA -> "韵达点通达"
            DOUYIN -> "抖音"
            KUAISHOU -> "快手"
            else -> ""
        }

        /** 账号对应的 net 编码（ExpressBrandInfo.ACCOUNT_*），网点及未知类型为 null */
        @JvmStatic
        fun getAccountCode(@AccountType accountType: Int): String? = when (accountType) {
            // NET_POINT has no branch here, so it falls to else and returns null, just as an
            // unknown value such as 9 does. Callers must check for null before they use the code.
            CAINIAO -> "cainiao"
            TAOBAO -> "taobao"
            JD -> "jdalpha"
            PDD -> "pinduoduo"
            PDD_WX -> "pinduoduoWx"
            YUNDA_DIANTONGDA -> "yundadiantongda"
            DOUYIN -> "douyin"
            KUAISHOU -> "kuaishou"
            else -> null
        }

        /** 开通（订购）电子面单服务的页面，与 EleAcctAuthActivity 的开通页一致；没有的类型为空串 */
        @JvmStatic
        fun getSubscribeUrl(@AccountType accountType: Int): String = when (accountType) {
            // Only CAINIAO, TAOBAO, PDD, JD and PDD_WX have a page. NET_POINT, YUNDA_DIANTONGDA,
            // DOUYIN, KUAISHOU and unknown values return the empty string, so test for emptiness
            // before opening the page.
            CAINIAO -> "https://page.cainiao.com/cn/waybill-merchant-center/index.html?user_type=cainiao"
            TAOBAO -> "https://page.cainiao.com/cn/waybill-merchant-center/index.html?user_type=taobao"
            PDD -> "https://mms.pinduoduo.com/logistics/open"
            JD -> "http://order.shop.jd.com/eps/eps_electronicSurface.action"
            PDD_WX -> "https://m.parcelhub.example/h5activities/pddopenele/index.html"
            else -> ""
        }
    }
}
