/*
 * Predicate that returns true only when the code print type is CodePrintType.TYPE_PRINTED, and
 * false for any other value.
 */
package com.eltara.courier.newcourier.module.dispatch

import com.eltara.courier.newcourier.module.dispatch.config.CodePrintType

object CodePrintedCheck : (CodePrintType) -> Boolean {
    override fun invoke(type: CodePrintType): Boolean {
        return type == CodePrintType.TYPE_PRINTED
    }
}
