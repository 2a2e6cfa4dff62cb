/*
 * Int constants telling personal orders from business orders, checked by lint through IntDef at
 * source level only.
 */
package com.eltara.courier.pdo.list.model

import androidx.annotation.IntDef

@IntDef(PlatOrderType.ORDER_TYPE_PERSONAL, PlatOrderType.ORDER_TYPE_BUSINESS)
@Retention(AnnotationRetention.SOURCE)
annotation class PlatOrderType{
    companion object{
        const val ORDER_TYPE_PERSONAL = 0
        const val ORDER_TYPE_BUSINESS = 1
    }
}
