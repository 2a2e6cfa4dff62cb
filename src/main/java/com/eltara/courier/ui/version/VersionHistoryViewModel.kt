/*
 * Loads the version history on the UI coroutine scope and publishes it through two LiveData
 * fields: a one-shot load status wrapped in Event, and the list itself.
 */
package com.eltara.courier.ui.version

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Status
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * Description  版本历史ViewModel
 */
class VersionHistoryViewModel : BaseViewModel() {

    val eventLoadStatus = MutableLiveData<Event<Status>>()
    val versionList: MutableLiveData<List<VersionHistoryInfo>> = MutableLiveData()

    fun fetchVersionHistory() {
        // Any throwable from the block lands here, where it is handled and shown and the status
        // becomes FAILED; SUCCESS is then never posted.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(
                throwable
            )
            showError(throwable)
            eventLoadStatus.value = Event(Status.FAILED)
        }) {
            eventLoadStatus.value = Event(Status.RUNNING)
            // A null payload becomes an empty list, so observers still see SUCCESS with no items.
            val versionList = VersionService.getVersionHistory() ?: emptyList()
            this@VersionHistoryViewModel.versionList.value = versionList
            eventLoadStatus.value = Event(Status.SUCCESS)
        }
    }
}
