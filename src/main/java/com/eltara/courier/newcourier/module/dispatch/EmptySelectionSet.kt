/*
 * Factory function object that returns a new, empty HashSet of strings on each call.
 */
package com.eltara.courier.newcourier.module.dispatch

import java.util.HashSet

internal object EmptySelectionSet : () -> HashSet<String> {
    override fun invoke() = HashSet<String>()
}
