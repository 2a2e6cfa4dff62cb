/*
 * Sets up and saves a zone selection for an application: the application id and type are set
 * first, then saveSelectedZones sends them with the selection to the repository and publishes the
 * outcome through saveApplyAreasResult. Edits return through onEditCompleted, which fires a
 * one-shot event and replaces the selection.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import androidx.lifecycle.MutableLiveData

import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.start
import com.eltara.courier.mine.view.fence.FenceViewModel
import com.eltara.courier.pdo.model.entity.ApplyType
import com.eltara.data.entity.BusinessType
import com.eltara.data.entity.fence.Zone

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

const val MAX_SELECT_COUNT = 6

class FenceSettingViewModel : FenceViewModel(BusinessType.YouXuan) {
    private var applyType: ApplyType? = null
    val saveApplyAreasResult = MutableLiveData<Result<Any?>>()
    /**
     * Stays -1 and is sent to saveZones as is if setApplyId is never called.
     */
    private var applyId: Long = -1

    init {
        // Registers in-progress and success messages for the save result.
        listenStatus(saveApplyAreasResult, "正在保存...", "保存成功")
    }

    fun setApplyId(applyId: Long) {
        this.applyId = applyId
    }

    fun setApplyType(applyType: ApplyType?) {
        this.applyType = applyType
    }

    fun saveSelectedZones() {
        // The selection is captured when saving is requested, not when the coroutine runs.
        val selectedZones = selectedZones.value ?: emptyList()
        // Failures escaping start are only printed, not surfaced to the UI.
        uiScope.launch(CoroutineExceptionHandler { _, ex ->
            ex.printStackTrace()
        }) {
            saveApplyAreasResult.start() {
                repo.saveZones(selectedZones, applyId, applyType)
            }
        }
    }

    override fun isModified(): Boolean {
        if (super.isModified()) {
            return true
        }

        // Modified if any selected zone reports a change; a null selection counts as unmodified.
        return selectedZones.value?.any { it.hadChanged() } ?: false
    }

    val editCompletedEvent = MutableLiveData<Event<Unit>>()

    fun onEditCompleted(editResult: List<Zone>) {
        // Event observers run before the assignment below, so they still see the previous
        // selection.
        editCompletedEvent.value = Event(Unit)

        selectedZones.value = editResult
    }
}
