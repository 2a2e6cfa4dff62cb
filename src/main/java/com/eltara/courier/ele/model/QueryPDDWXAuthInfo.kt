/*
 * Returns the first binding entry, or null if the list is null or empty.
 */
package com.eltara.courier.ele.model

import com.eltara.courier.mine.bean.BindingInfo

suspend fun queryPDDWXAuthInfo(): BindingInfo? {
    return EleBillService.API.pddBangding().data?.getOrNull(0)
}
