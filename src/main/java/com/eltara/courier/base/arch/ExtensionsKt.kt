/*
 * Kotlin helpers for the architecture layer: LiveData mapping and compare-before-set, and a
 * suspend runner that moves a Result LiveData through loading and then success or error. Shared
 * throwable handling runs ServerCodeError handling and toasts a message from ErrorUtil, and there
 * is ViewModel lookup. Functions marked @JvmName add same-named call forms that take the receiver
 * as their first argument.
 */
@file:JvmName("ExtensionsKt")

package com.eltara.courier.base.arch

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map as liveDataMap
import androidx.lifecycle.switchMap as liveDataSwitchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.error.ErrorUtil
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastCenter
import com.eltara.courier.base.ext.toastLong
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

fun <X, Y> LiveData<X>.map(body: (X) -> Y): LiveData<Y> {
    return this.liveDataMap(body)
}

fun <X, Y> LiveData<X>.switchMap(body: (X) -> LiveData<Y>): LiveData<Y> {
    return this.liveDataSwitchMap(body)
}

/**
 * The write is skipped when newValue equals the current value, so observers get no repeat
 * notification.
 */
fun <T> MutableLiveData<T>.setValueIfNew(newValue: T) {
    if (value != newValue) {
        value = newValue
    }
}

/**
 * This compares against the current value, not against a value still pending from an earlier
 * postValue, so two quick posts of one value can both go through.
 */
fun <T> MutableLiveData<T>.postValueIfNew(newValue: T) {
    if (value != newValue) {
        postValue(newValue)
    }
}


/**
 * Sets value directly, so call it on the main thread. With a dispatcher, only task runs there, and
 * the result is set back in the caller's context. Any Throwable thrown by task becomes an error
 * Result.
 */
suspend fun <T> MutableLiveData<Result<T>>.start(
    dispatcher: CoroutineDispatcher? = null,
    task: suspend () -> T
) {
    value = Result.loading()
    try {
        val result =
            if (dispatcher != null) {
                withContext(dispatcher) { task() }
            } else {
                task()
            }
        value = Result.success(result)
    } catch (e: Throwable) {
        value = Result.error(e)
    }
}


fun Throwable?.defaultHandle() {
    this ?: return
    if (this is ServerCodeError) {
        ServerCodeError.handle(this)
    }
    toast(ErrorUtil.getMessage(this))
}

/** The form called as defaultHandle(error). */
@JvmName("defaultHandleOf")
fun defaultHandle(error: Throwable?) = error.defaultHandle()

/**
 * Like defaultHandle, but the toast text is prefixMsg (empty when null) followed by the friendly
 * message.
 */
fun Throwable?.defaultHandle(prefixMsg: String?) {
    this ?: return
    if (this is ServerCodeError) {
        ServerCodeError.handle(this)
    }
    toast((prefixMsg ?: "") + ErrorUtil.getMessage(this))
}

/**
 * Returns true only for a ServerCodeError, after handling it, and shows no toast.
 */
fun Throwable?.handleServerError(): Boolean {
    if (this is ServerCodeError) {
        ServerCodeError.handle(this)
        return true
    }
    return false
}

fun Throwable?.getFriendlyMessage() = ErrorUtil.getMessage(this)

fun Throwable?.toast() {
    toast(ErrorUtil.getMessage(this))
}

fun Throwable?.toastCenter() {
    toastCenter(ErrorUtil.getMessage(this))
}

fun Throwable?.toastLong() {
    toastLong(ErrorUtil.getMessage(this))
}


fun <T : ViewModel> FragmentActivity.getViewModel(modelClass: Class<T>): T {
    return ViewModelProvider(this).get(modelClass)
}

fun <T : ViewModel> Fragment.getViewModel(modelClass: Class<T>): T {
    return ViewModelProvider(this).get(modelClass)
}

/**
 * The form called as getViewModel(owner, X::class.java): the ViewModel of that owner.
 */
fun <T : ViewModel> getViewModel(owner: androidx.lifecycle.ViewModelStoreOwner, modelClass: Class<T>): T {
    return ViewModelProvider(owner).get(modelClass)
}

/** The forms called as setValueIfNew(liveData, value) / postValueIfNew(liveData, value). */
@JvmName("setValueIfNewOf")
fun <T> setValueIfNew(liveData: MutableLiveData<T>, newValue: T) = liveData.setValueIfNew(newValue)

@JvmName("postValueIfNewOf")
fun <T> postValueIfNew(liveData: MutableLiveData<T>, newValue: T) = liveData.postValueIfNew(newValue)
