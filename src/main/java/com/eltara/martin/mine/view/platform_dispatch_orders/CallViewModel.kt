/*
 * Fetches a virtual phone number for an order and, after a call hangs up, asks the service for
 * that order's call-binding state. Each request posts loading, then success or error, to its own
 * LiveData. Construction registers a call-state listener with the TelephonyManager; its hangup
 * callback runs checkVirtualCall, and onCleared unregisters it. init sets expId, target and
 * workerId for both requests, and CALL_TO_FRIEND selects the service variants that also take
 * workerId.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

import android.content.Context
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.pdo.model.PDOService
import com.eltara.martin.mine.view.platform_dispatch_orders.bean.CallStateInfo
import com.eltara.martin.mine.view.platform_dispatch_orders.helper.MobileCallStateListener
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class CallViewModel : BaseViewModel() {

    companion object {
        // Orders whose virtual call state has already been checked
        private val calledExpIds: MutableSet<Long> = LinkedHashSet()

        fun isOrderCalled(expId: Long): Boolean {
            return calledExpIds.contains(expId)
        }
    }

    private var target: Int = CALL_TO_SENDER
    /**
     * Null if the service is missing or is not a TelephonyManager; then no listener is registered
     * and hangups never trigger a check.
     */
    private var tm: TelephonyManager? =
        BaseApplication.get().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    private val mobileStateListener = MobileCallStateListener()
    private var expId: Long = -1L
    private var workerId: Long = -1L

    init {
        tm?.listen(mobileStateListener, PhoneStateListener.LISTEN_CALL_STATE)
        mobileStateListener.setHangupListener(object : MobileCallStateListener.OnHangupListener {
            override fun onHangup() {
                checkVirtualCall()
            }
        })
    }

    /**
     * Both fetch methods treat any target other than CALL_TO_FRIEND like CALL_TO_SENDER, so
     * workerId only matters for CALL_TO_FRIEND.
     */
    fun init(expId: Long, target: Int = CALL_TO_SENDER, workerId: Long = -1) {
        this.expId = expId
        this.target = target
        this.workerId = workerId
    }

    private val virNumberResult = MutableLiveData<Result<String>>()
    fun getVirNumberResult(): MutableLiveData<com.eltara.courier.base.arch.result.Result<String>> {
        return virNumberResult
    }

    fun fetchVirtualNumber() {
        // An exception from the service call is caught here and posted as an error result.
        uiScope.launch(CoroutineExceptionHandler { _, exception ->
            getVirNumberResult().postValue(Result.error(exception))
        }) {
            getVirNumberResult().postValue(Result.loading())
            val number = if (target != CALL_TO_FRIEND) {
                PDOService.getVirtualNumber(expId)
            } else {
                PDOService.getVirtualNumber2(expId, workerId)
            }
            getVirNumberResult().postValue(Result.success(number))
        }
    }

    private val virCallResult = MutableLiveData<Result<CallStateInfo>>()
    fun getVirCallResult(): MutableLiveData<com.eltara.courier.base.arch.result.Result<CallStateInfo>> {
        return virCallResult
    }

    fun checkVirtualCall() {
        uiScope.launch(CoroutineExceptionHandler { _, exception ->
            getVirCallResult().postValue(Result.error(exception))
        }) {
            getVirCallResult().postValue(Result.loading())
            val info = if (target != CALL_TO_FRIEND) {
                PDOService.getBindErrTelInfo(
                    expId
                )
            } else {
                PDOService.getBindErrTelInfo2(expId, workerId)
            }
            // A null response becomes an empty CallStateInfo, so observers still get a success
            // that carries the expId.
            val callInfo = info ?: CallStateInfo()
            callInfo.expId = expId
            // Reached only when the service call did not throw, so isOrderCalled becomes true even
            // for an empty result.
            calledExpIds.add(expId)
            virCallResult.postValue(Result.success(callInfo))
        }
    }

    override fun onCleared() {
        super.onCleared()
        // LISTEN_NONE stops call-state callbacks from reaching this cleared ViewModel.
        tm?.listen(mobileStateListener, PhoneStateListener.LISTEN_NONE)
    }
}
