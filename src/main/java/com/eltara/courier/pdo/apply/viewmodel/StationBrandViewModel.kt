/*
 * Keeps station brand choices: getBrandList fetches all brands into brandInfo and posts progress
 * as status events, while currentSelectedBrand holds the chosen codes. getSelectedBrandResult
 * joins the two, returning null until both are present.
 */
package com.eltara.courier.pdo.apply.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.pdo.apply.model.api.StationSendService
import com.eltara.courier.pdo.apply.model.vo.StationBrandInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class StationBrandViewModel : BaseViewModel() {
    //edit | add
    var isModifyMode = false

    fun setIsModifyMode(isModify: Boolean? = false) {
        // A null argument counts as add mode, the same as false.
        isModifyMode = isModify ?: false
    }

    var currentSelectedBrand = MutableLiveData<List<String>>()
    val eventLoadStatus = MutableLiveData<Event<Status>>()

    fun updateCurrentSelectedBrand(brands: List<String>?){
        currentSelectedBrand.value = brands
    }

    fun currentSelectedBrandValue():List<String>? = currentSelectedBrand.value

    val brandInfo = MutableLiveData<ArrayList<StationBrandInfo>>()
    fun getBrandList() {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.defaultHandle()
            // A failed fetch leaves brandInfo holding its previous value.
            eventLoadStatus.value = Event(Status.FAILED)
        }) {
            eventLoadStatus.value = Event(Status.RUNNING)
            val result = StationSendService.getBrandList()
            // SUCCESS is posted before brandInfo is assigned, so observers reacting to it still
            // read the old list.
            eventLoadStatus.value = Event(Status.SUCCESS)
            brandInfo.value = result
        }
    }

    //获取选中的品牌业务字段
    fun getSelectedBrandResult(): ArrayList<StationBrandInfo>? {
        if (currentSelectedBrand.value == null) return null
        if (brandInfo.value.isNullOrEmpty()) return null
        val target = arrayListOf<StationBrandInfo>()
        // The result follows selection order, drops codes with no matching brand and repeats
        // duplicates, e.g. codes ["a","x","a"] against brands a, b give [a, a].
        currentSelectedBrand.value?.forEach { select ->
            val match = brandInfo.value?.firstOrNull {
                TextUtils.equals(select, it.code)
            }
            if (match != null) {
                target.add(match)
            }
        }
        return target;
    }
}
