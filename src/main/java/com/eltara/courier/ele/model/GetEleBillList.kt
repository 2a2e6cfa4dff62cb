/*
 * Loads the bill sources for a carrier code and flattens them into one wrapper list, returning
 * both the raw sources and that list.
 */
package com.eltara.courier.ele.model

import java.util.ArrayList

suspend fun getEleBillList(kuaidiCom: String): Pair<List<EleBillSourceData>, ArrayList<EleBillWrapper>> {
    // Null data becomes an empty list, so both results are then empty.
    val billInfo = EleBillService.API.getEleBillList(kuaidiCom = kuaidiCom).dataOrThrow ?: listOf()
    val billDataList = ArrayList<EleBillWrapper>()
    // 先加入面单源本身，再依次加入其下的各个账号
    billInfo.forEach { it ->
        billDataList.add(it.wrapperToEleBillWrapper())
        // A source with null accounts adds only its own entry; two accounts give three entries.
        it.elecAccounts?.forEach { account ->
            billDataList.add(it.wrapperToEleBillWrapperWithAccount(account))
        }
    }
    return Pair(billInfo, billDataList)
}
