/*
 * Backs a screen for editing a market's fence zones on a map. It loads the saved zones, the
 * streets of the current county and the zones of each added street, and exposes which zones are
 * selected, found and shown. A county change clears and reloads the streets, the first loaded
 * street is added automatically, and each added street's zones feed filteredZonesResult, which
 * joins selectedZones in displayZones. Saved zones seed selectedZones, and focusType records
 * whether the last action touched streets or selected zones so focusZones can pick which set to
 * centre on. zonesOfStreetsMap caches each street's zones until onCleared.
 */
package com.eltara.martin.mine.view.fence

import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.dornemex.mylibrary.data.LoginData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.result.isSuccess
import com.eltara.courier.base.arch.setValueIfNew
import com.eltara.courier.base.arch.start
import com.eltara.courier.base.ext.toast
import com.eltara.courier.market.address.AddressData
import com.eltara.data.entity.BusinessType
import com.eltara.data.entity.fence.Address
import com.eltara.data.entity.fence.Street
import com.eltara.data.entity.fence.Zone
import com.eltara.data.repo.FenceSettingRepo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * businessType is used only to build the repo, so every fetch is scoped to it.
 */
open class FenceViewModel(businessType: BusinessType) : BaseViewModel() {
    companion object {
        const val FOCUS_TYPE_NONE = 0
        const val FOCUS_TYPE_SELECTED = 1
        const val FOCUS_TYPE_STREETS = 2
    }
    val repo = FenceSettingRepo(businessType)

    // 街道列表获取的结果
    val loadStreetsResult: MediatorLiveData<Result<List<Street>>> = MediatorLiveData()
    // 已保存的电子围栏的网点区域
    val savedZonesResult = MutableLiveData<Result<List<Zone>>>()
    // 从已保存的电子围栏中筛选出的网点区域（同时也包含了用户后续选中的网点区域）
    val selectedZones: MediatorLiveData<List<Zone>> = MediatorLiveData()
    // 地图上显示的所有网点区域（选中的网点区域 + 寻址得到的网点区域）
    val displayZones: MediatorLiveData<List<Zone>> = MediatorLiveData()

    // 网点地址
    val marketAddress = MutableLiveData<Address?>()
    // 当前区县
    val county = MutableLiveData<String>()
    // 已添加（搜索或选择）的街道
    val selectedStreets: MediatorLiveData<List<Street>> = MediatorLiveData()
    // 当前寻址得到的网点区域
    private val filteredZonesResult: MediatorLiveData<Result<Set<Zone>>> = MediatorLiveData()
    /**
     * A result that is not loaded yet, or has no data, reads as empty here.
     */
    private val savedZones get() = savedZonesResult.value?.data ?: emptyList()
    private val filteredZones get() = filteredZonesResult.value?.data ?: emptySet()
    // 标识 focusZones 对应的数据源
    private var focusType = FOCUS_TYPE_STREETS
    /** 地图上的中心网点区域 */
    val focusZones get() = when (focusType) {
        FOCUS_TYPE_NONE -> emptyList()
        else -> {
            val filteredZones = filteredZonesResult.value?.data?.toList() ?: emptyList()
            val selectedZones = selectedZones.value ?: emptyList()
            // Branches are tried in order: after a street action, found zones win over selected
            // ones; after a zone toggle, only selected zones count; otherwise found zones are the
            // fallback. With focus SELECTED, no selected zones and three found zones, the three
            // found zones are returned.
            when {
                focusType == FOCUS_TYPE_STREETS && filteredZones.isNotEmpty() -> filteredZones
                focusType == FOCUS_TYPE_STREETS && selectedZones.isNotEmpty() -> selectedZones
                focusType == FOCUS_TYPE_SELECTED && selectedZones.isNotEmpty() -> selectedZones
                filteredZones.isNotEmpty() -> filteredZones
                else -> emptyList()
            }
        }
    }
    /**
     * Filled by refreshCounties with district names of the current city.
     */
    val districtList = MediatorLiveData<Result<List<String>>>()
    val streets get() = selectedStreets.value ?: emptyList()
    val countyText get() = county.value ?: ""
    val selectedZoneItems get() = selectedZones.value ?: emptyList()
    private val selectedZonesCount get() = selectedZones.value?.size ?: 0
    private var province: String? = null
    private var city: String? = null
    /**
     * Keyed by streetId, and never trimmed when a street is removed, so re-adding a street is
     * served from here.
     */
    private val zonesOfStreetsMap = mutableMapOf<Long, List<Zone>>()

    /**
     * The mediators below receive values only while they have active observers. Once
     * loadStreetsResult is observed, each county value, including the one set in refreshAddress,
     * clears and reloads the streets.
     */
    init {
        listenStatus(filteredZonesResult, "加载中...")
        listenStatus(savedZonesResult, "加载中...")

        loadStreetsResult.run {
            addSource(county) {
                refreshStreets()
            }
        }

        refreshAddress()

        // Only a successful load replaces the selection; a failed load leaves the current
        // selection untouched.
        selectedZones.addSource(savedZonesResult) {
            if (it.isSuccess()){
                val selected = it.data ?: emptyList()
                selectedZones.value = selected
            }
        }

        displayZones.run {
            // Non-success results are skipped, so the map keeps its previous zones while a fetch
            // runs or after it fails.
            addSource(filteredZonesResult) {
                if (it != null && it.isSuccess()) {
                    updateDisplayZones()
                }
            }

            addSource(selectedZones) {
                updateDisplayZones()
            }
        }

        // Adding the first street also sets the focus to streets and fetches that street's zones.
        selectedStreets.addSource(loadStreetsResult) {
            val loadedStreets: List<Street> = it.data ?: return@addSource
            if (loadedStreets.isNotEmpty()) {
                // 将市区里的第一条街道加入选中列表
                addSelectedStreet(loadedStreets[0])
            }
        }

        refreshSavedZones()
    }

    private fun updateDisplayZones() {
        val selectedZones = selectedZones.value ?: emptyList()
        val filteredZones = filteredZones.toList()
        displayZones.value = mergeZones(selectedZones, filteredZones)
    }

    /**
     * Duplicates collapse by Zone equality, and selected zones come first: selected [A,B] and
     * found [B,C] give [A,B,C].
     */
    private fun mergeZones(selectedZones: List<Zone>, filteredZones: List<Zone>): List<Zone> {
        val mergedSet = mutableSetOf<Zone>()
        mergedSet.addAll(selectedZones)
        mergedSet.addAll(filteredZones)
        return mergedSet.toList()
    }

    private fun refreshZones(street: Street) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
            // The found zones are built from the selected streets, so the street's zones join the
            // other streets' zones rather than replacing them. In the cached branch, set holds the
            // zones of the streets selected now, this street included. In the fetch branch, the
            // zones are rebuilt when the fetch ends, from the streets selected then, so a late fetch
            // drops no other street's zones and brings back no removed street's or old county's
            // zones.
            // A street already fetched is served from zonesOfStreetsMap without another repo call.
            if (zonesOfStreetsMap.containsKey(street.streetId)) {
                val set = zonesOfSelectedStreets()
                val cachedZones = zonesOfStreetsMap[street.streetId] ?: emptyList()
                set.addAll(cachedZones)
                filteredZonesResult.value = Result.success(set)
            } else {
                filteredZonesResult.start {
                    val streetWithZones = repo.fetchZonesByStreetId(street.streetId)
                    // The cache is written before the rebuild so that this street's zones are
                    // included, provided the street is still selected.
                    zonesOfStreetsMap[street.streetId] = streetWithZones
                    zonesOfSelectedStreets()
                }
            }
        }
    }

    /**
     * Streets whose zones have not been fetched yet contribute nothing.
     */
    private fun zonesOfSelectedStreets(): MutableSet<Zone> =
        streets.flatMap { zonesOfStreetsMap[it.streetId] ?: emptyList() }.toMutableSet()

    fun refreshCounties() {
        // city is set only by refreshAddress; without it no districts are requested.
        if (TextUtils.isEmpty(city)) return
        AddressData.getDistricts(city!!).observeForever {
            // Each emitted district list replaces the previous one with just the names.
            districtList.value = Result.success(it?.map { district -> district.name })
        }
    }

    private fun refreshAddress() {
        val tmpProvince = LoginData.getInstance().mktInfo.province ?: ""
        val tmpCity = LoginData.getInstance().mktInfo.city ?: ""
        val tmpCounty = LoginData.getInstance().mktInfo.county ?: ""
        // Missing coordinates become 0.0.
        val tmpLat = LoginData.getInstance().mktInfo.lat?.toDouble() ?: 0.0
        val tmpLng = LoginData.getInstance().mktInfo.lon?.toDouble() ?: 0.0
        val tmpAddress = Address(
            tmpProvince,
            tmpCity,
            tmpCounty,
            tmpLat,
            tmpLng
        )
        // Assigning only on change keeps observers from being re-notified with an equal address.
        if (tmpAddress != marketAddress.value) {
            marketAddress.value = tmpAddress
        }
        marketAddress.value?.run {
            this@FenceViewModel.province = this.province
            this@FenceViewModel.city = this.city
            // Setting county here is what triggers the first street load through
            // loadStreetsResult.
            this@FenceViewModel.county.value = this.county
            refreshCounties() // 刷新区县列表
        }
    }

    fun refreshStreets() {
        // Clearing first keeps the old county's streets and found zones from lingering while the
        // new list loads.
        clearStreets()

        uiScope.launch(CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
            loadStreetsResult.start {
                repo.fetchStreetList(province, city, countyText)
            }
        }
    }

    fun setCounty(county: String) {
        this.county.setValueIfNew(county)
    }

    /**
     * Pass focus = false to add a street without moving the map focus. A street already in the
     * list is ignored, so its zones are not requested twice.
     */
    fun addSelectedStreet(street: Street, focus: Boolean = true) {
        if (focus) {
            focusType = FOCUS_TYPE_STREETS
        }
        val selected = (selectedStreets.value ?: emptyList()).toMutableList()
        if (!selected.contains(street)) {
            selected.add(street)
            selectedStreets.value = selected

            refreshZones(street)
        }
    }

     private fun clearStreets() {
        selectedStreets.value = mutableListOf()
        filteredZonesResult.value = Result.success(emptySet())
    }

    fun removeSelectedStreet(street: Street) {
        focusType = FOCUS_TYPE_STREETS
        val selected = (selectedStreets.value ?: emptyList()).toMutableList()
        if (selected.contains(street)) {
            selected.remove(street)
            selectedStreets.value = selected

            // Found zones are dropped by their streetId, which leaves other streets' zones in
            // place.
            val zones = filteredZones.filter { it.streetId != street.streetId }.toSet()
            filteredZonesResult.value = Result.success(zones)
        }
    }

    /**
     * 网点已设置的电子围栏的网点区域数据。
     */
    fun refreshSavedZones() {
        uiScope.launch(CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
            savedZonesResult.start {
                repo.fetchSavedZones()
            }
        }
    }

    fun isSelected(zone: Zone): Boolean {
        // Matches by zoneId, while add and remove below rely on Zone equality.
        return selectedZones.value?.any { it.zoneId == zone.zoneId } ?: false
    }

    private fun removeSelectedZone(zone: Zone) {
        // If selectedZones has no value yet, for example before saved zones load, this does
        // nothing.
        selectedZones.value?.toMutableList()?.run {
            remove(zone)
            selectedZones.value = this
        }
    }

    private fun addSelectedZone(zone: Zone) {
        selectedZones.value?.toMutableList()?.run {
            add(zone)
            selectedZones.value = this
        }
    }

    /**
     * Returns true when the selection changed. It returns false when six zones are already
     * selected and the tapped zone is not one of them; removing a selected zone is always allowed.
     */
    fun toggleSelectZone(zone: Zone): Boolean {
        focusType = FOCUS_TYPE_SELECTED
        return when {
            isSelected(zone) -> {
                // 若已经选中，则去掉选中
                removeSelectedZone(zone)
                true
            }
            selectedZonesCount < 6 -> {
                addSelectedZone(zone)
                true
            }
            else -> {
                "一个网点最多可申请6个推单区域".toast()
                false
            }
        }
    }

    /**
     * Only ids are compared. Saved [1,2] and selected [2,1] count as unmodified, while saved [1,2]
     * and selected [1,3] count as modified.
     */
    open fun isModified(): Boolean {
        val savedIds = savedZones.map { it.zoneId }
        val selectedIds = selectedZones.value?.map { it.zoneId } ?: emptyList()
        if (savedIds.size != selectedIds.size) return true
        if (savedIds.isNotEmpty() && selectedIds.isNotEmpty() && !selectedIds.containsAll(savedIds)) {
            return true
        }
        return false
    }

    /**
     * Cancelling uiScope stops any street or zone fetch still running.
     */
    override fun onCleared() {
        super.onCleared()
        zonesOfStreetsMap.clear()
        uiScope.cancel()
    }
}
