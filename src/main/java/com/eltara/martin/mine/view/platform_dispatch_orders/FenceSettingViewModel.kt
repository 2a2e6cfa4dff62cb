/*
 * Specialises FenceViewModel for BusinessType.YouXuan and keeps the apply id and type used when
 * saving. saveSelectedZones sends the selected zones to repo in uiScope and reports progress
 * through saveApplyAreasResult, which init ties to a saving message and a success message.
 * isModified adds per-zone changes to the parent's check.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

import androidx.lifecycle.MutableLiveData

import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.start
import com.eltara.courier.pdo.model.entity.ApplyType
import com.eltara.data.entity.BusinessType
import com.eltara.data.entity.fence.Zone
import com.eltara.martin.mine.view.fence.FenceViewModel

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class FenceSettingViewModel : FenceViewModel(BusinessType.YouXuan) {

    private var applyId: Long = -1
    private var applyType: ApplyType? = null
    val editCompletedEvent by lazy { MutableLiveData<Event<Unit>>() }
    val saveApplyAreasResult = MutableLiveData<Result<Any>>()

    init {
        listenStatus(saveApplyAreasResult, "正在保存...", "保存成功")
    }

    fun setApplyId(applyId: Long) {
        this.applyId = applyId
    }

    fun setApplyType(applyType: ApplyType?) {
        this.applyType = applyType
    }

    fun saveSelectedZones() {
        // The selection is read before launch; null becomes an empty list.
        val selected = selectedZones.value ?: emptyList()
        // Exceptions from the save are printed instead of reaching uiScope.
        val handler = CoroutineExceptionHandler { _, e -> e.printStackTrace() }
        uiScope.launch(handler) {
            saveApplyAreasResult.start {
                repo.saveZones(selected, applyId, applyType)
            }
        }
    }

    override fun isModified(): Boolean {
        // A null selection counts as unmodified through the == true comparison.
        return super.isModified() || selectedZones.value?.any { it.hadChanged() } == true
    }

    /**
     * The event fires before the selection changes, so observers of the event see the old
     * selection.
     */
    fun onEditCompleted(editResult: List<Zone>) {
        editCompletedEvent.value = Event(Unit)
        selectedZones.value = editResult
    }
}
