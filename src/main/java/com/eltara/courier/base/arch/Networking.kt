/*
 * Turns Retrofit calls into either a checked body or a LiveData of Result. getApiResult runs the
 * call synchronously and throws on a non-2xx code, a null body or a server error code. getApiData
 * and both LiveData builders go through it; the builders run it on the network executor and post
 * success or error after an initial loading state.
 */
package com.eltara.courier.base.arch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.IApiResponse
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.error.EmptyBodyError
import com.eltara.courier.base.error.HttpCodeError
import com.eltara.courier.base.error.ServerCodeError

import retrofit2.Call
import retrofit2.Response

/**
 * Blocks the calling thread until the call finishes. The server code check runs only when the body
 * implements IApiResponse.
 */
fun <T> Call<T>.getApiResult(): T {
    try {
        val apiResponse = execute()
        if (!apiResponse.isSuccessful) {
            throw HttpCodeError(apiResponse.code())
        }

        val body = apiResponse.body() ?: throw EmptyBodyError()
        if (body is IApiResponse) {
            ServerCodeError.check(body)?.let { throw it }
        }
        return body
    } catch (e: Throwable) {
        throw e
    }
}

fun <T> Call<ApiDataResult<T>>.getApiData(): T? {
    try {
        return getApiResult().data
    } catch (e: Throwable) {
        throw e
    }
}

fun <T> Call<T>.asApiResultLiveData(): LiveData<Result<T>> {
    val liveData = MutableLiveData<Result<T>>()
    // Set synchronously, so an observer attached right after return sees loading first; later
    // states arrive by postValue from the worker thread.
    liveData.value = Result.loading()
    try {
        AppExecutors.networkIO().execute {
            try {
                val apiData = getApiResult()
                liveData.postValue(Result.success(apiData))
            } catch (e: Throwable) {
                liveData.postValue(Result.error(e))
            }
        }
    } catch (e: Throwable) {
        liveData.postValue(Result.error(e))
    }
    return liveData
}

fun <T> Call<ApiDataResult<T>>.asApiDataLiveData(
    checkData: ((T?) -> Throwable?)? = null
): LiveData<Result<T>> {
    val liveData = MutableLiveData<Result<T>>()
    liveData.value = Result.loading()
    try {
        AppExecutors.networkIO().execute {
            try {
                val apiData = getApiData()
                // checkData runs only on non-null data, so a null payload is posted as success.
                apiData?.let {
                    val error = checkData?.invoke(it)
                    error?.let {
                        throw it
                    }
                }
                @Suppress("UNCHECKED_CAST")
                liveData.postValue(Result.success(apiData as T))
            } catch (e: Throwable) {
                liveData.postValue(Result.error(e))
            }
        }
    } catch (e: Throwable) {
        liveData.postValue(Result.error(e))
    }
    return liveData
}

/**
 * Applies the same HTTP and empty-body checks to an already executed Response, but without the
 * server code check.
 */
fun <T> Response<T>.getBodyOrThrow(): T {
    if (!this.isSuccessful) {
        throw HttpCodeError(this.code())
    }
    return this.body() ?: throw EmptyBodyError()
}
