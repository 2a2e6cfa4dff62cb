/*
 * Handles uncaught coroutine failures while a template is created. Default handling runs first,
 * then the activity's progress indicator is hidden so it never stays up after an error. Only a
 * ServerCodeError gets a follow-up, chosen by its code.
 */
package com.eltara.courier.newcourier.module.dispatch.template

import android.text.TextUtils
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.toast
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CreateTemplateScopeExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val activity: TemplateEditActivity
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        defaultHandle(exception)
        activity.progressHelper.hide()
        if (exception is ServerCodeError) {
            // TextUtils.equals accepts a null code, which does not match and falls through to the
            // toast of the server message.
            if(TextUtils.equals(exception.code,"502")){
                activity.showAuthIdentityDialog()
            }else{
                toast(exception.msg)
            }

        }
    }
}
