/*
 * Same as the save handler: an uncaught coroutine failure goes to defaultHandle, after which
 * HolidaySubmitActivity's progress indicator is hidden.
 */
package com.eltara.courier.mktcourier.holiday

import com.eltara.courier.base.arch.defaultHandle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class UpdateHolidayExceptionHandler(
	private val activity: HolidaySubmitActivity
) :
	AbstractCoroutineContextElement(CoroutineExceptionHandler),
	CoroutineExceptionHandler {
	/**
	 * Only uncaught failures from coroutines with this handler in their context arrive here.
	 */
	override fun handleException(context: CoroutineContext, exception: Throwable) {
		defaultHandle(exception)
		activity.hideProgress()
	}

}
