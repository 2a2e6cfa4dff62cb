/*
 * Drives a zone-picking screen. The depot address from login data sets the province, city and
 * county. A county change reloads its streets, and the first loaded street is selected. Each
 * selected street's zones are fetched once and cached by street id. The displayed zones are the
 * user's selected zones followed by the zones of the selected streets, with duplicates dropped.
 * Selected zones start from the saved zones, are capped at six, and are compared with the saved
 * ones by zone id to detect changes.
 */
package com.eltara.courier.mine.view.fence

import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.result.isSuccess
import com.eltara.courier.base.arch.setValueIfNew
import com.eltara.courier.base.arch.start
import com.eltara.courier.base.ext.toast
import com.eltara.courier.market.address.AddressData
import com.eltara.courier.pojo.login.LoginData
import com.eltara.data.entity.BusinessType
import com.eltara.data.entity.fence.Address
import com.eltara.data.entity.fence.Street
import com.eltara.data.entity.fence.Zone
import com.eltara.data.repo.FenceSettingRepo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@Suppress("MemberVisibilityCanBePrivate")
open class FenceViewModel(businessType: BusinessType) : BaseViewModel() {
    /**
     * Set to STREETS by street add and remove actions and to SELECTED by zone toggles; only
     * getFocusZones reads it.
     */
    private var focusType = FOCUS_TYPE_STREETS

    //仓库地址
    var province: String? = null
    var city: String? = null

    val repo = FenceSettingRepo(businessType)

    val loadStreetsResult = MediatorLiveData<Result<List<Street>>>()
    val savedZonesResult = MutableLiveData<Result<List<Zone>>>()

    val selectedZones = MediatorLiveData<List<Zone>>()
    val displayZones = MediatorLiveData<List<Zone>>()

    /**
     * Empty until savedZonesResult holds data, so isModified treats the saved set as empty until
     * then.
     */
    private val savedZones: List<Zone>
        get() = savedZonesResult.value?.data ?: emptyList()

    val marketAddress = MutableLiveData<Address>()

    //用户选择的区县
    val county: MutableLiveData<String> = MutableLiveData()
    val selectedStreets = MediatorLiveData<List<Street>>()

    //街道包含的所有zones
    private val _filteredZonesResult = MediatorLiveData<Result<Set<Zone>>>()
    private val filteredZones: Set<Zone>
        get() = _filteredZonesResult.value?.data ?: emptySet()

    val districtList = MediatorLiveData<Result<List<String>>>()
    /**
     * Filled by refreshZones and emptied in onCleared. Entries stay when a street is deselected,
     * so reselecting it needs no fetch.
     */
    val zonesOfStreetsMap: MutableMap<Long, List<Zone> > = LinkedHashMap()

    private fun updateDisplayZones(){
        val curZones = selectedZones.value ?: emptyList()
        val zones = filteredZones.toList()
        displayZones.value = mergeZones(curZones, zones)
    }

    /**
     * Selected zones come first. The LinkedHashSet keeps insertion order and drops a zone already
     * present, so [A,B] and [B,C] give [A,B,C].
     */
    private fun mergeZones(zones1: List<Zone>, zones2: List<Zone>): List<Zone>{
        return LinkedHashSet<Zone>().apply {
            addAll(zones1)
            addAll(zones2)
        }.toList()
    }

    fun selectedZonesOrEmpty() = selectedZones.value
            ?: emptyList()

    init {
        listenStatus(_filteredZonesResult, "加载中...")
        listenStatus(savedZonesResult, "加载中...")

        // Any county change, including the one refreshAddress sets below, reloads the streets
        // while loadStreetsResult is observed, because mediator sources only run for an active
        // mediator.
        loadStreetsResult.addSource(county) {
            refreshStreets()
        }

        refreshAddress()

        // A failed load leaves the current selection alone. A successful one replaces it, even
        // after the user has toggled zones.
        selectedZones.addSource(savedZonesResult){ result ->
            if(result!!.isSuccess()){
                selectedZones.value = result.data ?: emptyList()
            }
        }

        // Both a new street-zone set and a selection change rebuild the displayed list.
        displayZones.addSource(_filteredZonesResult){ result ->
            if(result != null && result.isSuccess()){
                updateDisplayZones()
            }
        }
        displayZones.addSource(selectedZones){
            updateDisplayZones()
        }

        // Auto-selection leaves focusType unchanged. Because refreshStreets empties the street
        // list first, the first street of each new load is always added and its zones requested.
        selectedStreets.addSource(loadStreetsResult) { result ->
            val street = result!!.data
            if (!street.isNullOrEmpty()) {
                //默认选中第一个街道
                addSelectedStreet(street[0], false)
            }
        }

        refreshSavedZones()
    }

    private fun refreshZones(street: Street) {
        uiScope.launch(CoroutineExceptionHandler { _, error: Throwable ->
            error.printStackTrace()
        }) {
            // A cached street's zones are added to a copy of the zones already shown; a fetched
            // street's zones are shown with those of all selected streets.
            // Zones are fetched once per street id and reused from the map until onCleared.
            if (zonesOfStreetsMap.containsKey(street.streetId)) {
                //已缓存
                val filterZones = filteredZones.toMutableSet()
                filterZones.addAll(zonesOfStreetsMap[street.streetId] ?: emptyList())
                _filteredZonesResult.value = Result.success(filterZones)
            } else {
                // The stored set holds the zones of every street selected when the fetch finishes.
                // A street removed meanwhile is left out, and streets whose zones are not yet
                // cached add nothing.
                _filteredZonesResult.start {
                    val zones = repo.fetchZonesByStreetId(street.streetId)
                    zonesOfStreetsMap[street.streetId] = zones
                    getStreets().flatMap { zonesOfStreetsMap[it.streetId] ?: emptyList() }.toSet()
                }
            }
        }
    }

    fun getStreets() = selectedStreets.value ?: emptyList()

    /**
     * Does nothing when city is null or empty. The observer maps each emitted district list to its
     * names, and a null list gives a success with null data.
     */
    fun refreshCounties() {
        if (TextUtils.isEmpty(city)) {
            return
        }
        val districtLiveData = AddressData.getDistricts(city!!)
        districtLiveData.observeForever { list ->
            districtList.value = Result.success(list?.map { area ->
                area.name
            })
        }
    }

    private fun refreshAddress() {
        val market = LoginData.getInstance().mktInfo
        // Null market fields become empty strings and null coordinates become 0.0.
        val provinceName = market.province ?: ""
        val cityName = market.city ?: ""
        val countyName = market.county ?: ""
        val lat = market.lat?.toDouble() ?: 0.0
        val lon = market.lon?.toDouble() ?: 0.0
        val address = Address(provinceName, cityName, countyName, lat, lon)

        // Assigned only when it differs by equals from the current value, so an unchanged address
        // does not notify observers again.
        if (address != marketAddress.value) {
            marketAddress.value = address
        }

        // The county value set here is what starts the first street load, through the county
        // source registered in init.
        marketAddress.value?.run {
            this@FenceViewModel.province = this.province
            this@FenceViewModel.city = this.city
            //默认选中仓库地址的区县
            this@FenceViewModel.county.value = this.county
            refreshCounties()
        }
    }

    fun refreshStreets() {
        // Clearing empties the selected streets and the street zones. The displayed list then
        // shows only the selected zones until the new load arrives.
        clearStreets()

        uiScope.launch(CoroutineExceptionHandler { _, error: Throwable ->
            error.printStackTrace()
        }) {
            loadStreetsResult.start {
                repo.fetchStreetList(province ?: "", city ?: "", county = county.value ?: "")
            }
        }
    }

    fun setCounty(county: String) {
        this.county.setValueIfNew(county)
    }

    /**
     * Adding a street that is already listed does nothing, so its zones are never requested twice.
     */
    fun addSelectedStreet(street: Street, needUpdateFocus: Boolean = true) {
        if(needUpdateFocus){
            focusType = FOCUS_TYPE_STREETS
        }
        val streets = (selectedStreets.value ?: emptyList()).toMutableList()
        if (streets.contains(street).not()) {
            streets.add(street)
            this.selectedStreets.value = streets
            refreshZones(street)
        }
    }

    private fun clearStreets() {
        selectedStreets.value = arrayListOf()
        _filteredZonesResult.value = Result.success(emptySet())
    }

    fun removeSelectedStreet(street: Street) {
        focusType = FOCUS_TYPE_STREETS
        val streets = (selectedStreets.value ?: emptyList()).toMutableList()
        if (streets.contains(street)) {
            streets.remove(street)
            this.selectedStreets.value = streets
            // Removes the street's zones by streetId; zonesOfStreetsMap keeps them cached.
            _filteredZonesResult.value = Result.success(filteredZones.filter { zone ->
                zone.streetId != street.streetId
            }.toSet())
        }
    }

    fun countyOrEmpty() = county.value ?: ""

    fun refreshSavedZones() {
        uiScope.launch(CoroutineExceptionHandler { _, error: Throwable ->
            error.printStackTrace()
        }) {
            savedZonesResult.start {
                repo.fetchSavedZones()
            }
        }
    }

    fun isSelected(zone: Zone): Boolean {
        // Matches by zoneId rather than by object equality.
        return selectedZones.value?.any { it.zoneId == zone.zoneId } ?: false
    }

    private fun getSelectedZonesCount() = (selectedZones.value ?: emptyList()).size

    private fun removeSelectedZone(zone: Zone) {
        // Does nothing while selectedZones has no value, which is the case before the saved zones
        // first load successfully; the same holds for addSelectedZone.
        val zones = selectedZones.value?.toMutableList()
        zones?.apply {
            remove(zone)
            selectedZones.value = this
        }
    }

    private fun addSelectedZone(zone: Zone) {
        val zones = selectedZones.value?.toMutableList()
        zones?.apply {
            add(zone)
            selectedZones.value = this
        }
    }

    /**
     * Returns false only when an add would go past six zones. With six selected, a seventh is
     * refused with a toast and nothing changes. Removal always succeeds. Focus moves to the
     * selected zones even on refusal.
     */
    fun toggleSelectZone(zone: Zone) : Boolean{
        focusType= FOCUS_TYPE_SELECTED
        //区域选择数量受限制
        if ((isSelected(zone))) {
            removeSelectedZone(zone)
        } else {
            if (getSelectedZonesCount() >= 6) {
                toast("一个网点最多可申请6个推单区域")
                return false
            }
            addSelectedZone(zone)
        }
        return true
    }

    /**
     * Ids in any order count as unmodified when the sizes match. Saved [1,2] against selected
     * [2,1] gives false, and against [1,3] gives true. Different sizes give true at once.
     */
    open fun isModified(): Boolean {
        val oldZonesId = savedZones.map { it.zoneId }
        val newZoneIds = selectedZones.value?.map { it.zoneId } ?: emptyList()
        if (oldZonesId.size != newZoneIds.size) {
            return true
        }
        // Sizes are equal here, so one list being empty means both are.
        if (oldZonesId.isEmpty() || newZoneIds.isEmpty()) {
            return false
        }
        //设置的网点内容有变动
        return newZoneIds.containsAll(oldZonesId).not()
    }

    override fun onCleared() {
        super.onCleared()
        zonesOfStreetsMap.clear()
        // Cancelling uiScope stops pending street, zone and saved-zone loads.
        uiScope.cancel()
    }

    /**
     * STREETS prefers the street zones and falls back to the selected zones. SELECTED prefers the
     * selected zones and falls back to the street zones. NONE gives an empty list. For example,
     * SELECTED with nothing selected and three street zones returns those three.
     */
    fun getFocusZones(): List<Zone>{
        if(focusType== FOCUS_TYPE_NONE){
            return emptyList()
        }
        val allZones = _filteredZonesResult.value?.data?.toList() ?: emptyList()
        val selectedZones = selectedZones.value ?: emptyList()
        if(focusType == FOCUS_TYPE_STREETS){
            if(allZones.isNotEmpty()){
                return allZones
            }
            if(selectedZones.isNotEmpty()){
                return selectedZones
            }
        }
        if(focusType == FOCUS_TYPE_SELECTED && selectedZones.isNotEmpty()){
            return selectedZones
        }
        if(allZones.isNotEmpty()){
            return allZones
        }
        return emptyList()
    }

    /**
     * Values of focusType.
     */
    companion object{
        const val FOCUS_TYPE_NONE = 0
        const val FOCUS_TYPE_SELECTED = 1
        const val FOCUS_TYPE_STREETS = 2
    }
}
