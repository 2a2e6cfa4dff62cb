/*
 * Filters the eleShareList inherited from EleShareManagerVM into searchList, keeping the entries
 * whose name or mobile contains the input text.
 */
package com.eltara.courier.eleshare.vm

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.eleshare.bean.EleShareData

class EleSearchVM : EleShareManagerVM() {

    val searchList = MutableLiveData<ArrayList<EleShareData>>()

    fun searchData(inputStr: String?) {
        // Empty input or an empty source list posts an empty result, which clears any earlier
        // matches.
        if (inputStr.isNullOrEmpty() || eleShareList.value.isNullOrEmpty()) {
            searchList.value = ArrayList()
            return
        }
        val data = eleShareList.value ?: emptyList()
        val list = arrayListOf<EleShareData>()

        data.forEach { eleShareData ->
            if (eleShareData.name?.contains(inputStr) == true || eleShareData.mobile?.contains(inputStr) == true) {
                list.add(eleShareData)
            }
        }
        searchList.value = list
    }
}
