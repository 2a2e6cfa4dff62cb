/*
 * Holds the state of the order-transfer screen and talks to PDOService and AMap reverse geocoding.
 * init stores the order id, seeds the selected address from the sender address and loads the
 * reward total. The setters then record the company, limit and address the user picks.
 * changeToDispatch submits these values and reports through transferResult. onAddressSelect
 * fetches the order's coordinate, reverse-geocodes it and offers the sender address plus the
 * resolved one through addressesResult. init must run first, because both requests use expid.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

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
     * Lazy, so the geocoder is built from the application context only on the first reverse
     * lookup.
     */
    private val geoCoderSearch by lazy { GeocodeSearch(BaseApplication.get()) }

    var expid: Long = -1

    var sendAddr: Address? = null

    var kuaidiCom: String? = null

    //选中的地址
    val address = MutableLiveData<Address>()

    //选中的快递公司名称
    val kuaidiName = MutableLiveData<String>()

    //限制取件的单量
    val limit = MutableLiveData<String>()

    //转换结果
    val transferResult = MutableLiveData<Result<*>>()

    //奖励总额
    val totalReward = MutableLiveData<String>()

    /**
     * Starts true, so a transfer is allowed unless hadCall(false) has been called.
     */
    private var hadCall = true


    /**
     * When sendAddr is null or empty, address and this.sendAddr stay unset. changeToDispatch then
     * does nothing until setAddress supplies an address.
     */
    fun init(expId: Long, sendXZQ: String?, sendAddr: String?) {
        expid = expId
        if (!sendAddr.isNullOrEmpty()) {
            Address(sendXZQ, sendAddr, true).also {
                address.postValue(it)
                this.sendAddr = it
            }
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

    //转单操作
    fun changeToDispatch() {
        // With no address chosen it returns silently, and no loading state is posted.
        val t = address.value ?: return

        val point = t.address ?: ""
        // 0 marks the sender's own address and 1 marks the reverse-geocoded one, following
        // isSendAddress.
        val type = if (t.isSendAddress) 0 else 1

        val limit = this.limit.value ?: ""
        // This check comes before the loading state, so a blocked attempt shows only a toast and
        // transferResult stays unchanged.
        if (!hadCall) {
            toast("请先与联系客户，再继续转单")
            return
        }
        transferResult.postValue(Result.loading())
        PDOService.changeToDispatch(
            expid,
            kuaidiCom ?: "",
            point,
            limit,
            type
        ).subscribe(object : ApiDataResultSubscriber<Void?>() {
            override fun onSuccess(response: Void?) {
                transferResult.postValue(Result.success(null))
            }

            override fun onError(msg: String) {
                transferResult.postValue(Result.error(getError()))
            }
        })
    }

    fun hadCall(hadCall: Boolean) {
        this.hadCall = hadCall
    }

    val addressesResult = MutableLiveData<Result<List<Address?>>>()

    //地址列表
    fun onAddressSelect() {
        val data = addressesResult.value
        // A cached success is posted again, so observers fire without another network request.
        if (data != null && data.status == Status.SUCCESS) {
            addressesResult.postValue(Result.success(data.data))
            return
        }
        addressesResult.postValue(Result.loading())
        PDOService.queryPointByExpId(expid).subscribe(object : ApiDataResultSubscriber<String>() {
            override fun onSuccess(t: String?) {
                // The reply is read as "longitude,latitude", so "116.4,39.9" becomes LatLng(39.9,
                // 116.4). A null reply splits into one empty part, and like any count other than
                // two it goes to onError.
                val list = (t ?: "").split(",")
                if (list.size != 2) {
                    onError("获取不到取件地址经纬度")
                    return
                }
                getAddressByLatLng(
                    LatLng(
                        list[1].toDouble(), list[0].toDouble()
                    )
                )
            }

            override fun onError(msg: String) {
                addressesResult.postValue(Result.error(getError()))
            }
        })
    }


    private fun getChangeRewardAccount() {
        PDOService.getChangeRewardAccount().subscribe(object :
            ApiDataResultSubscriber<RewardAccount?>() {
            override fun onSuccess(t: RewardAccount?) {
                totalReward.postValue(t?.total ?: "")
            }

            override fun onError(msg: String) {
                toast(msg)
            }
        })
    }

    /**
     * The listener is set before the query starts. Each call replaces the previous listener on the
     * shared geocoder.
     */
    private fun getAddressByLatLng(lng: LatLng) { //逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
        val point = LatLonPoint(lng.latitude, lng.longitude)
        // A 500 m search radius around the point, with AMap coordinates.
        val geocodeQuery = RegeocodeQuery(
            point, 500f,
            GeocodeSearch.AMAP
        )
        geoCoderSearch.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
            override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
                Timber.d("onRegeocodeSearched:$result")

                val addr = result?.regeocodeAddress?.formatAddress ?: ""
                if (addr.isNotEmpty()) {
                    // The sender address comes first and is null if init got none. The resolved
                    // address follows, marked as not the sender address.
                    addressesResult.postValue(Result.success(listOf(sendAddr, Address(null, addr, false))))
                } else {
                    addressesResult.postValue(Result.error(Throwable("逆地理编码错误")))
                }
            }

            override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {}
        })

        geoCoderSearch.getFromLocationAsyn(geocodeQuery)
    }

    /**
     * toString joins the region and the address with nulls treated as empty, so xzq "X" and
     * address "Y" give "XY".
     */
    data class Address(val xzq: String?, val address: String?, val isSendAddress: Boolean) {
        override fun toString(): String {
            return "${xzq ?: ""}${address ?: ""}"
        }
    }
}
