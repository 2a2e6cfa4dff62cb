/*
 * Loads warning statistics from WarningService into statData when the view model is created, and
 * again on each loadStatData call. isEmpty is derived from statData, so observers of either see
 * the same data. Failures go to the base class error display instead of crashing the scope.
 */
package com.eltara.courier.market.warning.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.market.warning.model.StatData
import com.eltara.courier.market.warning.model.WarningService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class PreWarningViewModel : BaseViewModel() {

    val statData = MutableLiveData<StatData>()
    /**
     * True only when all six flags are false; for example, if only ret is true, the result is
     * false. It stays unset until statData gets its first value.
     */
    val isEmpty: LiveData<Boolean> = statData.map {
        !it.forgetPrint
                && !it.notGot
                && !it.transNotUpdate
                && !it.ret
                && !it.checkTimeout
                && !it.notSign
    }

    init {
        loadStatData()
    }

    fun loadStatData() {
        // Any exception thrown by statData() goes to this handler, so the launch block stops
        // before the value is set or hideLoading runs.
        uiScope.launch(CoroutineExceptionHandler { _, exception ->
            exception.defaultHandle()
            showError(exception)
        }) {
            showLoading("加载中...")
            statData.value = WarningService.statData()
            hideLoading()
        }
    }
}
