/*
 * Keeps the fence polygons being edited for each zone id, with a stack of earlier maps for undo
 * and reset. setSubjectZones loads the starting polygons and each zone's editability. Each
 * setEditResult saves the previous map and then publishes the new one through editResult, which
 * undo, reset and onSaveClick read or replace.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.amap.api.maps.model.LatLng
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.ext.toast
import com.eltara.data.entity.fence.Zone
import java.util.Stack

class FenceEditViewModel : BaseViewModel() {
    /**
     * Snapshots of editResult with the newest on top; the bottom entry is the map shown before the
     * first setEditResult.
     */
    private val undoStack = Stack<Map<Long, List<LatLng>>>()

    private val subjectZones = mutableMapOf<Long, Zone>()

    val subjectAreas = mutableMapOf<Long, List<LatLng>>()

    private val _editResult = MutableLiveData<Map<Long, List<LatLng>>>()
    val editResult: LiveData<Map<Long, List<LatLng>>> = _editResult

    private val editableMap = hashMapOf<Long, Boolean>()

    /**
     * Pushes a copy of the current value, or an empty map if none is set, before replacing it, so
     * each call adds exactly one undo step.
     */
    fun setEditResult(editResult: Map<Long, List<LatLng>>) {
        undoStack.add(HashMap<Long, List<LatLng>>().also {
            it.putAll(_editResult.value ?: mapOf())
        })
        _editResult.value = editResult
    }

    /**
     * 是否存在不可编辑的区域
     */
    fun isHaveDisEditableZone() : Boolean = editableMap.any { !it.value }

    fun setSubjectZones(zones: List<Zone>) {
        subjectZones.clear()
        subjectAreas.clear()
        editableMap.clear()
        zones.forEach {
            subjectZones[it.zoneId] = it
            subjectAreas[it.zoneId] = it.getModifiedFence().ifEmpty { it.getWholeFence() }
            editableMap[it.zoneId] = it.isEditable()
        }
        _editResult.value = subjectAreas
    }

    /**
     * Zone ids that were never loaded count as editable.
     */
    fun isEditable(zoneId : Long) = editableMap[zoneId] ?: true

    /**
     * Pops every snapshot and keeps the last one popped: after edits A→B→C the stack holds A and
     * B, so reset shows A and leaves nothing to undo.
     */
    fun onResetClick() {
        if (undoStack.isNullOrEmpty()) return
        var result: Map<Long, List<LatLng>>? = null
        while (!undoStack.isEmpty()) {
            result = undoStack.pop()
        }
        _editResult.value = result
    }

    fun onUndoClick() {
        if (undoStack.isEmpty()) {
            toast("当前已经是初始状态")
            return
        }
        val result = undoStack.pop()
        _editResult.value = result
    }

    private fun canUndo(): Boolean {
        return !undoStack.isEmpty()
    }

    /**
     * Non-editable zones are always included. An editable zone is added, with its modified fence
     * overwritten, only when its current polygon is non-empty; the HashSet lists each zone once.
     */
    fun onSaveClick(): List<Zone> {
        val result = HashSet<Zone>()
        result.addAll(subjectZones.values.filter {
            !it.isEditable()
        })

        _editResult.value?.forEach {
            if (it.value.isEmpty()) return@forEach

            val zone = subjectZones[it.key]
            zone?.setModifiedFence(it.value)
            result.add(zone ?: return@forEach)
        }

        return result.toList()
    }

    fun hadEdited(): Boolean {
        return canUndo()
    }
}
