/*
 * Creates a new GoodsADAdapter on every invoke, as a no-argument function object with arity 0.
 */
package com.eltara.courier.mine

import com.eltara.courier.mine_new.adapter.GoodsADAdapter
import kotlin.jvm.internal.Lambda

internal object MineFragmentGoodsADAdapter2 : Lambda<GoodsADAdapter>(0), Function0<GoodsADAdapter> {
    override fun invoke(): GoodsADAdapter {
        return GoodsADAdapter()
    }
}
