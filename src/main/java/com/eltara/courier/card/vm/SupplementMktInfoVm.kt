/*
 * Holds the form for completing a market's name and region. The form is prefilled from LoginData,
 * checked locally, sent through MarketService, and then copied back into the market info held by
 * LoginData. xzq carries the joined region text, and setArea keeps it in step with the four region
 * fields. Call init first, then checkInfo before updateMktInfo, and watch generateSuccessEvent for
 * success.
 */
package com.eltara.courier.card.vm

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.checkMatch
import com.eltara.courier.base.ext.toast
import com.eltara.courier.market.model.MarketService
import com.eltara.courier.market.model.UpdateMktInfo
import com.eltara.courier.pojo.login.LoginBean
import com.eltara.courier.pojo.login.LoginData

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class SupplementMktInfoVm : BaseViewModel() {

    // 网点地址
    var xzq = MutableLiveData<String>()
    var addressChangeEvent = MutableLiveData<Event<Unit>>()

    var name: String? = null//联系人
    var contact: String? = null//联系方式
    var netName: String? = null//网点名称
    var province: String? = null//省
    var county: String? = null//县/区
    var city: String? = null//市
    var street: String? = null//街道
    var address: String? = null//详细地址
    var latitude: Double = 0.0
    var longitude: Double = 0.0

    val generateSuccessEvent = MutableLiveData<Event<Unit>>()


    /**
     * 初始化
     */
    fun init() {
        val loginBean = LoginData.getInstance().loginData
        val markInfo = LoginData.getInstance().getMktInfo()
        name = loginBean.name
        contact = markInfo.phone
        netName = markInfo.mktName
        // The parts are joined with no separator and nulls become empty, so province A, city B,
        // county C and a null street give ABC.
        xzq.value = markInfo.province.orEmpty() + markInfo.city.orEmpty() + markInfo.county.orEmpty() + markInfo.street.orEmpty()
        province = markInfo.province
        city = markInfo.city
        county = markInfo.county
        street = markInfo.street
        address = markInfo.address
    }

    /**
     * The checks run in order and stop at the first failure, which shows its own toast. Only the
     * name, the region text and the address are checked; contact and coordinates are not.
     */
    fun checkInfo(): Boolean {
        if (TextUtils.isEmpty(netName)) {
            toast("请填写网点名称")
            return false
        }
        if (netName.orEmpty().contains("快递100")) {
            toast("网点名称不能包含“快递100”")
            return false
        }

        // The length counts UTF-16 chars, so a 13-char name fails here, and only names of 2 to 12
        // chars pass both bounds.
        if (netName.orEmpty().length > 12) {
            toast("网点名称不能超过12个字")
            return false
        }
        if (netName.orEmpty().length < 2) {
            toast("驿站名称不能低于2个字")
            return false
        }

        // The pattern accepts only characters outside U+4E00 to U+9FA5, so it targets names with
        // no such ideograph, like ab12.
        if (netName.orEmpty().checkMatch("((?![\\u4e00-\\u9fa5]).)*")) {
            toast("驿站名称不能为纯数字或纯字母")
            return false
        }

        if (netName.orEmpty().contains(" ")) {
            toast("驿站名称不能包含空格")
            return false
        }

        if (TextUtils.isEmpty(xzq.value)) {
            toast("请选择所在地区")
            return false
        }

        if (TextUtils.isEmpty(address)) {
            toast("请填写详细地址")
            return false
        }
        return true
    }

    fun updateMktInfo() {
        // A throw from the request or the write-back goes to defaultHandle and hides the loading
        // shown below, and generateSuccessEvent is not fired.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            hideLoading()
        }) {
            var updateMktInfo =
                UpdateMktInfo(mktName = netName, province = province, city = city,
                    county = county, street = street, detailAddress = address,
                    latitude = this@SupplementMktInfoVm.latitude,
                    longitude = this@SupplementMktInfoVm.longitude)
            // 修改网点信息
            showLoading("保存中...")
            // The local copy is changed only after this call returns normally, so a failed request
            // leaves the held market info as it was.
            MarketService.updateMktNameAndAddress(updateMktInfo)
            // 更新市场信息
            val mktInfo = LoginData.getInstance().getMktInfo();
            mktInfo.mktName = netName
            mktInfo.province = province
            mktInfo.city = city
            mktInfo.county = county
            mktInfo.street = street
            mktInfo.address = updateMktInfo.detailAddress
            // Handing the edited object back lets later getMktInfo reads, such as init, see the
            // new name and region; contact is never written.
            LoginData.getInstance().setMarkInfoJson(mktInfo)
            generateSuccessEvent.value = Event(Unit)
            hideLoading()
        }
    }

    fun setArea(province: String?, city: String?, county: String?, street: String?) {
        this.province = province
        this.city = city
        this.county = county
        this.street = street
        val newXzq = this.province.orEmpty() + this.city.orEmpty() + this.county.orEmpty() + this.street.orEmpty()
        // The coordinates are zeroed only when the joined text changes. Picking the same area
        // again keeps the latitude and longitude. Because the parts join without separators, a
        // different split that produces the same text also counts as unchanged.
        if (newXzq != xzq.value) {
            xzq.value = newXzq
            this.latitude = 0.0
            this.longitude = 0.0
        }
    }
}
