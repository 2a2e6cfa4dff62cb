/*
 * Creates a new CenterEntryAdapter on every invoke, as a no-argument function object declared with
 * arity 0.
 */
package com.eltara.courier.mine

import com.eltara.courier.mine_new.adapter.CenterEntryAdapter
import kotlin.jvm.internal.Lambda

internal object MineFragmentCenterAdapter2 : Lambda<CenterEntryAdapter>(0), Function0<CenterEntryAdapter> {
    override fun invoke(): CenterEntryAdapter {
        return CenterEntryAdapter()
    }
}
