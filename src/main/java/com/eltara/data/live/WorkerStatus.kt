/*
 * Keeps the courier's CourierStatus as one app-wide LiveData, fetched from
 * PublicService.getCourierStatus() whenever it gains an active observer or update() is called.
 * updateDispatchStatus changes the held value locally without a network call. The read helpers
 * work from whatever value is held and treat a missing value as status 0.
 */
package com.eltara.data.live

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.result.NetworkState
import com.eltara.courier.pdo.model.entity.ApplyType
import com.eltara.data.api.PublicService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 工单状态
 */
object WorkerStatus : MediatorLiveData<CourierStatus>() {
    private val networkState = MutableLiveData<NetworkState>()
    private var job: Job? = null

    override fun onActive() {
        super.onActive()
        update()
    }

    fun update() {
        // Cancels any fetch still running, so only the newest request can write value.
        job?.cancel()
        val handler = CoroutineExceptionHandler { _, e ->
            networkState.value = NetworkState.error(e)
        }
        // Runs on Main because value and networkState.value are set directly, and LiveData allows
        // that only on the main thread.
        job = GlobalScope.launch(handler + Dispatchers.Main) {
            networkState.value = NetworkState.loading()
            value = PublicService.getCourierStatus()
            networkState.value = NetworkState.success()
        }
    }

    fun updateDispatchStatus(applyType: ApplyType, status: Int) {
        when (applyType) {
            // Nothing is posted while no status is held or when the status is unchanged. copy()
            // keeps only constructor properties, so badServiceCloseType and badServiceReason
            // return to 0 and null in the posted value.
            ApplyType.PERSONAL -> if (value?.personalStatus != status) {
                value?.let {
                    postValue(it.copy(personalStatus = status))
                }
            }
            ApplyType.BUSINESS -> if (value?.businessStatus != status) {
                value?.let {
                    postValue(it.copy(businessStatus = status))
                }
            }
        }
    }

    /**
     * 个人揽件状态
     */
    fun getPersonalStatus(): Int = value?.personalStatus ?: 0

    /**
     * 品牌揽件状态
     */
    fun getBusinessStatus(): Int = value?.businessStatus ?: 0

    /**
     * 根据 [applyType] 获取对应业务是否开通
     */
    fun isDispatchEnable(applyType: ApplyType): Boolean = when (applyType) {
        // 0 and 4 count as not open, so a missing value (read as 0) gives false and 2 gives true.
        ApplyType.PERSONAL -> getPersonalStatus() != 0 && getPersonalStatus() != 4
        ApplyType.BUSINESS -> getBusinessStatus() != 0 && getBusinessStatus() != 4
    }

    /**
     * 根据 [applyType] 获取对应业务是否异常
     */
    fun isDispatchError(applyType: ApplyType): Boolean = when (applyType) {
        // Every status except 0 and 1 counts as abnormal; for example, 4 gives true.
        ApplyType.PERSONAL -> getPersonalStatus() != 0 && getPersonalStatus() != 1
        ApplyType.BUSINESS -> getBusinessStatus() != 0 && getBusinessStatus() != 1
    }
}
