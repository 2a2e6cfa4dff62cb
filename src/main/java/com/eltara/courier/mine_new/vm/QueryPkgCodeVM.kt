/*
 * Fetches a code string from QueryPkgService in the view model's uiScope, stores it in qrCode and
 * reports the outcome in loadDataStatus; getShareUrl later reads back whatever qrCode last held.
 */
package com.eltara.courier.mine_new.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.mine_new.api.QueryPkgService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class QueryPkgCodeVM : BaseViewModel() {

    val loadDataStatus = MutableLiveData<Status>()

    val qrCode = MutableLiveData<String>()

    fun getShareCode(isNeedLoading: Boolean = false) {
        // A thrown exception goes to defaultHandle and marks FAILED only when isNeedLoading is
        // true, while an empty or null result marks FAILED in every case and leaves qrCode
        // unchanged.
        uiScope.launch(CoroutineExceptionHandler { _, exception ->
            defaultHandle(exception)
            if (isNeedLoading) loadDataStatus.value = Status.FAILED
        }) {
            val result = QueryPkgService.getQueryPkgCode()
            if (!TextUtils.isEmpty(result)) {
                qrCode.value = result ?: ""
                loadDataStatus.value = Status.SUCCESS
            } else {
                loadDataStatus.value = Status.FAILED
            }
        }
    }

    fun getShareUrl(): String {
        return qrCode.value ?: ""
    }

}
