/*
 * Shared LiveData of the current package-code rule, backed by DispatchConfig storage and the
 * server. Each time it gains its first active observer, it shows the stored rule at once, then
 * fetches the server rule in the background. save() writes to the server first, then to local
 * storage, then posts the value. Load and save report progress through two separate Event-wrapped
 * network-state streams.
 */
package com.eltara.courier.newcourier.module.dispatch.config

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.postValueIfNew
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.NetworkState
import com.eltara.courier.newcourier.module.dispatch.api.DispatchService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 从个人存储和服务器中获取自动生成的编码规则
 */
object CodeRuleLiveData : MutableLiveData<CodeRule>() {
    // 加载编码规则的网络状态，共享的
    val loadNetworkState = MutableLiveData<Event<NetworkState>>()
    // 保存编码规则的网络状态
    val saveNetworkState = MutableLiveData<Event<NetworkState>>()

    override fun onActive() {
        super.onActive()
        // Set synchronously, so observers see the cached rule before the network answers.
        value = restore()
        update()
    }

    private fun update() {
        // An exception from the fetch or from the local save reaches this handler as an error
        // state, and the cached value is kept.
        GlobalScope.launch(CoroutineExceptionHandler { _, throwable ->
            postValueIfNew(
                loadNetworkState,
                Event(NetworkState.error(throwable))
            )
        }) {
            postValueIfNew(loadNetworkState, Event(NetworkState.loading()))
            val codeRule = DispatchService.fetchPackageCodeRule()
            // Stored before posting, so a later restore() returns the server rule.
            DispatchConfig.savePackageCodeRule(codeRule)
            postValueIfNew(CodeRuleLiveData, codeRule)
            postValueIfNew(loadNetworkState, Event(NetworkState.success()))
        }
    }

    private fun restore(): CodeRule =
        DispatchConfig.getPackageCodeRule()


    fun save(rule: CodeRule) {
        GlobalScope.launch(CoroutineExceptionHandler { _, throwable ->
            postValueIfNew(
                saveNetworkState,
                Event(NetworkState.error(throwable))
            )
        }) {
            postValueIfNew(saveNetworkState, Event(NetworkState.loading()))
            // If the server call throws, local storage and the current value stay unchanged.
            DispatchService.savePackageCodeRule(rule)
            DispatchConfig.savePackageCodeRule(rule)
            postValueIfNew(CodeRuleLiveData, rule)
            postValueIfNew(saveNetworkState, Event(NetworkState.success()))
        }
    }
}
