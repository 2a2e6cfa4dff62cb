/*
 * Integer item-type constants that distinguish the two list row levels.
 */
package com.eltara.courier.eleshare.share

class AdapterMultiItemType {
    companion object {
        const val TYPE_LEVEL_0 = 0
        const val TYPE_LEVEL_1 = 1
    }
}
