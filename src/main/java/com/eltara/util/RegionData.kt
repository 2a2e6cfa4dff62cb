/*
 * Downloads a tab-separated region table, parses it into a province, city and district tree, and
 * publishes the tree through one LiveData shared by every caller. get() and getDistricts() both
 * call loadInternal, which passes the stored URL and version to startLoad. startLoad starts a new
 * load only when no load is running and the URL, the version or the data is missing or changed.
 * The load coroutine may first fetch the URL and version from the profile, then downloads and
 * parses on the IO dispatcher. Only after a successful load does it post the data and save the URL
 * and version.
 */
package com.eltara.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.dornemex.mylibrary.wheel.WheelItem
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.base.util.download.download
import com.eltara.data.api.ServiceOfJ
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

class RegionData {

    /**
     * As a data class, equality and hash use only code and name, so the sets in parseFile merge
     * duplicate rows whatever cities they hold.
     */
    data class Province(val code: String, val name: String) : WheelItem() {
        val cities: ArrayList<City> = arrayListOf()
        override fun getText(): String = name
        fun addCity(city: City) {
            cities += city
        }
    }

    data class City(val code: String, val name: String) : WheelItem() {
        private val districtList = ArrayList<District>()

        /**
         * Each read returns a fresh copy with the placeholder district (code "0") appended last,
         * so a city with 3 districts yields 4 items.
         */
        val districts: List<District>
            get() {
                val list = ArrayList(districtList)
                list += District("0", REGION_UNSET)
                return list
            }

        override fun getText(): String = name

        fun addDistrict(district: District) {
            districtList += district
        }

    }

    data class District(val code: String, val name: String) : WheelItem() {
        override fun getText(): String = name
    }

    companion object {

        private const val KEY_ADDRESS_DOWNLOAD_URL = "key_address_download_url"
        private const val KEY_ADDRESS_VERSION = "key_address_version"
        const val REGION_UNSET = "暂不选择"

        /**
         * Holds the index of the last non-zero character of the first province code parsed, and 0
         * while unset. Because it lives in the companion, it keeps that value for later parses.
         */
        private var provinceFlagIndex = 0
        private var cityFlagIndex = 0


        /**
         * A null or empty value counts as not loaded, which is what makes startLoad fetch.
         */
        private val regionData = MutableLiveData<List<Province>>()
        private var loadingJob: Job? = null
        private val mutableLoadingStatus = MutableLiveData<Event<Status>>()
        val loadingStatus: LiveData<Event<Status>> = mutableLoadingStatus

        private fun isDataEmpty(): Boolean {
            return regionData.value?.isEmpty() ?: true
        }

        /**
         * Every call asks for a load, but because loadInternal passes back the stored URL and
         * version, a fetch only happens while the data is empty.
         */
        fun get(): LiveData<List<Province>> {
            loadInternal()
            return regionData
        }

        private fun loadInternal() {
            val version = AppPref.getInt(KEY_ADDRESS_VERSION, 0)
            val url = AppPref.getString(KEY_ADDRESS_DOWNLOAD_URL, "")
            startLoad(url, version)
        }

        /**
         * If no data exists yet, the mediator takes the first value regionData emits and then
         * detaches. Later reloads do not update the returned LiveData.
         */
        fun getDistricts(city: String): LiveData<List<District>> {
            val data = MediatorLiveData<List<District>>()
            val currentData = regionData.value
            if (currentData.isNullOrEmpty()) {
                data.addSource(regionData) {
                    data.value = findDistricts(it ?: listOf(), city)
                    data.removeSource(regionData)
                }
                loadInternal()
            } else {
                data.value = findDistricts(currentData, city)
            }
            return data
        }

        /**
         * Both names are compared with the suffix character removed. The first matching city in
         * province order wins, and no match gives an empty list.
         */
        private fun findDistricts(data: List<Province>, cityName: String): List<District> {

            for (province in data) {
                val city = province.cities.firstOrNull {
                    it.name
                        .replace("市", "")
                        .equals(cityName.replace("市", ""))
                }
                if (city != null) {
                    return city.districts
                }
            }
            return emptyList()
        }

        /**
         * The match is exact, so a name that still carries a suffix character returns false.
         */
        private fun isSpecial(province: String?): Boolean {
            return when (province) {
                "北京", "天津", "上海", "香港", "澳门", "重庆", "台湾" -> true
                else -> false
            }
        }

        /**
         * 针对直辖市, 取city为省份名称
         */
        fun getSpecialCity(province: String?, city: String?): String {
            // For a listed province, the province name replaces the city; otherwise the city is
            // returned. A null yields "".
            if (isSpecial(province)) {
                return province ?: ""
            }
            return city ?: ""
        }

        /**
         * Key and value are appended as is, for example "a?x=1" with version 5 becomes
         * "a?x=1&version=5".
         */
        private fun appendQuery(url: String, key: String, value: String): String {
            val separate = if (url.contains("?")) '&' else '?'
            return buildString {
                append(url)
                append(separate)
                append(key)
                append('=')
                append(value)
            }
        }

        /**
         * peekContent reads the status without consuming the event, so observers still receive it.
         */
        private fun isLoading(): Boolean {
            val event = mutableLoadingStatus.value
            return Status.RUNNING === event?.peekContent()
        }

        fun startLoad(newUrl: String, newVersion: Int) {
            // A second call during a running load is dropped, even if it carries a newer URL or
            // version.
            if (isLoading()) return
            val oldVersion = AppPref.getInt(KEY_ADDRESS_VERSION, 0)
            val oldUrl = AppPref.getString(KEY_ADDRESS_DOWNLOAD_URL, "")
            val versionChanged = oldVersion != newVersion
            val urlChanged = oldUrl != newUrl

            if (urlChanged || versionChanged || isDataEmpty()) {
                loadingJob?.cancel()
                // RUNNING is set before the coroutine starts, so a repeated call returns at
                // isLoading at once. LiveData's setValue requires the caller to be on the main
                // thread.
                mutableLoadingStatus.value = Event(Status.RUNNING)
                // Failures inside parseFile are passed on to this handler, and the load ends in
                // FAILED.
                val handler = CoroutineExceptionHandler { _, throwable ->
                    throwable.printStackTrace()
                    mutableLoadingStatus.value = Event(Status.FAILED)
                }
                // Running on Dispatchers.Main lets the body set LiveData values directly after the
                // IO work returns.
                loadingJob = GlobalScope.launch(handler + Dispatchers.Main) {
                    var downloadUrl = newUrl
                    var version = newVersion

                    // If either value is missing, both are replaced from the profile JSON. A
                    // missing key becomes "" or 0.
                    if (downloadUrl.isEmpty() || version == 0) {
                        val json = ServiceOfJ.getProfile()
                        val obj = JSONObject(json)
                        downloadUrl = obj.optString("xzqUrl")
                        version = obj.optInt("xzqVersion")
                    }

                    // The returned path is read by parseFile, so download evidently yields a local
                    // file path.
                    val data = withContext(Dispatchers.IO) {
                        val url = appendQuery(downloadUrl, "version", version.toString())
                        val download = download(url)
                        parseFile(download)
                    }
                    // Status turns SUCCESS before the list changes. The preferences are written
                    // only here, so after a failed load the data stays empty and the next call
                    // retries.
                    mutableLoadingStatus.value = Event(Status.SUCCESS)
                    regionData.value = data
                    AppPref.putInt(KEY_ADDRESS_VERSION, version)
                    AppPref.putString(KEY_ADDRESS_DOWNLOAD_URL, downloadUrl)
                }
            }
        }

        /**
         * Each line is expected to hold code, level and name, separated by tabs. Lines with fewer
         * than 3 columns and levels other than 1, 2 or 3 are skipped. The sets keep insertion
         * order, so the result follows file order.
         */
        private fun parseFile(path: String): List<Province> {
            val provinces = mutableSetOf<Province>()
            val cities = mutableSetOf<City>()
            val districts = mutableSetOf<District>()
            var bufferedReader: BufferedReader? = null
            try {
                bufferedReader = BufferedReader(InputStreamReader(FileInputStream(File(path)), "UTF-8"))
                var lineTxt = bufferedReader.readLine()
                while (lineTxt != null) {
                    lineTxt = lineTxt.trim()
                    // The regex matches a tab character, so names must not contain tabs.
                    val splitLine = lineTxt.split("\\t".toRegex())
                    if (splitLine.size >= 3) {
                        val code = splitLine[0].trim()
                        // A non-numeric type throws and stops the whole parse. The load then
                        // fails.
                        val type = splitLine[1].trim().toInt()
                        val region = splitLine[2].trim()
                        when (type) {
                            1 -> {
                                val p = Province(code, region)
                                provinces += p
                                // Only the first province sets the prefix length; for example
                                // "110000" gives index 1, a 2-character prefix.
                                if (provinceFlagIndex == 0) {
                                    provinceFlagIndex = getTailZero(code)
                                }
                            }
                            2 -> {
                                val city = City(code, region)
                                cities += city
                                if (cityFlagIndex == 0) {
                                    // For example "110100" gives index 3, so cities and districts
                                    // are matched on 4-character prefixes such as "1101".
                                    cityFlagIndex = getTailZero(code)
                                }
                            }
                            3 -> {
                                val district = District(code, region)
                                districts += district
                            }
                        }
                    }
                    lineTxt = bufferedReader.readLine()
                }
                bufferedReader.close()
                // Districts are attached to cities before the cities are attached to provinces,
                // but the two passes touch separate objects.
                populateDistricts(cities, districts)
                populateCities(provinces, cities)

            } finally {
                try {
                    bufferedReader?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return provinces.toList()
        }


        /**
         * 找到最后一个非0字符的位置
         */
        private fun getTailZero(code: String): Int {
            // For example "110100" returns 3. An all-zero or empty code returns -1, which makes
            // the prefix length 0, so every code matches.
            val size = code.length
            for (index in size - 1 downTo 0) {
                if (code[index] != '0') {
                    return index
                }
            }
            return -1
        }

        /**
         * 配对市下面的区域
         */
        private fun populateDistricts(cities: Set<City>, districts: Set<District>) {
            // Districts are matched to cities by their leading cityFlagIndex + 1 characters. With
            // duplicate prefixes the last city wins. A code shorter than the prefix throws, and
            // the exception ends the parse and fails the load.
            val flag = cityFlagIndex + 1
            // Districts are matched to cities by their leading cityFlagIndex + 1 characters. With
            // duplicate prefixes the last city wins. A code shorter than the prefix throws, and
            // the exception ends the parse and fails the load.
            val map = cities.map { it.code.substring(0, flag) to it }.toMap()
            districts.forEach {
                val city = map[it.code.substring(0, flag)]
                if (city != null) {
                    city.addDistrict(it)
                }
            }
        }

        /**
         * 配对省下面的城市
         */
        private fun populateCities(provinces: Set<Province>, cities: Set<City>) {
            // Same prefix matching as populateDistricts. A city without a matching province is
            // left out of the tree, and a code shorter than the prefix throws.
            val flag = provinceFlagIndex + 1
            val map = provinces.map { it.code.substring(0, flag) to it }.toMap()
            cities.forEach {
                val province = map[it.code.substring(0, flag)]
                if (province != null) {
                    province.addCity(it)
                }
            }
        }
    }

}
