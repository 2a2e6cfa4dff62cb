/*
 * Holds the state of a screen that re-dispatches a platform order and submits it through
 * PDOService.redispatchRecord. The screen supplies a reason, a courier company, a limit and a
 * pickup address, and the request's status is posted to transferResult. init must run first,
 * because it sets expid and seeds the send address. onAddressSelect builds the address choices by
 * fetching the order's point, reverse-geocoding it with AMap and posting sendAddr plus the
 * geocoded address to addressesResult. After a successful geocode, later calls reuse that list
 * instead of querying again.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.api.ApiDataResultSubscriber
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.postValueIfNew
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.start
import com.eltara.courier.base.ext.toast
import com.eltara.courier.pdo.model.PDOService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import timber.log.Timber

class PlatTransferViewModel : BaseViewModel() {

    private val geoCoderSearch: GeocodeSearch by lazy {
        GeocodeSearch(BaseApplication.get())
    }

    /**
     * Stays -1 until init runs, and both the redispatch request and the point query send it as is.
     */
    var expid = -1L

    val address = MutableLiveData<Address>()

    private val reason = MutableLiveData<String>()

    var kuaidiCom: String? = null

    val kuaidiName = MutableLiveData<String>()

    val limit = MutableLiveData<String>()

    /**
     * The send address is seeded only when sendAddr is non-empty; otherwise address keeps its
     * prior value, which starts as null.
     */
    fun init(expid: Long, sendxzq: String?,  sendAddr: String?) {
        this.expid = expid
        if (!sendAddr.isNullOrEmpty()) {
            sendAddr.let {
                Address(sendxzq,   it, true).apply {
                    this@PlatTransferViewModel.sendAddr = this
                    this@PlatTransferViewModel.address.value = this
                }
            }
        }
        // Clears any courier name so the screen starts with no company chosen.
        kuaidiName.value = null
    }

    fun setReason(reason: String) {
        this.reason.value = reason
    }

    fun setKuaidiComs(coms: String, name: String) {
        kuaidiCom = coms
        kuaidiName.value = name
    }

    /**
     * Null is stored as an empty string, so the request never receives null for limit.
     */
    fun setLimit(limit: String?) {
        this.limit.value = limit ?: ""
    }

    fun setAddress(address: Address) {
        this.address.postValueIfNew(address)
    }

    val transferResult = MutableLiveData<com.eltara.courier.base.arch.result.Result<Any?>>()

    fun redispatchRecord() {
        // Returns silently with no toast, unlike the checks below.
        if (address.value == null) {
            return
        }

        val reason = reason.value ?: ""

        if (TextUtils.isEmpty(reason)) {
            toast("请输入具体原因")
            return
        }

        val address = this.address.value!!.address ?: ""
        val xzq = this.address.value!!.xzq ?: ""
        // The address is rejected only when both parts are empty, so an address with an xzq such
        // as "P#C#D" and an empty street part still passes.
        if (TextUtils.isEmpty(address) && TextUtils.isEmpty(xzq)) {
            toast("请确认取件地址")
            return
        }

        val limit = limit.value ?: ""

        // Loading is posted before the coroutine starts, so observers see it right away.
        transferResult.postValue(com.eltara.courier.base.arch.result.Result.loading())
        // The handler only prints the stack trace of any exception that escapes the block.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }) {
            transferResult.start {
                PDOService.redispatchRecord(
                    expid, limit, xzq, address, kuaidiCom ?: "", reason
                )
            }
        }
    }

    var sendAddr: Address? = null

    private var gotAddr : Address? = null

    fun onAddressSelect() {
        // Reuses the cached list and posts it as a fresh success so observers fire again; the
        // cache counts only once gotAddr is set and the last load succeeded.
        if (gotAddr != null && addressesResult.value != null && addressesResult.value!!.status == com.eltara.courier.base.arch.result.Status.SUCCESS) {
            addressesResult.postValue(com.eltara.courier.base.arch.result.Result.success(addressesResult.value!!.data))
        } else {
            addressesResult.postValue(Result.loading())
            PDOService.queryPointByExpId(expid)
                .subscribe(
                    object : ApiDataResultSubscriber<String>() {
                        override fun onSuccess(latLng: String?) {
                            val l = latLng ?: ""
                            // The point comes as "lng,lat"
                            val llArray = l.split(",")
                            // A point such as "116.4,39.9" splits into two parts and becomes
                            // LatLng(39.9, 116.4), with latitude taken second. Any other part
                            // count falls back to a list holding only sendAddr, which may be null.
                            if (llArray.size != 2) {
                                toast("获取不到取件地址经纬度")
                                addressesResult.postValue(
                                    Result.success(
                                        listOf(
                                            sendAddr
                                        )
                                    )
                                )
                            } else {
                                val gps =  LatLng(llArray[1].toDouble(), llArray[0].toDouble())
                                getAddressByLatLng(gps)
                            }
                        }

                        override fun onError(msg: String) {
                            addressesResult.postValue(Result.error(Throwable(msg)))
                        }
                    })
        }
    }

    private fun getAddressByLatLng(latLng: LatLng) {
        val point = LatLonPoint(latLng.latitude, latLng.longitude)
        // Reverse-geocodes within a radius of 500 around the point, using the AMap coordinate
        // type.
        val query = RegeocodeQuery(point, 500f, GeocodeSearch.AMAP)
        // The single lazy GeocodeSearch has its listener replaced on each call, so only the newest
        // listener gets results.
        geoCoderSearch.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
            override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {}

            override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
                Timber.d("onRegeocodeSearched:$result")
                val address = result?.regeocodeAddress?.formatAddress ?: ""
                if (address.isNotEmpty()) {
                    // Joins the parts with "#", so province P, city C and district D give "P#C#D";
                    // missing parts remain as empty segments.
                    val xzq = arrayOf(
                        result?.regeocodeAddress?.province ?: "",
                        result?.regeocodeAddress?.city ?: "",
                        result?.regeocodeAddress?.district ?: ""
                    ).joinToString(separator = "#")

                    // gotAddr is set only on a non-empty result, and that enables the cache path
                    // in onAddressSelect.
                    gotAddr = Address(xzq, address, false)

                    addressesResult.postValue(Result.success(listOf(sendAddr, gotAddr)))
                } else {
                    addressesResult.postValue(Result.error(Throwable("逆地理编码错误")))
                }
            }
        })
        geoCoderSearch.getFromLocationAsyn(query)
    }

    val addressesResult = MutableLiveData<Result<List<Address?>>>()

    /**
     * A send address shows xzq followed by the address, while a geocoded address shows only its
     * address, and null parts print as empty.
     */
    data class Address(val xzq: String?, val address: String?, val isSendAddress: Boolean) {
        override fun toString(): String {
            return if (isSendAddress) {
                StringBuilder().append(xzq ?: "").append(address ?: "")
            } else {
                StringBuilder().append(address ?: "")
            }.toString()
        }
    }
}
