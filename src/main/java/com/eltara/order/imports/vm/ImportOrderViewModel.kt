/*
 * Runs an order-import screen. A chosen local file is uploaded as multipart form data, the
 * returned task id is written to user preferences, and the recognition task is then queried for
 * results. Each successful query reaches the page through eventRecognizeSuccess. Its isComingCheck
 * flag separates a task restored by restoreLastTaskAndCheck from a fresh upload, and the page
 * picks onRecognizeSuccessWithComingCheck or onRecognizeSuccessWithAutoJump from it. Server code
 * 661 keeps the task and its cache and emits eventCheckTask. Every other query failure clears the
 * task, the cache and the page state.
 */
package com.eltara.order.imports.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.receive.order.model.vo.RecognizeResultInfo
import com.eltara.order.imports.api.ImportOrderService
import com.eltara.order.imports.model.ImportLocalFile
import com.eltara.order.imports.model.ImportTaskCacheData
import com.eltara.order.imports.util.ImportFilePartUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * 导单流程 ViewModel。
 *
 * 负责：
 * - 从缓存中恢复未结束的导单任务，并触发任务查询
 * - 选中本地文件后上传，保存任务缓存
 * - 查询任务状态，拿到识别结果后组装导航数据
 * - 暴露页面所需的各种状态与事件，供页面观察渲染
 */
class ImportOrderViewModel : BaseViewModel() {

    companion object {
        /** 识别结果数量超过此阈值时，导航只传 taskId */
        private const val MAX_INTENT_JSON_COUNT = 40

        /** 任务缓存的 SP key，用于恢复未结束的导单任务 */
        private const val SP_KEY_IMPORT_TASK_CACHE = "SP_KEY_IMPORT_TASK_CACHE"
    }

    /**
     * 识别成功后传递给确认页的导航数据。
     *
     * @param resultJson 识别结果列表的 JSON 字符串；当 [useTaskIdFetch] 为 true 时为 null
     * @param taskId 识别任务 ID；当 [useTaskIdFetch] 为 true 时有值
     * @param useTaskIdFetch 是否通过 taskId 在确认页重新拉取完整识别结果
     */
    data class RecognizeNavigateData(
        val resultJson: String? = null,
        val taskId: String? = null,
        val useTaskIdFetch: Boolean = false
    )

    /**
     * 任务查询成功事件封装，携带任务结果及来源标记。
     *
     * @param resultList 识别结果列表
     * @param taskId 当前任务 ID
     * @param isComingCheck 是否为恢复缓存任务时触发的查询
     */
    data class RecognizeSuccessEvent(
        val resultList: List<RecognizeResultInfo>,
        val taskId: String,
        val isComingCheck: Boolean
    )

    /** 当前正在处理的导单任务 ID */
    private var currentTaskId: String = ""

    /** 防止重复触发 checkTaskFinish 并发请求 */
    private var isCheckingTask = false

    /** 
     * 缓存待跳转的结果数据，用于手动点击“查看结果”时触发跳转。
     * 由 onRecognizeSuccessWithComingCheck 方法赋值
     */
    private var pendingNavigateData: RecognizeNavigateData? = null

    // region LiveData 定义（页面状态、事件）

    /** 当前用户已选中的导单文件 */
    val selectedFileLiveData = MutableLiveData<ImportLocalFile?>()

    /** 当前选择的顺序/倒序导入方式，1=正序，其他=倒序 */
    val currentOrderBy = MutableLiveData(1)

    /** 文件正在上传中，用于控制按钮为“上传中”状态 */
    val uploadingLiveData = MutableLiveData(false)

    /** 文件已上传或正在识别中，用于控制按钮为“解析中”状态 */
    val parsingLiveData = MutableLiveData(false)

    /** 文件解析完成，等待用户手动点击“查看结果”跳转到确认页 */
    val canViewResultLiveData = MutableLiveData(false)

    /** 上传完成事件：发射任务 ID */
    val eventUploadTaskId = MutableLiveData<Event<String>>()

    /** 识别完成后导航事件：发射 [RecognizeNavigateData] */
    val eventNavigateResult = MutableLiveData<Event<RecognizeNavigateData>>()

    /** 任务仍处理中时发出 */
    val eventCheckTask = MutableLiveData<Event<Unit>>()

    /** 识别任务成功事件：发射 [RecognizeSuccessEvent] */
    val eventRecognizeSuccess = MutableLiveData<Event<RecognizeSuccessEvent>>()

    /** 隐藏底部文件区域的事件 */
    val eventHideSelectedFileView = MutableLiveData<Event<Unit>>()

    /** 通用轻提示事件 */
    val eventToast = MutableLiveData<Event<String>>()

    // endregion

    private val gson = Gson()

    /**
     * 检查是否有未完成的导单任务。
     * 有缓存任务时恢复 UI 状态并触发任务查询。
     */
    fun restoreLastTaskAndCheck() {
        // A missing, blank or unparsable cache returns here without touching any state.
        val cacheData = getCacheTaskData() ?: return
        currentTaskId = cacheData.taskId
        currentOrderBy.value = cacheData.orderBy
        // Only the name and size are cached, so the restored file is for display and has an empty
        // filePath; uploading it would hand an empty path to createFormData.
        selectedFileLiveData.value = ImportLocalFile(
            filePath = "",
            fileName = cacheData.fileName,
            fileSize = cacheData.fileSize
        )
        // The flag only travels into RecognizeSuccessEvent; the query itself runs the same way
        // either way.
        checkTaskFinish(isComingCheck = true)
    }

    /**
     * 本地文件选中回调。
     * 选中后立即触发上传流程。
     */
    fun onFileSelected(importLocalFile: ImportLocalFile?) {
        // On a failed read the previous selection stays as it was.
        if (importLocalFile == null) {
            eventToast.value = Event("文件读取失败，请重试")
            return
        }
        selectedFileLiveData.value = importLocalFile
        uploadSelectedFile()
    }

    /**
     * 上传当前已选文件。
     * 上传成功后保存任务缓存并触发 checkTaskFinish 查询识别结果。
     */
    fun uploadSelectedFile() {
        val file = selectedFileLiveData.value
        if (file == null) {
            eventToast.value = Event("请先选择文件")
            return
        }
        // If createFormData fails, the throw comes before the flags below are changed, so only
        // uploading, the selection and the file view are reset here.
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            uploadingLiveData.value = false
            selectedFileLiveData.value = null
            eventHideSelectedFileView.value = Event(Unit)
            defaultHandle(e)
        }) {
            val formData = ImportFilePartUtil.createFormData("file", file.filePath)
                ?: throw Exception("上传失败")

            // Clearing canViewResult first stops onMainActionClick from emitting an older
            // pendingNavigateData.
            canViewResultLiveData.value = false
            parsingLiveData.value = false
            uploadingLiveData.value = true
            // A null orderBy falls back to 1, the ascending import.
            val taskId = ImportOrderService.importExcel(currentOrderBy.value ?: 1, formData)
            uploadingLiveData.value = false

            // A blank id counts as a failed upload with its own toast, and defaultHandle is not
            // called.
            if (taskId.isBlank()) {
                selectedFileLiveData.value = null
                eventHideSelectedFileView.value = Event(Unit)
                eventToast.value = Event("上传失败")
                return@launch
            }

            currentTaskId = taskId
            // The cache is written before the query starts, so restoreLastTaskAndCheck can resume
            // this task after a restart.
            saveTaskCache(
                ImportTaskCacheData(
                    taskId = taskId,
                    fileName = file.fileName,
                    fileSize = file.fileSize,
                    orderBy = currentOrderBy.value ?: 1
                )
            )
            parsingLiveData.value = true
            eventUploadTaskId.value = Event(taskId)
            // isComingCheck defaults to false here, which marks the result as coming from a fresh
            // upload.
            checkTaskFinish()
        }
    }

    /**
     * 设置导入方式（顺序/倒序）。
     */
    fun setOrderBy(orderBy: Int) {
        currentOrderBy.value = orderBy
    }

    /**
     * 获取当前导入方式的文字描述。
     */
    fun getOrderByText(): String {
        // Any value other than 1, such as 0 or 2, gives the reverse-order text.
        return if ((currentOrderBy.value ?: 1) == 1) {
            "按文档的正序导入"
        } else {
            "按文档的倒序导入"
        }
    }

    /**
     * 主按钮点击分发逻辑。
     *
     * - 上传或解析中：不做处理
     * - 解析完成待查看：跳转结果页
     * - 其他情况：打开文件选择器
     *
     * @param chooseFileAction  打开文件选择器的回调
     */
    fun onMainActionClick(chooseFileAction: () -> Unit) {
        when {
            // While uploading or parsing, the click is ignored.
            uploadingLiveData.value == true || parsingLiveData.value == true -> return
            // If canViewResult is true but no pending data exists, the click falls through and
            // opens the file chooser.
            canViewResultLiveData.value == true && pendingNavigateData != null -> {
                // Emitting does not clear pendingNavigateData; resetPageStateAfterNavigate does
                // that.
                eventNavigateResult.value = Event(pendingNavigateData!!)
            }

            else -> {
                chooseFileAction.invoke()
            }
        }
    }

    /**
     * 查询后台识别任务状态。
     * 任务已完成时通过 eventRecognizeSuccess 通知页面；
     * 任务仍在处理或接口异常时按不同路径分发处理。
     *
     * @param isComingCheck 是否为恢复缓存任务时触发的查询
     */
    fun checkTaskFinish(isComingCheck: Boolean = false) {
        // With no task id or a query already running, the call returns silently. Both the handler
        // and the end of the block reset isCheckingTask.
        if (currentTaskId.isBlank() || isCheckingTask) return
        isCheckingTask = true
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            isCheckingTask = false
            // 错误码 661 表示任务仍在处理中
            if (e is ServerCodeError && e.code == "661") {
                // The task id and its cache are kept on this path, so a later checkTaskFinish
                // queries the same task again.
                pendingNavigateData = null
                canViewResultLiveData.value = false
                parsingLiveData.value = true
                eventCheckTask.value = Event(Unit)
            } else {
                // State is reset before defaultHandle runs.
                resetAfterQueryFailed()
                defaultHandle(e)
            }
        }) {
            // A null result becomes an empty list and still counts as success, so it yields
            // navigation data with zero results.
            val resultList = ImportOrderService.queryResult(currentTaskId)
                ?: emptyList()
            // The id is captured before currentTaskId is blanked, so the event still carries it.
            val taskId = currentTaskId
            // Clearing the cache on success keeps restoreLastTaskAndCheck from querying a finished
            // task again.
            clearTaskCache()
            currentTaskId = ""
            parsingLiveData.value = false
            eventRecognizeSuccess.value = Event(RecognizeSuccessEvent(resultList, taskId, isComingCheck))
            // This is cleared only after the event is dispatched. A checkTaskFinish made by an
            // observer during dispatch returns early, and currentTaskId is already blank by then.
            isCheckingTask = false
        }
    }

    /**
     * 处理恢复缓存任务时触发的识别成功结果。
     * 暂存跳转数据，等待用户点击查看。
     *
     * @param resultList 识别结果列表
     * @param taskId 当前任务 ID（识别数超过阈值时用于构建 taskId 导航数据）
     */
    fun onRecognizeSuccessWithComingCheck(resultList: List<RecognizeResultInfo>, taskId: String) {
        // The data is only stored here; onMainActionClick emits it when the user presses the main
        // button.
        pendingNavigateData = buildNavigateData(resultList, taskId)
        canViewResultLiveData.value = true
        parsingLiveData.value = false
    }

    /**
     * 处理从上传流程触发的任务识别成功结果。
     * 自动发射导航事件，并重置页面状态。
     *
     * @param resultList 识别结果列表
     * @param taskId 当前任务 ID（识别数超过阈值时用于构建 taskId 导航数据）
     */
    fun onRecognizeSuccessWithAutoJump(resultList: List<RecognizeResultInfo>, taskId: String) {
        pendingNavigateData = null
        canViewResultLiveData.value = false
        parsingLiveData.value = false
        // The navigation data is built and emitted directly, never stored in pendingNavigateData.
        eventNavigateResult.value = Event(buildNavigateData(resultList, taskId))
    }

    /**
     * 页面跳转后调用，重置页面状态到空闲。
     */
    fun resetPageStateAfterNavigate() {
        pendingNavigateData = null
        canViewResultLiveData.value = false
        uploadingLiveData.value = false
        parsingLiveData.value = false
        selectedFileLiveData.value = null
        eventHideSelectedFileView.value = Event(Unit)
    }

    /** 任务查询失败后的页面与任务状态重置 */
    private fun resetAfterQueryFailed() {
        // The cache is cleared so a failed task is not resumed on the next restore.
        clearTaskCache()
        currentTaskId = ""
        pendingNavigateData = null
        uploadingLiveData.value = false
        parsingLiveData.value = false
        canViewResultLiveData.value = false
        selectedFileLiveData.value = null
        eventHideSelectedFileView.value = Event(Unit)
    }

    /**
     * 根据识别结果列表大小决定导航数据类型。
     * 识别数超过 [MAX_INTENT_JSON_COUNT] 时只传 taskId，由确认页重新拉取完整数据。
     */
    private fun buildNavigateData(resultList: List<RecognizeResultInfo>, taskId: String): RecognizeNavigateData {
        // Only a count strictly above the limit switches modes. With 41 results and id "T1" only
        // the task id is passed; with 41 results and a blank id, or with exactly 40, the full list
        // goes as JSON.
        return if (resultList.size > MAX_INTENT_JSON_COUNT && taskId.isNotBlank()) {
            RecognizeNavigateData(useTaskIdFetch = true, taskId = taskId)
        } else {
            RecognizeNavigateData(resultJson = gson.toJson(resultList))
        }
    }

    /** 保存任务缓存到 SP，用于恢复未结束的任务 */
    private fun saveTaskCache(data: ImportTaskCacheData) {
        UserPref.putString(SP_KEY_IMPORT_TASK_CACHE, gson.toJson(data))
    }

    /** 从 SP 读取任务缓存，解析失败返回 null */
    private fun getCacheTaskData(): ImportTaskCacheData? {
        val raw = UserPref.getString(SP_KEY_IMPORT_TASK_CACHE, "")
        if (raw.isBlank()) return null
        // Malformed JSON is caught by runCatching and returns null, the same as no task.
        return runCatching { gson.fromJson(raw, ImportTaskCacheData::class.java) }.getOrNull()
    }

    /** 清除 SP 中的任务缓存 */
    private fun clearTaskCache() {
        // The key is overwritten with an empty string rather than removed; getCacheTaskData reads
        // a blank value as no cache.
        UserPref.putString(SP_KEY_IMPORT_TASK_CACHE, "")
    }

    /**
     * Nothing is added beyond the base class cleanup.
     */
    override fun onCleared() {
        super.onCleared()
    }
}
