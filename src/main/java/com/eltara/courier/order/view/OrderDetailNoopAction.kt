/*
 * Shared stateless callback that does nothing, for slots that need a no-argument action.
 */
package com.eltara.courier.order.view

internal object OrderDetailNoopAction : () -> Unit {
    override fun invoke() {}
}
