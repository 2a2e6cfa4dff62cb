/*
 * Base ViewModel that reports request progress through one LiveData of loading, success and error
 * events. A view implementing ISupportLoading is attached to globalLoading by
 * registerGlobalLoading. After that, the show and hide methods, uncaught coroutine errors caught
 * by defaultErrorHandler, and any Result LiveData passed to listenStatus all write to it. uiScope
 * runs coroutines on the main dispatcher and is cancelled in onCleared.
 */
package com.eltara.courier.base.arch

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.NetworkState
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.result.isError
import com.eltara.courier.base.arch.result.isLoading
import com.eltara.courier.base.arch.result.isSuccess
import com.eltara.courier.base.ext.toast
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

open class BaseViewModel : ViewModel() {

    val context: Context = BaseApplication.get()
    /**
     * The JvmName keeps the generated getter from clashing with getUiScope() below. SupervisorJob
     * keeps one failed child from cancelling the other children of the scope.
     */
    @get:JvmName("uiScopeValue")
    val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Call form of [uiScope]: getUiScope(). */
    fun getUiScope(): CoroutineScope = uiScope
    /**
     * When added to a launch context, this routes an uncaught exception to showError, which posts
     * an error event.
     */
    val defaultErrorHandler: CoroutineExceptionHandler = object : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            showError(exception)
        }
    }

    val globalLoading = MediatorLiveData<Event<NetworkState>>()


    /**
     *  傻瓜式使用全局的 loading 监听
     *  给全局 loading 更新matedia 数据源
     * @param loadingHandler ISupportLoading?
     */
    fun registerGlobalLoading(loadingHandler: ISupportLoading?) {
        loadingHandler ?: return
        loadingHandler.attachLoading(globalLoading)
    }

    fun showLoading(msg: String = "") {
        // These methods set value directly, so they must be called on the main thread.
        globalLoading.value = Event(NetworkState.loading(msg))
    }

    fun hideLoading(msg: String? = null) {
        globalLoading.value = Event(NetworkState.success(msg))
    }

    /** Ends the loading as a success and toasts [msg] (nothing for an empty one). */
    fun showSuccess(msg: String? = null) {
        globalLoading.value = Event(NetworkState.success(msg))
        toast(msg)
    }

    fun showError(error: Throwable?) {
        globalLoading.value = Event(NetworkState.error(error))
    }

    /**
     * 用于监听 liveData status,并自动更为全局 loading, 并弹出全局成功提示
     * @param loadingDesc String 正在Loading的提示语
     * @param successToast String 请求成功之后，弹出的提示语
     */
    protected fun <T> listenStatus(
        source: LiveData<Result<T>>,
        loadingDesc: String = "",
        successToast: String = ""
    ) {
        // Sources only deliver while globalLoading itself has an active observer. MediatorLiveData
        // rejects a second addSource of the same LiveData with a new observer, so call this once
        // per source.
        globalLoading.addSource(source) {
            it ?: return@addSource
            updateGlobalStatus(it, loadingDesc, successToast)
        }
    }

    private fun updateGlobalStatus(result: Result<*>, loadingDesc: String = "", successToast: String = "") {
        when {
            result.isLoading() -> globalLoading.value = Event(NetworkState.loading(loadingDesc))
            // The error state carries no throwable here; defaultHandle handles the error
            // separately and toasts its message.
            result.isError() -> {
                globalLoading.value = Event(NetworkState.error())
                result.error.defaultHandle()
            }
            result.isSuccess() -> {
                globalLoading.value = Event(NetworkState.success())
                toast(successToast)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        uiScope.cancel()
    }
}
