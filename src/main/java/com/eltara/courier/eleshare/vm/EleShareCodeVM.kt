/*
 * Fetches the share code and QR code for a courier company and account id, and publishes each one
 * in its own LiveData for observers.
 */
package com.eltara.courier.eleshare.vm

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.eleshare.api.EleShareServiceImpl
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class EleShareCodeVM : BaseViewModel() {
    val loadDataStatus = MutableLiveData<Status>()

    val shareCode = MutableLiveData<String>()
    val qrCode = MutableLiveData<String>()

    /*
    * 获取分享码
    */
    fun getShareCode(kuaidiCom: String, eleId: String, isNeedLoading: Boolean) {
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            defaultHandle(exception)
            // On failure, FAILED is posted only when isNeedLoading is true.
            if (isNeedLoading) loadDataStatus.value = Status.FAILED
        }
        uiScope.launch(exceptionHandler) {
            val data = EleShareServiceImpl.getEleShareCode(kuaidiCom, eleId)
            // A null response sets both codes to null.
            shareCode.value = data?.code
            qrCode.value = data?.qrCode
            // SUCCESS is posted whatever isNeedLoading is, and no RUNNING state is set before the
            // request.
            loadDataStatus.value = Status.SUCCESS
        }
    }
}
