/*
 * Holds one zone's fence as FencePoint strings and converts it on demand into AMap LatLng lists,
 * one for the original outline and one for the edited outline. Each list is cached after its first
 * conversion. Edits made through setModifiedFence or clearModifiedFence raise a flag that
 * hadChanged reports, and nothing here lowers it again.
 */
package com.eltara.data.entity.fence

import com.amap.api.maps.model.LatLng

/**
 * 小区围栏跟围栏点对象
 *
 * @property zoneId 小区Id
 * @property fenceData 小区的围栏点数据
 * @property modifiedFenceData 小区修改后的围栏点数据
 * @property zoneName 小区名称
 */
data class Zone(
    val zoneId:Long,
    var zoneName:String?=null,
    var fenceData:List<FencePoint>?=null,
    var modifiedFenceData:List<FencePoint>?=null,
    var editFlag:Int = 1
) {

    private var wholeFence:List<LatLng>?=null
    private var modifiedFence :List<LatLng>?=null
    private var isChanged = false
    var streetId:Long = -1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Zone) return false

        return zoneId == other.zoneId
    }

    override fun hashCode(): Int {
        return zoneId.hashCode()
    }

    fun isEditable():Boolean {
        return editFlag == 1
    }

    fun clearModifiedFence(){
        modifiedFenceData = null
        modifiedFence = null
        isChanged = true
    }

    private fun convertToLatLngs(fenceData:List<FencePoint>):List<LatLng> {
        val latLngs = mutableListOf<LatLng>()

        fenceData.forEach {
            val points = it.points.split(",")
            if (points.size == 2) {
                val lng = points[0].toDouble()
                val lat = points[1].toDouble()
                latLngs.add(LatLng(lat, lng))
            }
        }

        return latLngs
    }



    /**
     * The list is converted once and cached, so reassigning fenceData afterwards does not change
     * what this returns.
     */
    fun getWholeFence():List<LatLng>{
        if (wholeFence==null){
            wholeFence = convertToLatLngs(fenceData?: emptyList())
        }
        return wholeFence?: emptyList()
    }

    fun setModifiedFence(areaPositions: List<LatLng>) {
        // This compares against the cached field rather than getModifiedFence, so before the first
        // load any non-empty list counts as a change; an identical list leaves both the flag and
        // the cache untouched.
        if (!areaPositions.isSame(modifiedFence?: emptyList())) {
            isChanged = true
            this.modifiedFence = areaPositions
        }
    }

    fun getModifiedFence():List<LatLng> {
        if (modifiedFence==null){
            modifiedFence = convertToLatLngs(modifiedFenceData?: emptyList())
        }

        return modifiedFence?: emptyList()
    }

    private fun List<LatLng>.isSame(other:List<LatLng>):Boolean {
        if (this.size != other.size) return false

        this.forEachIndexed { index, latLng ->
            if (latLng.latitude != other[index].latitude) return false
            if (latLng.longitude != other[index].longitude) return false
        }

        return true
    }

    fun hadChanged():Boolean {
        return isChanged
    }
}
