package com.eltara.courier.base.arch.result

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.toast

/**
 * SUCCESS and FAILED are terminal; RUNNING is the only unfinished state.
 */
fun Result<*>.isSuccess(): Boolean {
    return status == Status.SUCCESS
}

fun Result<*>.isLoading(): Boolean {
    return status == Status.RUNNING
}

fun Result<*>.isError(): Boolean {
    return status == Status.FAILED
}

fun Result<*>.isComplete(): Boolean {
    return status == Status.SUCCESS || status == Status.FAILED
}

//将网络请求结果的状态转换为NetworkState事件
fun <T> MediatorLiveData<Event<NetworkState>>.bindResultStatus(
    source: LiveData<Result<T>>,
    loadingDesc: String = "",
    successToast: String = ""
) {
    // Null results are skipped, so the last NetworkState event stays in place.
    addSource(source) { result ->
        when {
            result == null -> {
                return@addSource
            }
            result.isLoading() -> {
                value = Event(NetworkState.loading(loadingDesc))
            }
            result.isError() -> {
                // The error event is published before defaultHandle runs.
                value = Event(NetworkState.error(result.error))
                result.error.defaultHandle()
            }
            result.isSuccess() -> {
                value = Event(NetworkState.success())
                successToast.toast()
            }
        }
    }
}

//请求成功时将Result<T>中的数据发送到LiveData<T>
fun <T> MediatorLiveData<T>.bindSuccessData(source: LiveData<Result<T>>) {
    // Only SUCCESS results are forwarded; loading and error leave the previously posted data
    // unchanged.
    addSource(source) { result ->
        when {
            result == null -> {
                return@addSource
            }
            result.isSuccess() -> {
                // postValue delivers asynchronously, unlike the direct value assignment in
                // bindResultStatus.
                postValue(result.data)
            }
        }
    }
}
