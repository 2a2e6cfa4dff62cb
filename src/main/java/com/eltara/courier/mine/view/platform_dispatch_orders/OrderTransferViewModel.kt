/*
 * Holds the state of an order-transfer screen and sends the transfer request. init stores the
 * order id and sender address, posts that address, clears the courier company name and fetches the
 * reward total. The screen then supplies the courier company, the reason, the call confirmation
 * and the chosen address through the setters. changeToDispatch reads those values and posts
 * loading, then success or error, to transferResult. onAddressSelect fetches the order's
 * coordinates, reverse-geocodes them, and posts the sender address with the geocoded one as the
 * list of choices. Any call made before init uses expid -1.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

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
import com.eltara.courier.base.ext.toast
import com.eltara.courier.pdo.model.PDOService
import com.eltara.courier.pdo.model.vo.RewardAccount
import timber.log.Timber

class OrderTransferViewModel : BaseViewModel() {

    /**
     * Built on first reverse-geocode and then reused. Each lookup replaces its listener.
     */
    private val geoCoderSearch: GeocodeSearch by lazy {
        GeocodeSearch(BaseApplication.get())
    }

    var expid = -1L
    var kuaidiCom: String? = null
    var sendAddr: Address? = null

    val address = MutableLiveData<Address>()               //转单地址
    val kuaidiName = MutableLiveData<String>()             //转单快递公司名称
    val limit = MutableLiveData<String>()                  //转单原因
    val transferResult = MutableLiveData<Result<*>>()       //转单结果
    val totalReward = MutableLiveData<String>()            // 可领取转单奖励（总额）
    /**
     * Starts true, so changeToDispatch is blocked only after hadCall(false).
     */
    private var hadCall = true

    fun init(expId: Long, sendXZQ: String?, sendAddr: String?) {
        expid = expId
        // With a null or empty sendAddr, address stays unset and changeToDispatch does nothing
        // until setAddress supplies one.
        if (!sendAddr.isNullOrEmpty()) {
            this.sendAddr = Address(sendXZQ, sendAddr, true)
            address.postValue(this.sendAddr)
        }
        kuaidiName.postValue(null)
        getChangeRewardAccount()
    }

    fun setKuaidiCom(kuaidiCom: String, name: String) {
        this.kuaidiCom = kuaidiCom
        kuaidiName.postValue(name)
    }

    fun setLimit(limit: String?) {
        this.limit.postValue(limit)
    }

    fun setAddress(address: Address) {
        this.address.postValueIfNew(address)
    }

    fun changeToDispatch() {
        // With no address chosen, nothing is sent and transferResult is left untouched.
        val address = address.value ?: return
        val location = address.address ?: ""

        // 0 marks the sender's own address, 1 marks the geocoded pickup address.
        val type = if (address.isSendAddress)
            0
        else
            1

        val expReason = limit.value ?: ""

        // Checked before any loading state is posted, so a blocked transfer only shows a toast.
        if (!hadCall) {
            toast("请先与联系客户，再继续转单")
            return
        }

        transferResult.postValue(Result.loading<Any?>())
        PDOService.changeToDispatch(expid, kuaidiCom ?: "", location, expReason, type)
            .subscribe(object : ApiDataResultSubscriber<Any?>() {
                override fun onSuccess(resp: Any?) {
                    transferResult.postValue(Result.success(null))
                }

                override fun onError(msg: String) {
                    // Prefers the subscriber's own error Throwable and wraps the message only when
                    // it has none.
                    transferResult.postValue(Result.error<Any?>(error ?: Throwable(msg)))
                }
            })
    }

    /**
     * 可领取转单奖励（总额）
     */
    private fun getChangeRewardAccount() {
        PDOService.getChangeRewardAccount().subscribe(object : ApiDataResultSubscriber<RewardAccount>() {
            override fun onSuccess(resp: RewardAccount?) {
                // A missing response or total posts an empty string.
                totalReward.postValue(resp?.total ?: "")
            }

            override fun onError(msg: String) {
                toast(msg)
            }
        })
    }

    fun hadCall(isOk: Boolean) {
        hadCall = isOk
    }

    val addressesResult = MutableLiveData<Result<List<Address>>>()

    fun onAddressSelect() {
        val value = addressesResult.value
        // A cached successful list is re-posted without a request so observers react again.
        // Loading or error states fall through to a new fetch.
        if (value != null && value.status == Status.SUCCESS) {
            addressesResult.postValue(Result.success(value.data))
            return
        }
        addressesResult.postValue(Result.loading())
        PDOService.queryPointByExpId(expid)
            .subscribe(object : ApiDataResultSubscriber<String>() {
                override fun onSuccess(resp: String?) {
                    val location = resp ?: ""
                    // Expects "lng,lat" with longitude first, e.g. "116.4,39.9" gives arr
                    // ["116.4","39.9"] and LatLng(39.9, 116.4).
                    val arr = location.split(",")
                    if (arr.size != 2) {
                        // Goes through this subscriber's onError, so an error result is posted.
                        onError("获取不到取件地址经纬度")
                        return
                    }
                    getAddressByLatLng(LatLng(arr[1].toDouble(), arr[0].toDouble()))
                }

                override fun onError(msg: String) {
                    addressesResult.postValue(Result.error(error ?: Throwable(msg)))
                }
            })
    }

    private fun getAddressByLatLng(latLng: LatLng) {
        val point = LatLonPoint(latLng.latitude, latLng.longitude)
        val query = RegeocodeQuery(point, 500f, GeocodeSearch.AMAP)// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geoCoderSearch.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
            override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
                Timber.d("onRegeocodeSearched:$result")
                val formatAddress = result?.regeocodeAddress?.formatAddress ?: ""
                // The list holds the sender address from init first, then the geocoded address
                // flagged as not the sender's.
                if (formatAddress.isNotEmpty())
                    @Suppress("UNCHECKED_CAST")
                    addressesResult.postValue(Result.success(listOf(sendAddr, Address(null, formatAddress, false)) as List<Address>))
                else
                    addressesResult.postValue(Result.error(Throwable("逆地理编码错误")))
            }

            override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {}
        })

        geoCoderSearch.getFromLocationAsyn(query)
    }


    /**
     * toString joins district and address, treating null parts as empty. For example, "A" and "B"
     * give "AB", and null with "B" gives "B".
     */
    data class Address(val xzq: String?, val address: String?, val isSendAddress: Boolean) {
        override fun toString(): String {
            return (xzq ?: "") + (address ?: "")
        }
    }
}
