/*
 * Creates a new BottomEntryAdapter on every invoke, as a no-argument function object declared with
 * arity 0.
 */
package com.eltara.courier.mine

import com.eltara.courier.mine_new.adapter.BottomEntryAdapter
import kotlin.jvm.internal.Lambda

internal object MineFragmentBottomAdapter2 : Lambda<BottomEntryAdapter>(0), Function0<BottomEntryAdapter> {
    override fun invoke(): BottomEntryAdapter {
        return BottomEntryAdapter()
    }
}
