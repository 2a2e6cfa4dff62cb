/*
 * Converts between pay-way entries and filter tag entries in both directions, building a new
 * ArrayList in the input's order with one element per input item, so an empty input yields an
 * empty list.
 */
package com.eltara.courier.reconciliation.model.mapper

import com.eltara.courier.reconciliation.model.vo.ReconciliationFilterTagInfo
import com.eltara.courier.reconciliation.model.vo.ReconciliationPayWayInfo

class ReconciliationInfoMapper {

    companion object {

        /**
         * @param records List<ReconciliationPayWayInfo> 支付方式列表
         * @return ArrayList<ReconciliationFilterTagInfo> 标签类型列表
         */
        fun arrayToFilterTagInfo(records: List<ReconciliationPayWayInfo>): ArrayList<ReconciliationFilterTagInfo> {
            val reconciliationFilterTagInfoList = ArrayList<ReconciliationFilterTagInfo>()
            for (payWay in records) {
                // Passes key and value positionally as the first and second constructor arguments.
                reconciliationFilterTagInfoList.add(
                    ReconciliationFilterTagInfo(payWay.key, payWay.value)
                )
            }
            return reconciliationFilterTagInfoList
        }

        fun arrayToPayWayInfo(records: List<ReconciliationFilterTagInfo>): ArrayList<ReconciliationPayWayInfo> {
            val payWayInfoList = ArrayList<ReconciliationPayWayInfo>()

            for (tag in records) {
                // The reverse passes tagName first and tagId second.
                payWayInfoList.add(
                    ReconciliationPayWayInfo(tag.tagName, tag.tagId)
                )
            }

            return payWayInfoList
        }
    }
}
