/*
 * Handler for a string API result that does nothing with it; null data is skipped.
 */
package com.eltara.courier.newcourier.module.dispatch

import com.eltara.courier.base.api.ApiDataResult

internal object OnCreateApiResultHandler : Function1<ApiDataResult<String>, Unit> {

    override fun invoke(result: ApiDataResult<String>) {
        result.data?.let {
        }
    }
}
