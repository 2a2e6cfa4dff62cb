/*
 * Fetches the brands that support bills for a carrier code; null data yields an empty list.
 */
package com.eltara.courier.ele.model

suspend fun getEleBillSupportBrand(kuaidiCom: String): List<SupportEleBillBrandData> {
    return EleBillService.API.getEleBillSupportBrand(kuaidiCom = kuaidiCom).dataOrThrow
            ?: listOf()
}
