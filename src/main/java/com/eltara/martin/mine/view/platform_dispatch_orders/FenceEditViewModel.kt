/*
 * Holds each zone's fence polygon, keyed by zone id, while it is edited, together with an undo
 * history. setSubjectZones seeds the polygons from each zone's modified fence, or its whole fence
 * when that is empty, and publishes them. Each setEditResult pushes a copy of the previous result
 * before publishing the new one, so undo pops one snapshot and reset drains the stack back to the
 * oldest. onSaveClick writes the current polygons back into their zones for saving.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.amap.api.maps.model.LatLng
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.ext.toast
import com.eltara.data.entity.fence.Zone

import java.util.Stack

class FenceEditViewModel : BaseViewModel() {

    // Snapshots of the edit result taken before each change
    private val undoStack by lazy { Stack<Map<Long, List<LatLng>>>() }
    private val subjectZones by lazy { mutableMapOf<Long, Zone>() }
    val subjectAreas by lazy { mutableMapOf<Long, List<LatLng>>() }

    private val _editResult by lazy { MutableLiveData<Map<Long, List<LatLng>>?>() }
    val editResult by lazy { _editResult as LiveData<Map<Long, List<LatLng>>?> }
    /**
     * Filled only by setSubjectZones; read by isEditable and isHaveDisEditableZone.
     */
    private val editableMap by lazy { HashMap<Long, Boolean>() }

    /**
     * The current value is copied into a new map before it is pushed, and a null value is pushed
     * as an empty map.
     */
    fun setEditResult(editResult: Map<Long, List<LatLng>>) {
        val map: MutableMap<Long, List<LatLng>> = HashMap()
        map.putAll(_editResult.value ?: emptyMap())
        undoStack.add(map)
        _editResult.value = editResult
    }

    /**
     * True as soon as any seeded zone was not editable: values [true, false] give true, and an
     * empty map gives false.
     */
    fun isHaveDisEditableZone(): Boolean {
        val list = editableMap.values.toList()
        for (editable in list) {
            if (!editable) return true
        }
        return false
    }

    fun setSubjectZones(zones: List<Zone>) {
        subjectZones.clear()
        for (zone in zones) {
            subjectZones[zone.zoneId] = zone
            subjectAreas[zone.zoneId] = zone.modifiedFence.ifEmpty { zone.wholeFence }
            editableMap[zone.zoneId] = zone.isEditable
        }
        _editResult.value = subjectAreas
    }

    /**
     * Zone ids that were never seeded count as editable.
     */
    fun isEditable(zoneId: Long) = editableMap[zoneId] ?: true

    fun onResetClick() {
        if (undoStack.isEmpty()) return
        // The bottom of the stack holds the state before the first edit
        var map: Map<Long, List<LatLng>>? = null
        // Pops every snapshot and keeps the last one popped. The stack ends empty, so hadEdited
        // then returns false.
        while (undoStack.isNotEmpty()) {
            map = undoStack.pop()
        }
        _editResult.value = map
    }

    fun onUndoClick() {
        if (!canUndo()) {
            toast("当前已经是初始状态")
            return
        }
        val map = undoStack.pop()
        _editResult.value = map
    }

    private fun canUndo() = !undoStack.isEmpty()

    /**
     * Zones that are not editable are always returned. Other zones are returned only when the
     * current result has a non-empty polygon for a known id, and that polygon is written into the
     * zone's modifiedFence in place. The order of the list follows the HashSet, not the input.
     */
    fun onSaveClick(): List<Zone> {
        val result = HashSet<Zone>()
        result.addAll(subjectZones.values.filter { !it.isEditable })
        for ((key, value) in _editResult.value ?: emptyMap()) {
            if (value.isEmpty()) continue
            val zone = subjectZones[key] ?: continue
            zone.modifiedFence = value
            result.add(zone)
        }
        return result.toList()
    }

    /**
     * Counts as edited while at least one undo snapshot remains.
     */
    fun hadEdited(): Boolean {
        return canUndo()
    }
}
