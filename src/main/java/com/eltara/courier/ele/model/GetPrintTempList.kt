/*
 * Fetches the print templates for a carrier code, throwing NullPointerException when the response
 * data is null.
 */
package com.eltara.courier.ele.model

import com.eltara.courier.ele.bean.EleTemplateData
import java.util.ArrayList

suspend fun getPrintTempList(kuaidiCom: String): ArrayList<EleTemplateData> {
    return EleBillService.API.getPrintTempList(kuaidiCom = kuaidiCom).dataOrThrow!!
}
