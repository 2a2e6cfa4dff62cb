/*
 * Loads print tasks of one status page by page from PrintTaskApi and lets the screen reprint or
 * delete them. The paging source reads printTaskStatus on every fetch, so it must be set before
 * the listing loads or refreshes. After a delete, the loaded list is edited in place instead of
 * being fetched again. Reprint and delete run on uiScope behind a loading message and report their
 * outcome through one-shot Event LiveData.
 */
package com.eltara.courier.print.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.util.PagingDataSource
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.print.api.PrintTaskApi
import com.eltara.courier.print.data.PrintTaskData

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class PrintTaskRecordViewModel : BaseViewModel() {
    //当前查看的打印任务状态
    var printTaskStatus: Int = 0

    private val dataSource by lazy {
        object : PagingDataSource<PrintTaskData>(20) {
            override fun fetchDataFromNetwork(
                offset: Int,
                limit: Int,
                isRefresh: Boolean,
            ): LiveData<Result<List<PrintTaskData>>> {
                return asPagingLiveData {
                    // Each request sends the current printTaskStatus with the offset and limit
                    // chosen by the paging source, which uses pages of 20.
                    PrintTaskApi.getPrintTaskList(printTaskStatus, offset, limit)
                }
            }
        }
    }

    val listing: Listing<PrintTaskData> = dataSource.listing
    /**
     * This is the same MediatorLiveData as listing.data, so removeTask changes what list observers
     * see.
     */
    private val printTasks: MediatorLiveData<List<PrintTaskData>> = listing.data

    //重新打印成功
    val eventReprintSuccess = MutableLiveData<Event<PrintTaskData?>>()

    //显示打印任务状态错误弹窗
    val eventShowErrorTip = MutableLiveData<Event<ServerCodeError>>()

    //删除打印任务成功
    val eventDeleteSuccess = MutableLiveData<Event<PrintTaskData>>()

    /**
     * 重新打印
     */
    fun handleReprint(task: PrintTaskData?) {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            // A ServerCodeError opens the status-error dialog; any other failure goes to
            // defaultHandle.
            if (e is ServerCodeError) {
                eventShowErrorTip.value = Event(e)
            } else {
                defaultHandle(e)
            }
        }) {
            showLoading("正在重新打印...")
            PrintTaskApi.requestReprint(task?.batchNo)
            // Success carries the task that was passed in, which may be null.
            eventReprintSuccess.value = Event(task)
            hideLoading()
        }
    }

    /**
     * 删除打印任务
     * @param task 任务
     * @param isClear 当为true时，忽略传入的任务，清空当前列表
     */
    fun handleDelete(task: PrintTaskData? = null, isClear: Boolean = false) {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            defaultHandle(e)
            showError(e)
        }) {
            showLoading("正在删除任务...")
            // The status is sent only when clearing; for a single delete, takeIf yields null.
            PrintTaskApi.requestDelete(task?.batchNo, printTaskStatus.takeIf { isClear })
            // The local list changes only after the delete request returns without throwing.
            removeTask(task, isClear)
            hideLoading()
        }
    }

    /**
     * 删除任务后，将任务移除
     * @param task 任务
     * @param isClear 当为true时，忽略传入的任务，清空当前列表
     */
    private fun removeTask(task: PrintTaskData?, isClear: Boolean = false) {
        val list = (printTasks.value ?: listOf()).toMutableList()
        if (!isClear) {
            // Matching is by batchNo; a null task matches nothing, and only the first match is
            // removed.
            val first = list.firstOrNull {
                task != null && it.batchNo == task.batchNo
            }
            first?.let { list.remove(it) }
        } else {
            list.clear()
        }
        printTasks.postValue(list)
    }
}
