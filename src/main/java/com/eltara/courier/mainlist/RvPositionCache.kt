/*
 * Serializable list scroll state: adapter position plus the item's top offset, both defaulting to
 * 0.
 */
package com.eltara.courier.mainlist

import java.io.Serializable

data class RvPositionCache(
    val position: Int = 0,

    /**
     * item 距顶部距离
     */
    val topOffset: Int = 0,
) : Serializable
