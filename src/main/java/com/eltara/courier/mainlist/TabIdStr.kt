/*
 * Holds the secondary tab id strings for the collected-order list and maps a primary tab plus an
 * optional secondary id to the numeric id of the order list.
 */
package com.eltara.courier.mainlist

@Suppress("MemberVisibilityCanBePrivate", "PropertyName")
interface TabIdStr {

    companion object {


        /**
         * 已揽件列表：待出库
         */
         const val SECONDARY_TAB_GOTWAIT = "GOTWAIT"

        const val SECONDARY_TABID_BIND_STAMP = "STAMPINPUTWAIT"

        /**
         * 已揽件列表：待称重打印 包含：待确认快递费
         */
        const val SECONDARY_TABID_PAY_BUILD_WAIT = "PAYBUILDWAIT"

        /**
         * 已揽件列表：等待用户支付
         */
          const val SECONDARY_TABID_WAIT_PAY = "WAITUSERPAY"

        /**
         * 已揽件列表：发货完成
         */
        const val SECONDARY_TABID_SENTFINISH = "SENTFINISH"

        /**
         * 已揽件列表：已支付
         */
        const val SECONDARY_TABID_PAYED = "PAYED"

        /**
         * 根据一级tab和二级tab id，返回普通订单列表接口id
         */
        fun mappingSecondaryTabIdInt(
            primaryTabId: Int,
            secondaryTabId: String? = null
        ): Int {
            // Only primary tab 1 uses the secondary id: PAYBUILDWAIT gives 1000, WAITUSERPAY 1001
            // and PAYED 1002. Any other value, including null, GOTWAIT or SENTFINISH, gives 1003.
            // Other primary tabs return themselves, so 3 gives 3.
            return when (primaryTabId) {
                1 -> {//已揽件
                    when (secondaryTabId) {
                        SECONDARY_TABID_PAY_BUILD_WAIT -> 1000
                        SECONDARY_TABID_WAIT_PAY -> 1001
                        SECONDARY_TABID_PAYED -> 1002
                        else -> 1003
                    }
                }
                else -> primaryTabId
            }
        }

    }
}
