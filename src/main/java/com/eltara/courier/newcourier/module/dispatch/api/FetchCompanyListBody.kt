/*
 * Fetches express company codes for a status, drops empty ones and pairs each with a display
 * label. "UNKNOW" gets "其他"; other codes take their short name from the local database, with the
 * upper-cased code passed to orDef as the default. The output keeps the server's order and any
 * duplicate codes.
 */
package com.eltara.courier.newcourier.module.dispatch.api

import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.ext.orDef
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.db.sqlite.DBHelper

internal suspend fun fetchCompanyListBody(status: String): List<DispatchService.ExpressCompany> {
    val reqParams = mapOf("status" to status).toJson() ?: ""
    val codes = DispatchService.API.fetchCompanies(reqParams).dataOrThrow ?: listOf()

    // 获取快递公司简称
    val codesNonEmpty = codes.filter { it.isNotEmpty() }
    // "UNKNOW" is left out of the lookup because its label is fixed below.
    val companies = DBHelper.getCompaniesByNumbers(BaseApplication.get(), codesNonEmpty.filter { it != "UNKNOW" })!!
    val companyMap = companies.map { it.num to it.shortName }.toMap()

    val list = arrayListOf<DispatchService.ExpressCompany>()
    for (code in codesNonEmpty) {
        if (code == "UNKNOW") {
            list.add(DispatchService.ExpressCompany(code, "其他"))
        } else {
            // For example, code "abc" with no database row gets the default label "ABC".
            val label = companyMap[code].orDef(code.uppercase())
            list.add(DispatchService.ExpressCompany(code, label))
        }
    }
    return list
}
