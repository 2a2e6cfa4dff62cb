/*
 * Returns a new DataAutoChangeHalfEachTime on each call, so no instance is shared between callers.
 */
package com.eltara.courier.order.view

import com.eltara.courier.order_detail.design.DataAutoChangeHalfEachTime

internal object AutoChangeHalfDataFactory : () -> DataAutoChangeHalfEachTime {
    override fun invoke(): DataAutoChangeHalfEachTime {
        return DataAutoChangeHalfEachTime()
    }
}
