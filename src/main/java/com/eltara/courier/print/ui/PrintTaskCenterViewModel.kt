/*
 * Loads the print task center list from PrintTaskApi into LiveData and handles actions on failed
 * batches. loadPrintTasks skips a call while a previous load is still active, and any failure in
 * it emits FAILED. dealErrorTask shows a loading dialog, sends the action, emits
 * eventDelayLoadTask, then reloads the list directly without going through that guard.
 */
package com.eltara.courier.print.ui

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.print.api.PrintTaskApi
import com.eltara.courier.print.data.PrintTaskData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PrintTaskCenterViewModel : BaseViewModel() {

    private var loadPrintTasksJob: Job? = null

    val taskCenterList = MutableLiveData<List<PrintTaskData>>()

    /**
     * Returns an empty list until the first load succeeds.
     */
    val printTaskList: List<PrintTaskData> get() = taskCenterList.value.orEmpty()

    val eventLoadingStatus = MutableLiveData<Event<Status>>()

    val eventDelayLoadTask = MutableLiveData<Event<Unit>>()

    fun loadPrintTasks(showLoading: Boolean = false) {
        // Only an active job blocks a new load; a finished or cancelled job lets the call proceed.
        if (loadPrintTasksJob != null && loadPrintTasksJob?.isActive!!) {
            return
        }
        // The handler emits FAILED on any failure, even when showLoading is false and RUNNING was
        // never sent.
        loadPrintTasksJob = uiScope.launch(CoroutineExceptionHandler { _, _ -> eventLoadingStatus.value = Event(Status.FAILED) }) {
            if (showLoading) { eventLoadingStatus.value = Event(Status.RUNNING) }
            val task = PrintTaskApi.getPrintTaskCenter()
            // SUCCESS is posted before the list is updated.
            if (showLoading) { eventLoadingStatus.value = Event(Status.SUCCESS) }
            taskCenterList.value = task
        }
    }


    /**
     * The default batchNo of 0 and the null action are passed to the API as they are.
     */
    fun dealErrorTask(batchNo: Long? = 0, action: String? = null) {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            defaultHandle(e)
            // On failure at any step the loading dialog is hidden and the list keeps its previous
            // value.
            hideLoading()
        }) {
            showLoading("正在处理中...")
            PrintTaskApi.dealErrorTask(batchNo, action)
            // This fires only after the action call returns, and before the reload starts.
            eventDelayLoadTask.value = Event(Unit)

            val task = PrintTaskApi.getPrintTaskCenter()
            taskCenterList.value = task
            hideLoading()
        }
    }
}
