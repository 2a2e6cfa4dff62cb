/*
 * Returns a new DataAutoChangeHalfEachTime on every call, from a private singleton that keeps no
 * state.
 */
package com.eltara.courier.order.pdo.view

import com.eltara.courier.order_detail.design.DataAutoChangeHalfEachTime

private object PlatOrderDetailFragmentAutoChangeHalf2 : () -> DataAutoChangeHalfEachTime {

    override fun invoke() = DataAutoChangeHalfEachTime()

}
