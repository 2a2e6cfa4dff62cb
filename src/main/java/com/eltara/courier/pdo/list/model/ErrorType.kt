/*
 * Int constants for the list's error states, checked by lint through IntDef; the numbers do not
 * follow declaration order.
 */
package com.eltara.courier.pdo.list.model

import androidx.annotation.IntDef

@IntDef(ErrorType.NONE, ErrorType.NOT_SIGN_IN, ErrorType.DISPATCH_STATUS_ERROR, ErrorType.NOT_IN_PUSH_TIME)
@Retention(AnnotationRetention.SOURCE)
annotation class ErrorType{
    companion object{
        const val NONE = 0
        const val NOT_SIGN_IN = 2
        const val DISPATCH_STATUS_ERROR = 1
        const val NOT_IN_PUSH_TIME = 3
    }
}
