/*
 * Loads a region hierarchy of provinces, cities, districts and streets, publishes it as LiveData
 * and stores the download URL and version that produced it. Both get and getDistricts go through
 * loadInternal, which passes the stored URL and version to startLoad. startLoad skips the work
 * while a load is running, or when the same URL and version have already produced non-empty data.
 * Otherwise a coroutine on the main dispatcher downloads the file on the IO dispatcher, parses it
 * with parseFile and posts the result to regionData and loadingStatus. All of this state lives in
 * the companion object, so every caller shares it.
 */
package com.eltara.courier.market.address

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.base.util.download.download
import com.eltara.data.api.ServiceOfJ
import com.eltara.widget.wheel.WheelItem
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class AddressData {

    companion object {
        private const val KEY_ADDRESS_DOWNLOAD_URL = "key_address_download_url"
        private const val KEY_ADDRESS_VERSION = "key_address_version"
        /**
         * The shared province list. It stays null until the first successful load, and each later
         * load replaces the whole list.
         */
        internal val regionData = MutableLiveData<List<Province>>()
        const val REGION_UNSET = "暂不选择"

        private var loadingJob: Job? = null

        /**
         * 是否需要加载地址信息
         */
        private fun isDataEmpty(): Boolean {
            // A null value, meaning nothing has loaded yet, counts as empty, so this returns true.
            return regionData.value?.isEmpty() ?: true
        }

        fun get(): LiveData<List<Province>> {
            // The same shared instance is returned whether or not a download starts, and observers
            // get the list when it is posted.
            loadInternal()
            return regionData
        }

        private fun loadInternal() {
            val version = AppPref.getInt(KEY_ADDRESS_VERSION, 0)
            val lastUrl = AppPref.getString(KEY_ADDRESS_DOWNLOAD_URL, "")
            // Because the stored values are passed, startLoad sees no change, so this only
            // downloads when the data is still empty. If those stored values are blank or zero,
            // the profile supplies them.
            startLoad(lastUrl, version)
        }

        /**
         * city 城市名
         */
        fun getDistricts(city: String): LiveData<List<District>> {
            return MediatorLiveData<List<District>>().apply {
                val value = regionData.value
                if (value.isNullOrEmpty()) {
                    // Until data exists, the mediator waits for the first value delivered by
                    // regionData, sets its own value once and then detaches, so later reloads do
                    // not update it.
                    addSource(regionData) { provinces ->
                        this.value = findDistricts(provinces ?: emptyList(), city)
                        removeSource(regionData)
                    }
                    loadInternal()
                } else {
                    this.value = findDistricts(value, city)
                }
            }
        }

        internal fun findDistricts(data: List<Province>, cityName: String): List<District> {
            data.forEach { province ->
                province.cities.find { it.name.replace("市", "") == cityName.replace("市", "") }
                    ?.let {
                        // The districts come back without the REGION_UNSET placeholder.
                        return it.getDistricts(false)
                    }
            }
            return emptyList()
        }

        private fun isSpecial(province: String?) = province == "北京" || province == "天津" ||
                province == "上海" || province == "香港" || province == "澳门" ||
                province == "重庆" || province == "台湾"

        /**
         * Returns the province name itself for any name listed in isSpecial, and the city name
         * otherwise. A null is returned as an empty string.
         */
        fun getSpecialCity(province: String?, city: String?): String {
            return if (isSpecial(province)) province ?: "" else city ?: ""
        }

        //<editor-fold desc="下载地址信息">

        private val mutableLoadingStatus = MutableLiveData<Event<Status>>()

        internal fun appendQuery(url: String, key: String, value: String): String {
            return buildString {
                append(url)
                // Example: ("a/b", "version", "3") gives "a/b?version=3", and "a?x=1" gives
                // "a?x=1&version=3".
                append(if (url.contains("?")) '&' else '?')
                append(key)
                append('=')
                append(value)
            }
        }

        val loadingStatus: LiveData<Event<Status>> = mutableLoadingStatus
        /**
         * peekContent reads the event without consuming it. The guard holds until the success path
         * or the exception handler replaces RUNNING.
         */
        private val isLoading: Boolean
            get() = mutableLoadingStatus.value?.peekContent() == Status.RUNNING

        fun startLoad(newUrl: String, newVersion: Int) {
            if (isLoading) {
                return
            }
            val oldVersion = AppPref.getInt(KEY_ADDRESS_VERSION, 0)
            val oldUrl = AppPref.getString(KEY_ADDRESS_DOWNLOAD_URL, "")
            // The early return needs all three conditions. Example: a stored version 5 with a new
            // version 6 forces a download even when data is already loaded.
            if (oldUrl == newUrl && oldVersion == newVersion && !isDataEmpty()) {
                return
            }
            loadingJob?.cancel()
            // RUNNING is set synchronously, before the coroutine starts, so a second call made
            // right after this one is turned away by isLoading.
            mutableLoadingStatus.value = Event(Status.RUNNING)

            loadingJob = GlobalScope.launch(
                CoroutineExceptionHandler { coroutineContext, throwable ->
                    throwable.printStackTrace()
                    // A failure in the profile request, the download or parsing ends here as
                    // FAILED. The persisting steps below are not reached, so regionData and the
                    // stored URL and version keep their old values.
                    mutableLoadingStatus.value = Event(Status.FAILED)
                } + Dispatchers.Main
            ) {
                var downLoadUrl = newUrl
                var downLoadVersion = newVersion
                // A blank URL or a zero version, which are the defaults when nothing is stored,
                // makes the profile supply both values. Missing keys there give an empty string
                // and 0.
                if (downLoadUrl.isEmpty() || downLoadVersion == 0) {
                    JSONObject(ServiceOfJ.getProfile()).let {
                        downLoadUrl = it.optString("xzqUrl")
                        downLoadVersion = it.optInt("xzqVersion")
                    }
                }
                val list = withContext(Dispatchers.IO) {
                    val url = appendQuery(downLoadUrl, "version", downLoadVersion.toString())
                    parseFile(download(url))
                }
                mutableLoadingStatus.value = Event(Status.SUCCESS)
                regionData.value = list
                // The URL and version are persisted only after the list is posted, so a failed
                // load is tried again on the next call.
                AppPref.putInt(KEY_ADDRESS_VERSION, downLoadVersion)
                AppPref.putString(KEY_ADDRESS_DOWNLOAD_URL, downLoadUrl)
            }
        }

        internal fun parseFile(path: String): List<Province> {
            val list = ArrayList<Line>()
            // The linked set keeps provinces in the order in which they were added.
            val provinceSet = linkedSetOf<Province>()
            var reader: BufferedReader? = null
            try {
                reader = BufferedReader(InputStreamReader(FileInputStream(File(path)), "UTF-8"))
                var beanStr: String? = reader.readLine()
                while (beanStr != null) {
                    // Each line is tab-separated as code, level, name. Lines with fewer than three
                    // fields are skipped. A non-numeric level throws before nesting starts, and the
                    // load then fails.
                    val params = beanStr.trim().split("\\t".toRegex())
                    if (params.size >= 3) {
                        with(params) {
                            list.add(
                                Line(
                                    get(0).trim(), get(1).trim().toInt(), get(2).trim()
                                )
                            )
                        }
                    }
                    beanStr = reader.readLine()
                }
                // Codes are sorted as strings. The nesting below relies on each province sorting
                // before its cities and each city before its districts.
                list.sortBy { it.code }

                // These hold the most recent level-1 and level-2 entries. A city or district that
                // comes before any parent is dropped, and levels other than 1 to 3 are ignored.
                var province: Province? = null
                var city: City? = null
                list.forEach {
                    when (it.level) {
                        1 -> {
                            province = Province(it.code, it.name)
                            provinceSet.add(province!!)
                        }
                        2 -> {
                            city = City(it.code, it.name)
                            province?.addCity(city!!)
                        }
                        3 -> {
                            val district = District(it.code, it.name)
                            city?.addDistrict(district)
                        }
                    }
                }
            } finally {
                // The reader is closed even when parsing throws, and a failure while closing is
                // only logged.
                if (reader != null) {
                    try {
                        reader.close()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
            return provinceSet.toList()
        }

        //</editor-fold>

        private class Line(val code: String, val level: Int, val name: String)
    }

    /**
     * A common base so the wheel widget can show every level through getText.
     */
    abstract class AddressItem : WheelItem()

    data class Province(val code: String, val name: String) : AddressItem() {

        /**
         * Only constructor properties take part in the data-class equals and hashCode, so cities
         * do not affect equality.
         */
        val cities = ArrayList<City>()
        fun addCity(city: City) {
            cities.add(city)
        }

        override fun getText() = name
    }

    data class City(val code: String, val name: String) : AddressItem() {

        private val districts = ArrayList<District>()
        fun addDistrict(district: District) {
            districts.add(district)
        }

        fun getDistricts(withUnSet: Boolean = true): List<District> {
            // A copy is returned, so callers cannot change the stored list. By default a District
            // with code "0" named REGION_UNSET is added at the end as a placeholder choice.
            val list = ArrayList(districts)
            if (withUnSet) {
                list.add(District("0", REGION_UNSET))
            }
            return list
        }

        override fun getText() = name
    }

    data class District(val code: String, val name: String) : AddressItem() {

        private val streets = ArrayList<Street>()
        /**
         * This replaces rather than merges, so a second call drops the earlier streets.
         */
        fun replaceStreets(streets: List<Street>) {
            this.streets.clear()
            this.streets.addAll(streets)
        }

        override fun getText() = name
        fun getStreets(withUnSet: Boolean = true): List<Street> {
            // As with the districts, a copy is returned and the REGION_UNSET street with code "0"
            // is added at the end unless withUnSet is false.
            val list = ArrayList(streets)
            if (withUnSet) {
                list.add(Street("0", REGION_UNSET))
            }
            return list
        }
    }

    data class Street(val code: String, val name: String) : AddressItem() {

        override fun getText() = name
    }
}
