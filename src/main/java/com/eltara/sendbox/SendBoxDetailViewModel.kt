/*
 * Holds the state behind one send box's detail screen. The loaded SendBox in sendBox feeds derived
 * LiveData for the online flag, the 4G flag and the signal icon. Bluetooth connect and 4G
 * switching go through SendBoxManager, whose callbacks write results back into LiveData. Opening
 * the door goes through the repo. siid must be set by loadDetail or setSendBox before
 * startConnect, switch4G or openSendBox run.
 */
package com.eltara.sendbox

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import android.text.TextUtils

import com.eltara.ble.sendbox.SendBoxManager
import com.eltara.courier.R
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.result.isComplete
import com.eltara.courier.base.arch.result.isLoading
import com.eltara.courier.base.arch.setValueIfNew
import com.eltara.courier.base.ext.toastCenter
import com.eltara.sendbox.bean.SendBox
import com.eltara.sendbox.repo.SendBoxRepo

import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SendBoxDetailViewModel : BaseViewModel() {

    val repo = SendBoxRepo
    val sendBox: MutableLiveData<SendBox> = MutableLiveData()
    val boxStatus: MediatorLiveData<Boolean> = MediatorLiveData()
    val g4Status: MediatorLiveData<Boolean> = MediatorLiveData()
    // Maps the 4G signal strength to an icon, clamped to the available levels
    val signalDrawable: LiveData<Int> = sendBox.map {
        // A null box counts as strength 0, which selects the first icon.
        val strength = it?.get4GSignal() ?: 0
        val iconRes = intArrayOf(
                R.drawable.g4_signal,
                R.drawable.g4_signal1,
                R.drawable.g4_signal2,
                R.drawable.g4_signal3,
                R.drawable.g4_signal4
        )
        // Clamps into 0..4: strength 7 gives min(7, 4) = 4, the last icon, and -2 gives max(-2, 0)
        // = 0.
        val index = max(min(strength, iconRes.lastIndex), 0)
        return@map iconRes[index]
    }

    val loadingStatus = MutableLiveData<Status>()
    val connectStatus = MediatorLiveData<Result<Boolean>>()

    /**
     * Used only by openSendBox: a thrown exception shows the error state and then goes to
     * defaultHandle.
     */
    private val errorHandler = CoroutineExceptionHandler { context, exception ->
        showError(exception)
        exception.defaultHandle()
    }

    private var connectTask: Job? = null
    /**
     * Reading this before loadDetail or setSendBox has assigned it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var siid: String
        private set

    private var switch4GTask: Job? = null

    init {
        // Paired with SendBoxManager.destroy in onCleared.
        SendBoxManager.init(BaseApplication.get())
        boxStatus.addSource(sendBox) {
            boxStatus.setValueIfNew(it?.isOnLine() ?: false)
        }
        g4Status.addSource(sendBox) {
            // A null box leaves the previous 4G flag in place, while boxStatus falls back to
            // false.
            if (it == null) {
                return@addSource
            }
            // 4G counts as on only when both the signal and the type are non-zero.
            val status = it.get4GSignal() != 0 && it.get4GType() != 0
            g4Status.setValueIfNew(status)
        }
    }


    fun isConnected() = connectStatus.value?.data == true

    fun refreshConnectStatus() {
        // Acts only after a connect attempt has finished with success or error; before any
        // attempt, or while one is loading, nothing changes.
        if (connectStatus.value?.isComplete() == true) {
            connectStatus.value = Result.success(SendBoxManager.isConnected(siid))
        }
    }

    fun loadDetail(siid: String) {
        this.siid = siid
        val loadErrorHandler = CoroutineExceptionHandler { context, exception ->
            loadingStatus.value = Status.FAILED
            exception.defaultHandle()
        }
        uiScope.launch(loadErrorHandler) {
            loadingStatus.value = Status.RUNNING
            val box = repo.queryOne(siid)
            setSendBox(box)
            loadingStatus.value = Status.SUCCESS
        }
    }

    fun startConnect() {
        // Ignores repeated requests while a connect attempt is still loading.
        if (connectStatus.value?.isLoading() == true) {
            return
        }
        connectTask?.cancel()
        connectTask = SendBoxManager.connect(siid, {
            connectStatus.value = Result.loading()
        }, {
            connectStatus.value = Result.success(true)
            toastCenter("蓝牙已连接")
        }, {
            connectStatus.value = Result.error(it)
        })
    }

    fun switch4G(flag: Boolean) {
        switch4GTask?.cancel()
        switch4GTask = SendBoxManager.switch4G(siid, if (flag) 1 else 0, {
            toastCenter(if (flag) "正在打开4G" else "正在关闭4G")
        }, {
            // Compares the reply without regard to case, and any reply other than YES is treated
            // as a failure.
            when (it.toUpperCase()) {
                "YES" -> {
                    toastCenter(if (flag) "打开成功" else "关闭成功")
                }
                else -> {
                    toastCenter(if (flag) "打开失败" else "关闭失败")
                    restoreSwitch()
                }
            }
        }, {
            toastCenter(if (flag) "打开失败" else "关闭失败")
            restoreSwitch()
        })
    }

    // Re-emits the current value so the switch UI reverts to the actual state
    private fun restoreSwitch() {
        val value = g4Status.value
        // setValue notifies observers even when the value is unchanged, so the switch gets the
        // stored state again; setValueIfNew would skip this.
        g4Status.value = value
    }

    fun refreshDetail() {
        // Uses an empty siid when no box has been loaded yet.
        loadDetail(sendBox.value?.siid ?: "")
    }

    fun setSendBox(sendBox: SendBox?) {
        this.sendBox.value = sendBox
        // Only a non-empty siid replaces the stored one, so a null box keeps the previous siid.
        if (!TextUtils.isEmpty(sendBox?.siid))
            this.siid = sendBox?.siid ?: ""
    }


    override fun onCleared() {
        super.onCleared()
        switch4GTask?.cancel()
        connectTask?.cancel()
        SendBoxManager.destroy()
    }

    fun openSendBox() {
        uiScope.launch(errorHandler) {
            showLoading("正在打开箱门...")
            repo.openBox(siid)
            showSuccess("箱门已打开")
        }
    }

    fun refresh() {
        // Reuses the stored siid, whereas refreshDetail takes it from the current box.
        loadDetail(siid)
    }


}
