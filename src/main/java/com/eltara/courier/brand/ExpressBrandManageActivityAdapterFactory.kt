/*
 * A no-argument function object that builds a new ExpressBrandAdapter on every invoke.
 */
package com.eltara.courier.brand

import com.eltara.courier.brand.adapter.ExpressBrandAdapter

private object ExpressBrandManageActivityAdapterFactory : Function0<ExpressBrandAdapter> {
    override fun invoke(): ExpressBrandAdapter = ExpressBrandAdapter()
}
