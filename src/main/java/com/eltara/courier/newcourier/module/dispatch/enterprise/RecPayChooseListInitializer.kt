/*
 * A function object that returns a new, empty HashSet of strings on each call.
 */
package com.eltara.courier.newcourier.module.dispatch.enterprise

internal object RecPayChooseListInitializer : () -> HashSet<String> {
    override fun invoke(): HashSet<String> = HashSet()
}
