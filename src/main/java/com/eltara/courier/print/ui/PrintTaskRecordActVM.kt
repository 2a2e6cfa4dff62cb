/*
 * Holds a LiveData event for refreshing the list. The activity posts to it when it receives a new
 * intent.
 */
package com.eltara.courier.print.ui

import androidx.lifecycle.MutableLiveData

import com.eltara.courier.base.arch.BaseViewModel

class PrintTaskRecordActVM : BaseViewModel() {

    val eventRefreshList = MutableLiveData<Boolean>()

    fun refreshList(refreshList: Boolean = false) {
        eventRefreshList.value = refreshList
    }
}
