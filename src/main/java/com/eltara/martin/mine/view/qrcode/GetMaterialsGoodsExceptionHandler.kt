/*
 * Coroutine exception handler for loading printing-material goods. It applies defaultHandle to the
 * exception and puts the fragment's printing_materials_statusView into its error state.
 */
package com.eltara.martin.mine.view.qrcode

import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.widget.MultipleStatusView

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 描述：获取打印物料Good的异常
 */
class GetMaterialsGoodsExceptionHandler(key: CoroutineContext.Key<*>, val fragment: QRCodeFragment)
    : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.defaultHandle()
        // There is no safe call here, so a missing fragment view or a missing status view throws
        // instead of being skipped.
        fragment.view!!.findViewById<MultipleStatusView>(R.id.printing_materials_statusView).showError()
    }

}
