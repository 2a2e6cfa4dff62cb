/*
 * Builds the commit label with the list size in parentheses; a null list counts as empty and gives
 * "提交(0)", while three orders give "提交(3)".
 */
package com.eltara.courier.newcourier.module.dispatch

import com.eltara.courier.newcourier.module.dispatch.api.InputOrder

object CommitTextLabel : (List<InputOrder>?) -> String {
    override fun invoke(list: List<InputOrder>?): String {
        return "提交(${(list ?: emptyList()).size})"
    }
}
