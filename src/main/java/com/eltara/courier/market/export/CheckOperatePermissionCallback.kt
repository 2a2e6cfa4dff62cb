/*
 * A no-op callback: invoking it does nothing and returns Unit.
 */
package com.eltara.courier.market.export

internal object CheckOperatePermissionCallback : () -> Unit {
    override fun invoke() {
    }
}
