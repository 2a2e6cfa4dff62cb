/*
 * Shared do-nothing action for places that need a () -> Unit callback.
 */
package com.eltara.courier.order.pdo.view

internal object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
