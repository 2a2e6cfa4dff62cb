/*
 * Maps each ApplyType to one of two constructor flags, so isAreaOpen reports whether that type's
 * area is open.
 */
package com.eltara.courier.pdo.model.vo

import com.eltara.courier.pdo.model.entity.ApplyType

class AreaOpen constructor(val BUSINESS: Boolean, val PERSONAL: Boolean) {

    fun isAreaOpen(type: ApplyType): Boolean {
        return when (type) {
            ApplyType.BUSINESS -> BUSINESS
            ApplyType.PERSONAL -> PERSONAL
        }
    }
}
