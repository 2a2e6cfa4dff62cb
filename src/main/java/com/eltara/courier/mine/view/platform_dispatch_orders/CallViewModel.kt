/*
 * Tracks a call to a virtual number for one order: it fetches the number from PDOService, watches
 * the device call state and, after hang-up, asks the server about the call. Each request publishes
 * loading, then success or error, on its LiveData. init must run before either request, because it
 * sets the order, worker and target that choose which service variant is used. The listener is
 * registered on construction and removed in onCleared.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.content.Context
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

import androidx.lifecycle.MutableLiveData

import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.mine.view.platform_dispatch_orders.bean.CallStateInfo
import com.eltara.courier.mine.view.platform_dispatch_orders.helper.MobileCallStateListener
import com.eltara.courier.pdo.model.PDOService

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

const val CALL_TO_SENDER = 0
const val CALL_TO_FRIEND = 1

class CallViewModel : BaseViewModel() {
    /**
     * Any value other than the two constants falls back to the sender requests.
     */
    private var target: Int = 0
    private var expId: Long = -1
    private var workerId: Long = -1

    private var tm: TelephonyManager? = null
    private var mobileStateListener: MobileCallStateListener? = null

    val virNumberResult = MutableLiveData<Result<String>>()
    val virCallResult = MutableLiveData<Result<CallStateInfo>>()

    init {
        tm = BaseApplication.get().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        mobileStateListener = MobileCallStateListener()
        try {
            // A failed registration is only printed, so the model still works but no hang-up will
            // trigger checkVirtualCall.
            tm?.listen(mobileStateListener, PhoneStateListener.LISTEN_CALL_STATE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Once the call hangs up, query the call state from the server
        mobileStateListener?.setHangupListener(object : MobileCallStateListener.OnHangupListener {
            override fun onHangup() {
                checkVirtualCall()
            }
        })
    }

    /**
     * Without this call, expId and workerId stay -1 in every request.
     */
    fun init(expId: Long, target: Int = CALL_TO_SENDER, workerId: Long = -1) {
        this.expId = expId
        this.target = target
        this.workerId = workerId
    }

    fun fetchVirtualNumber() {
        // Service exceptions reach this handler and become an error result instead of crashing the
        // scope.
        uiScope.launch(CoroutineExceptionHandler { _, t ->
            virNumberResult.postValue(Result.error(t))
        }) {
            virNumberResult.postValue(Result.loading())
            val number = when (target) {
                CALL_TO_SENDER -> PDOService.getVirtualNumber(expId)
                CALL_TO_FRIEND -> PDOService.getVirtualNumber2(expId, workerId)
                else -> PDOService.getVirtualNumber(expId)
            }
            virNumberResult.postValue(Result.success(number))
        }
    }

    fun checkVirtualCall() {
        uiScope.launch(CoroutineExceptionHandler { _, t ->
            virCallResult.postValue(Result.error(t))
        }) {
            virCallResult.postValue(Result.loading())

            val info = when (target) {
                CALL_TO_SENDER -> PDOService.getBindErrTelInfo(expId)
                CALL_TO_FRIEND -> PDOService.getBindErrTelInfo2(expId, workerId)
                else -> PDOService.getBindErrTelInfo(expId)
            } ?: CallStateInfo()
            info.expId = expId
            // This set lives in the companion object, so it is shared by all instances and only
            // grows here.
            calledExpIds.add(expId)
            virCallResult.postValue(Result.success(info))
        }
    }

    override fun onCleared() {
        super.onCleared()
        tm?.listen(mobileStateListener, PhoneStateListener.LISTEN_NONE)
    }

    companion object {
        private val calledExpIds = mutableSetOf<Long>()

        fun isOrderCalled(expId: Long): Boolean {
            return calledExpIds.contains(expId)
        }
    }
}
