/*
 * Puts the order count into the label, so five orders give "共5条"; the list parameter is non-null.
 */
package com.eltara.courier.newcourier.module.dispatch

import com.eltara.courier.newcourier.module.dispatch.api.InputOrder

object CountsLabel : (List<InputOrder>) -> String {
    override fun invoke(list: List<InputOrder>): String {
        return "共${list.size}条"
    }
}
