/*
 * Holds the state of a screen that hands a parcel order over to another courier company and
 * submits that transfer. init stores expid and seeds the selected address from the send address;
 * the view then sets the reason, company and time limit, and redispatchRecord reads them all and
 * reports through transferResult. onAddressSelect asks the service for a coordinate pair for
 * expid, reverse-geocodes it with the AMap search, and posts the send address and the geocoded
 * pickup address as choices in addressesResult. init should run first, since expid stays -1 until
 * then.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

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

    /**
     * Lazy, so the search object is built on the first reverse-geocode; the one instance is
     * reused, and each lookup replaces its listener.
     */
    private val geoCoderSearch by lazy { GeocodeSearch(BaseApplication.get()) }

    var expid: Long = -1L

    //收件人地址(第一个)
    var sendAddr: Address? = null

    //服务点取件的地址(第二个)
    private var gotAddr: Address? = null

    //用户的选择
    val address = MutableLiveData<Address>() //地址
    private val reason = MutableLiveData<String>() //转单理由
    var kuaidiCom: String? = null
    val kuaidiName = MutableLiveData<String>() //转单快递公司
    val limit = MutableLiveData<String>() //约束时间
    val transferResult = MutableLiveData<Result<Any>>() //转单结果

    /**
     * Entries may be null, because sendAddr stays null when init got an empty send address.
     */
    val addressesResult = MutableLiveData<Result<List<Address?>>>() //弹出选择地址

    data class Address(
        val xzq: String?,
        val address: String?,
        //是否是选择项最上面的 派件地址
        val isSendAddress: Boolean
        ) {
        override fun toString(): String {
            // A send address shows region then street, e.g. xzq "A" and address "B" give "AB"; a
            // geocoded address shows only its street text.
            return if (isSendAddress) {
                "${xzq ?: ""}${address ?: ""}"
            } else {
                address ?: ""
            }
        }
    }

    /**
     * 页面初始化
     */
    fun init(expid: Long, sendxzq: String?, sendAddr: String?) {
        this.expid = expid

        // An empty send address leaves both sendAddr and address unset, so redispatchRecord
        // returns silently until setAddress supplies one.
        if (!sendAddr.isNullOrEmpty()) {
            this.sendAddr = Address(sendxzq, sendAddr, true)
            address.value = this.sendAddr
        }

        kuaidiName.value = null
    }

    fun setReason(reason: String) {
        this.reason.value = reason
    }

    fun setKuaidiComs(coms: String, name: String) {
        this.kuaidiCom = coms
        kuaidiName.value = name
    }

    fun setLimit(limit: String?) {
        this.limit.value = limit ?: ""
    }

    fun setAddress(address: Address) {
        this.address.postValueIfNew(address)
    }

    fun redispatchRecord() {
        // With no address chosen, the method returns without any toast.
        if (address.value == null) {
            return
        }
        val reason = reason.value ?: ""
        if (TextUtils.isEmpty(reason)) {
            toast("请输入具体原因")
            return
        }

        val pickAddress = address.value!!.address ?: ""
        val xzq = address.value!!.xzq ?: ""
        // Rejected only when region and street are both empty; either one alone is sent.
        if (TextUtils.isEmpty(pickAddress) && TextUtils.isEmpty(xzq)) {
            toast("请确认取件地址")
            return
        }

        val limit = this.limit.value ?: ""
        // Loading is posted before the coroutine starts, so observers see it at once.
        transferResult.postValue(Result.loading())
        // Exceptions escaping the coroutine are only printed and do not reach transferResult.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }) {
            transferResult.start {
                PDOService.redispatchRecord(
                    expid,
                    limit,
                    xzq,
                    pickAddress,
                    kuaidiCom,
                    reason
                )
            }
        }
    }

    fun onAddressSelect() {
        // The cached list is reused only after a geocode succeeded (gotAddr is set only there) and
        // the last result was a success; posting it again makes observers show the choices again.
        if (gotAddr != null && addressesResult.value != null && addressesResult.value!!.status == Status.SUCCESS) {
            addressesResult.postValue(Result.success(addressesResult.value!!.data))
            return
        }

        addressesResult.postValue(Result.loading())
        PDOService.queryPointByExpId(expid)
            .subscribe(object : ApiDataResultSubscriber<String>() {
                override fun onSuccess(t: String?) {
                    val latLngStr = t ?: ""
                    val latLngData = latLngStr.split(",")
                    // Any other number of parts falls back to offering only the send address.
                    if (latLngData.size != 2) {
                        toast("获取不到取件地址经纬度")
                        addressesResult.postValue(Result.success(listOf(sendAddr)))
                    } else {
                        val latitude = latLngData[1].toDouble()
                        val longitude = latLngData[0].toDouble()
                        val latLng = LatLng(latitude, longitude)
                        getAddressByLatLng(latLng)
                    }
                }

                override fun onError(msg: String) {
                    addressesResult.postValue(Result.error(Throwable(msg)))
                }
            })
    }

    /**根据经纬度获取地址信息  */
    private fun getAddressByLatLng(latLng: LatLng) {
        val latLonPoint = LatLonPoint(latLng.latitude, latLng.longitude)
        // 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        val query = RegeocodeQuery(latLonPoint, 500f, GeocodeSearch.AMAP)
        // Results arrive asynchronously on this listener after the request started below.
        geoCoderSearch.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
            override fun onRegeocodeSearched(results: RegeocodeResult?, rCode: Int) {
                Timber.d("onRegeocodeSearched:$results")

                val regeocodeAddress = results?.regeocodeAddress

                val addr = regeocodeAddress?.formatAddress ?: ""
                if (addr.isNotEmpty()) {

                    // Region parts are joined with '#', e.g. province P, city C, district D gives
                    // "P#C#D"; a missing city gives "P##D".
                    val xzq = listOf(
                        regeocodeAddress?.province ?: "",
                        regeocodeAddress?.city ?: "",
                        regeocodeAddress?.district ?: ""
                    ).joinToString("#")
                    gotAddr = Address(xzq, addr, false)
                    // The send address comes first in the list and the geocoded pickup address
                    // second.
                    addressesResult.postValue(Result.success(listOf(sendAddr, gotAddr)))
                } else {
                    addressesResult.postValue(Result.error(Throwable("逆地理编码错误")))
                }
            }

            override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {

            }
        })
        // Sent only after the listener is set, so the reply reaches the listener made for this
        // call.
        geoCoderSearch.getFromLocationAsyn(query)
    }
}
