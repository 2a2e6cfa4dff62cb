/*
 * Saves template id for comCode, sending logo as 1 or 0, then calls checkOrThrow.
 */
package com.eltara.courier.ele.model

import com.eltara.courier.base.api.checkOrThrow

suspend fun saveBTTemplate(comCode: String, id: String, logo: Boolean) =
    EleBillService.API.saveBTTemplate(comCode, id, if (logo) 1 else 0).checkOrThrow()
