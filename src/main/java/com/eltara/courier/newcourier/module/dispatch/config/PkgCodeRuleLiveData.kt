/*
 * Holds the package code rule as one shared LiveData, refreshing it from DispatchService whenever
 * it gains an active observer and keeping a copy through DispatchConfig. loadNetworkState reports
 * loading, then success or error, for each refresh, and on error the stored rule is put back as
 * the value. The save methods write a rule to DispatchConfig before publishing it, and
 * saveFrameArea changes the current value in place.
 */
package com.eltara.courier.newcourier.module.dispatch.config

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.NetworkState
import com.eltara.courier.base.arch.setValueIfNew
import com.eltara.courier.newcourier.module.dispatch.api.DispatchService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object PkgCodeRuleLiveData : MutableLiveData<CustomCodeRule>() {

    val loadNetworkState = MutableLiveData<Event<NetworkState>>()

    override fun onActive() {
        super.onActive()
        update()
    }

    val customRuleData: CustomCodeRule?
        get() = value

    fun update() {
        GlobalScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, throwable ->
            loadNetworkState.setValueIfNew(Event(NetworkState.error(throwable)))
            // Runs on any exception from the fetch or the save, so observers still get the last
            // stored rule.
            value = restore()
        }) {
            loadNetworkState.setValueIfNew(Event(NetworkState.loading()))
            val pkgCodeRule = DispatchService.getPkgCodeRule()
            // Only a rule that is not equal to the current value is stored and published, so an
            // unchanged response reaches observers only as the success event.
            if (pkgCodeRule != value) {
                DispatchConfig.saveCustomizedPackageCodeRule(pkgCodeRule)
                value = pkgCodeRule
            }
            loadNetworkState.setValueIfNew(Event(NetworkState.success()))
        }
    }

    private fun restore(): CustomCodeRule {
        return DispatchConfig.getCustomizedPackageCodeRule()
    }

    fun save(rule: CustomCodeRule) {
        DispatchConfig.saveCustomizedPackageCodeRule(rule)
        value = rule
    }

    fun save(rule: CustomCodeRule, frame: String, area: String) {
        rule.frame = frame
        rule.area = area
        save(rule)
    }

    fun saveFrameArea(frame: String, area: String) {
        val codeRule = value ?: return
        codeRule.frame = frame
        codeRule.area = area
        save(codeRule)
    }

}
