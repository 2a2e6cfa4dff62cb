/*
 * Holds the fields of a send box edit form as LiveData a view can bind, and init seeds them from
 * an existing box. saveOrUpdate checks the name, region and detail address, then copies the stored
 * box with the form values. It submits the copy through the repository in a coroutine. init must
 * run first, because without a stored box saveOrUpdate returns silently after validation.
 */
package com.eltara.sendbox

import androidx.lifecycle.MutableLiveData
import android.text.TextUtils

import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.toast
import com.eltara.sendbox.bean.SendBox
import com.eltara.sendbox.repo.SendBoxRepo

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class SendBoxEditViewModel : BaseViewModel() {
    val name = MutableLiveData<String>()
    val siid = MutableLiveData<String>()
    val xzq = MutableLiveData<String>()
    val detailAddress = MutableLiveData<String>()
    val specificAddress = MutableLiveData<String>()

    private val repo = SendBoxRepo

    private var province: String? = null
    private var city: String? = null
    private var county: String? = null

    private var sendBox: SendBox? = null

    /**
     * When xzq has no value this returns the text "null", since toString on a null String? yields
     * that rather than an empty string.
     */
    fun getXZQ(): String {
        return xzq.value.toString()
    }

    /**
     * Like getXZQ, this gives "null" instead of an empty string while unset.
     */
    val detailAddressText: String
        get() {
            return detailAddress.value.toString()
        }

    //region view init
    fun init(box: SendBox) {
        name.value = box.name
        siid.value = box.siid
        // setXZQ both stores the three parts that saveOrUpdate copies and fills the joined display
        // text.
        setXZQ(box.province, box.city, box.county)
        detailAddress.value = box.detailedAddress
        specificAddress.value = box.specificAddress
        // saveOrUpdate copies this box, so fields not on the form carry over unchanged.
        sendBox = box
    }

    fun saveOrUpdate(action: String, successCallback: () -> Unit) {
        val nameStr = name.value.orEmpty().trim()
        if (TextUtils.isEmpty(nameStr)) {
            toast("请输入寄件柜名称")
            return
        }
        // Only the joined text is checked, so a province alone with no city or county passes.
        if (TextUtils.isEmpty(xzq.value.orEmpty().trim())) {
            toast("投放地区不可为空")
            return
        }
        val detailStr = detailAddress.value.orEmpty().trim()
        if (TextUtils.isEmpty(detailStr)) {
            toast("详细地址不可为空")
            return
        }

        // Without a box from init, the method ends here with no message.
        val box = sendBox?.copy(
            siid = siid.value.orEmpty(),
            name = nameStr,
            province = province,
            city = city,
            county = county,
            detailedAddress = detailStr,
            specificAddress = specificAddress.value
        ) ?: return

        // A throw inside the launched block goes to showError and default handling, so
        // successCallback and showSuccess are skipped.
        val handler = CoroutineExceptionHandler { _, exception ->
            showError(exception)
            exception.defaultHandle()
        }
        uiScope.launch(handler) {
            showLoading("正在提交信息...")
            // Any action other than "EDIT" saves as a new box.
            if ("EDIT" == action) {
                repo.update(box)
            } else {
                repo.save(box)
            }
            successCallback()
            showSuccess("提交成功")
        }
    }
    //endregion

    /**
     * 选择 行政区
     * @param province 省
     * @param city 市
     * @param county 县（区）
     */
    fun setXZQ(province: String?, city: String?, county: String?) {
        this.province = province
        this.city = city
        this.county = county
        // Nulls become empty with no separators, e.g. province "A", city null and county "C" give
        // "AC".
        xzq.value = (province.orEmpty()) + (city.orEmpty()) + (county.orEmpty())
    }

    /**
     * Sets region and detail address together, and specificAddress keeps its current value.
     */
    fun setDetailAddress(province: String?, city: String?, county: String?, address: String?) {
        setXZQ(province, city, county)
        detailAddress.value = address
    }

}
