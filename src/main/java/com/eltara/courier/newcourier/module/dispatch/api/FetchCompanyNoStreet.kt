/*
 * Calls the dispatch API's pre-input check, reads the company numbers under noStreetKuaidiCom, and
 * converts them to short names through a local database lookup.
 */
package com.eltara.courier.newcourier.module.dispatch.api

import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.db.sqlite.DBHelper

internal suspend fun fetchCompanyNoStreet(): List<String> {
    val api = DispatchService.API
    val json = JsonResult(api.checkBeforeInput())
    // A missing data object throws EmptyDataError, but a missing noStreetKuaidiCom array only
    // yields an empty list.
    val data = json.optJSONObjectOrThrow("data") ?: throw EmptyDataError()
    val noStreetKDC = data.optJSONArray("noStreetKuaidiCom") ?: return emptyList()
    val companyNumberMap = (0 until noStreetKDC.length()).map {
        noStreetKDC.get(it).toString()
    }
    if (companyNumberMap.isNullOrEmpty()) return emptyList()
    val companies = DBHelper.getCompaniesByNumbers(BaseApplication.get(), companyNumberMap)
    return companies.map {
        it.shortName
    }
}
