/*
 * Contract for a view whose progress indicator is driven by a ViewModel's globalLoading events,
 * once attachLoading has been called.
 */
package com.eltara.courier.base.arch

import androidx.lifecycle.LiveData
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.NetworkState

interface ISupportLoading {
    /**
     * 从ViewModel的 监听 loading,强制实现该注册
     *
     * @param globalLoading LiveData<Event<NetworkState>>
     */
    fun attachLoading(globalLoading: LiveData<Event<NetworkState>>)
    fun showProgress(tip: String = "")
    fun hideProgress()
}
