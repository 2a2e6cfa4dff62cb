/*
 * Wraps one network call as LiveData of Resource. Construction publishes loading, calls
 * createCall, and forwards the first ApiResponse as success or error. It must run on the main
 * thread because it sets values directly.
 */
package com.eltara.courier.base.arch.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.annotation.MainThread

import com.eltara.courier.base.arch.api.ApiErrorResponse
import com.eltara.courier.base.arch.api.ApiResponse
import com.eltara.courier.base.arch.api.ApiSuccessResponse
import com.eltara.courier.base.arch.api.Resource

/**
 * 全网络获取资源类
 */
class NetworkOnlyResource<T> @MainThread constructor(private val createCall: () -> LiveData<ApiResponse<T>>) {

    //最后返回的结果LiveData
    private val result = MediatorLiveData<Resource<T>>()

    init {
        result.value = Resource.loading<T>()
        fetchFromNetwork()
    }

    @MainThread
    private fun setValue(newValue: Resource<T>) {
        // Skips equal values so observers are not notified again.
        if (result.value != newValue) {
            result.value = newValue
        }
    }

    private fun fetchFromNetwork() {
        val apiCall = createCall()
        result.addSource(apiCall) {
            // Detaching after the first emission means later emissions from apiCall are ignored.
            result.removeSource(apiCall)
            // A response that is neither success nor error leaves the loading value in place.
            when (it) {
                is ApiSuccessResponse -> {
                    setValue(Resource.success(it.body))
                }
                is ApiErrorResponse -> {
                    setValue(Resource.error(it.error))
                }
            }

        }
    }


    fun asLiveData() = result as LiveData<Resource<T>>
}
