/*
 * Fetches the electronic waybill accounts for a carrier code and picks one to print with. The
 * choice rule depends on the printer platform. A response without a data array ends in
 * EmptyDataError. When no entry fits the platform's rule, the result is null.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.error.EmptyDataError

import org.json.JSONObject

/**
 * 查询：默认的电子面单账户
 */
suspend fun CloudPrintApi.Companion.queryDefaultEleBillAccount(kuaidicom: String, expId: String, printerPlatform: String): JSONObject? {
    // A null data array becomes EmptyDataError, so a null return below only means that no entry
    // matched.
    val response = JsonResult(API_C.queryEleBillAccountList(kuaidicom, expId))
            .optJSONArrayOrThrow("data") ?: throw EmptyDataError("暂无可用电子面单")

    return when {
        // 优先取默认的淘宝/菜鸟/网点账户，其次第一个淘宝或菜鸟账户，最后取默认账户
        printerPlatform == "TAOBAO" -> {
            var firstAccount: JSONObject? = null
            var defAccount: JSONObject? = null
            var firstTaobaoOrCainiaoOrDefWangdian: JSONObject? = null
            for (i in 0 until response.length()) {
                val eleBillItem = response.optJSONObject(i)
                if (firstTaobaoOrCainiaoOrDefWangdian == null
                        && (eleBillItem?.optString("type") == "cainiao" || eleBillItem?.optString("type") == "taobao")) {
                    // The null check keeps only the first taobao or cainiao entry, whether it is a
                    // default or not.
                    firstTaobaoOrCainiaoOrDefWangdian = eleBillItem
                }
                if (eleBillItem.optInt("def") == 1
                        && (eleBillItem?.optString("type") == "cainiao" || eleBillItem?.optString("type") == "taobao" || eleBillItem?.optString("type") == "net")) {
                    // Later matches overwrite this, so it ends as the last default taobao, cainiao
                    // or net entry, not the first.
                    firstAccount = eleBillItem
                }
                if (eleBillItem.optInt("def") == 1) {
                    defAccount = eleBillItem
                }
            }

            // Example: [A taobao def 0, B net def 1, C cainiao def 0] gives B. With no defaults it
            // gives A. With only defaults of other types it gives the last of them.
            firstAccount ?: firstTaobaoOrCainiaoOrDefWangdian ?: defAccount
        }

        printerPlatform == "PINDUODUO" -> { //取拼多多或者拼多多微信账号的默认账号
            var firstAccount: JSONObject? = null
            var defAccount: JSONObject? = null
            for (i in 0 until response.length()) {
                val eleBillItem = response.optJSONObject(i)
                //取拼多多或者拼多多微信账号数组里，第一个账户
                if (firstAccount == null
                        && (eleBillItem?.optString("type") == "pinduoduoWx" || eleBillItem?.optString("type") == "pinduoduo")) {
                    firstAccount = eleBillItem
                }
                //再取拼多多或者拼多多微信账号里，默认的账户
                if (eleBillItem.optInt("def") == 1
                        && (eleBillItem?.optString("type") == "pinduoduoWx" || eleBillItem?.optString("type") == "pinduoduo")) {
                    // There is no null check, so the last default pinduoduo-type entry wins.
                    defAccount = eleBillItem
                }
            }
            // Example: [P pinduoduo def 0, Q pinduoduoWx def 1] gives Q, and without Q it gives P.
            // Entries of other types are never returned.
            defAccount ?: firstAccount   //如果有默认账户，就取默认的账户，否则取第一个
        }

        else -> { //取默认的电子面单账户
            var defAccount: JSONObject? = null
            for (i in 0 until response.length()) {
                val eleBillItem = response.optJSONObject(i)
                //取默认的账户
                if (eleBillItem.optInt("def") == 1) {
                    // Each match overwrites this, so the last entry with def 1 is returned, or
                    // null if there is none.
                    defAccount = eleBillItem
                }
            }
            defAccount
        }
    }
}
