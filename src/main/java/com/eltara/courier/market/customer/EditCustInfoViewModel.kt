/*
 * Backs a screen for adding or editing a monthly customer: it loads the courier brands shared with
 * that customer, applies any preselected defaults, lets the user toggle brands, change limits and
 * switch the share mode, and submits customer details. Every network call runs in uiScope, and
 * errors go to a CoroutineExceptionHandler that calls defaultHandle. Results reach the UI as Event
 * values posted to MutableLiveData fields. The brand state lives in customerBrandList and
 * eleShareMode. Defaults are applied only if setDefaultSelectedData runs before
 * getCustomerBrandList. The employee filter list is fetched once and then served from a cache.
 */
package com.eltara.courier.market.customer

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.fromJson
import com.eltara.courier.base.ext.isMobile
import com.eltara.courier.base.ext.toast
import com.eltara.courier.market.customer.model.CustomerBrandData
import com.eltara.courier.market.customer.model.CustomerService
import com.eltara.courier.market.export.model.service.ExportOrderService
import com.eltara.courier.market.export.model.vo.EmployeeFilterData
import com.eltara.courier.mine.bean.MonthCustomer
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class EditCustInfoViewModel : BaseViewModel() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var monthCustomer: MonthCustomer

    /**
     * Holds the full employee list paired with a names list at the same indexes, so a chosen
     * name's index maps straight back to its employee.
     */
    var getFilterEmployeeEvent = MutableLiveData<Event<Pair<List<EmployeeFilterData>, ArrayList<String>>>>()
    /**
     * Stays null until the first successful fetch and is reused after that.
     */
    private var filterEmployeeCache: List<EmployeeFilterData>? = null

    val addCustSuccess = MutableLiveData<Event<ArrayList<MonthCustomer>>>()
    val updateCustSuccess = MutableLiveData<Event<Boolean>>()
    val custAccount = MutableLiveData<Event<String>>()

    /**
     * Posts RUNNING and then either SUCCESS or FAILED, so observers can track each stage of the
     * load.
     */
    fun getCustomerBrandList(customerId: String = "-1") {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            defaultHandle(e)
            eventGetBrandStatus.value = Event(Status.FAILED)
        }) {
            eventGetBrandStatus.value = Event(Status.RUNNING)
            val response = CustomerService.getCustomerBrand(customerId)
            // If the response is null, the mode falls back to 0 and the published brand list is
            // null.
            eleShareMode = response?.needmktelec ?: 0
            eventEleShareModeChange.value = Event(eleShareMode)
            // Defaults are merged in before the list is published, so observers never see the list
            // without them.
            customerBrandList.value = dealBrandList(response?.shareComs)
            eventGetBrandStatus.value = Event(Status.SUCCESS)
        }
    }

    /**将默认选择列表中的品牌在brandList中设为选中，并带上其数量*/
    private fun dealBrandList(serviceList: ArrayList<CustomerBrandData>?): java.util.ArrayList<CustomerBrandData>? {
        // Changes the fetched items in place. A default whose kuaidiCom is absent from the fetched
        // list is skipped. For example, defaults [A with limit 5] and fetched [A, B] give A status
        // 0 and limit 5, while B stays unchanged.
        defaultSelectedBrandList?.run {
            if (isNotEmpty())
                for (selectedData in this) {
                    val brandData =
                        serviceList?.find { it.kuaidiCom == selectedData.kuaidiCom }
                    brandData?.status = 0
                    brandData?.limit = selectedData.limit
                }
        }

        return serviceList
    }

    //可编辑的数据源
    val customerBrandList = MutableLiveData<ArrayList<CustomerBrandData>>()

    //默认选中的品牌列表
    var defaultSelectedBrandList: List<CustomerBrandData>? = null

    //从json解析默认选中的品牌列表
    fun setDefaultSelectedData(json: String?) {
        // Null or empty JSON leaves any earlier defaults in place.
        if (!TextUtils.isEmpty(json)) {
            defaultSelectedBrandList =
                json.fromJson(object : TypeToken<List<CustomerBrandData>>() {})
        }
    }

    val eventEleShareModeChange = MutableLiveData<Event<Int>>()

    val eventGetBrandStatus = MutableLiveData<Event<Status>>()

    /**
     * Stays 0 until getCustomerBrandList or updateEleShareMode sets it.
     */
    var eleShareMode = 0
    /**提交切换电子面单共享模式*/
    fun submitEleShareMode(customerId: String?, needmktelec: Int) {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            defaultHandle(e)
            hideLoading()
        }) {
            showLoading("正在切换品牌共享模式...")
            // Sends the whole current brand list with the new mode. The local mode changes only
            // after the save returns without throwing, so a failed save keeps the old mode.
            val list = getCustomerBrandValue()
            CustomerService.saveCustomerBrand(customerId, list, needmktelec)
            updateEleShareMode(needmktelec)
            hideLoading()
        }
    }

    fun updateEleShareMode(needmktelec: Int) {
        eleShareMode = needmktelec
        eventEleShareModeChange.value = Event(eleShareMode)
    }

    /**启用/关闭共享品牌*/
    fun submitCustomerBrand(customerId: String?, shareCom: CustomerBrandData, position: Int) {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            defaultHandle(e)
            hideLoading()
        }) {
            showLoading("正在更新共享品牌信息...")
            // Only the toggled brand is sent, along with the current mode.
            val list = arrayListOf(shareCom)
            CustomerService.saveCustomerBrand(customerId, list, eleShareMode)
            updateEleShareMode(shareCom, position)
            hideLoading()
        }
    }

    /**提交电子面单数量*/
    fun submitCustomerEleShareCount(
        customerId: String?,
        data: CustomerBrandData,
        position: Int,
        limitType: Int,
        count: String
    ) {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            defaultHandle(e)
            hideLoading()
        }) {
            showLoading("正在更新共享面单数量...")
            val response =
                CustomerService.saveCustomerEleLimit(customerId, data.kuaidiCom, limitType, count)
            // The limit returned by the server goes onto a copy of the brand, and that copy
            // replaces the entry at position.
            val mData = data.createNewBrandData(limit = response)
            updateEleShareMode(mData, position)
            hideLoading()
        }
    }

    /**更新共享品牌数据*/
    fun updateEleShareMode(shareCom: CustomerBrandData, position: Int) {
        // An empty list or an out-of-range position is ignored. Setting the same list instance
        // again still notifies observers.
        getCustomerBrandValue()?.run {
            if (isNullOrEmpty())
                return
            if (position >= size)
                return
            this[position] = shareCom
            customerBrandList.value = this
        }
    }

    private fun getCustomerBrandValue(): ArrayList<CustomerBrandData>? {
        return customerBrandList.value
    }

    fun getShareBrandList(): List<CustomerBrandData?> {
        // Status 0 marks a shared brand. Returns an empty list when nothing has been loaded.
        return getCustomerBrandValue()?.filter { it.status == 0 } ?: ArrayList()
    }


    /**
     * Any text other than the two labels maps to 0, the same value as the first label.
     */
    fun getEleShareModeByText(text: String): Int {
        return if (text == "同时共享电子面单") {
            0
        } else if (text == "不共享电子面单") {
            1
        } else {
            0
        }
    }

    fun updateCustInfo(
        id: String,
        custName: String,
        custTel: String,
        comment: String?,
        workerId: String?
    ) {
        // Validation runs before loading is shown or any request is made; a failed check only
        // toasts and returns.
        if (!checkNameAndTel(custName, custTel, comment)) {
            return
        }
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            defaultHandle(e)
            hideLoading()
        }) {
            showLoading("正在提交...")
            CustomerService.updateMonthCust(id, custName, custTel, comment, workerId)
            updateCustSuccess.value = Event(true)
            "修改成功".toast()
            hideLoading()
        }
    }

    /**
     * Checks run in order and the first failure wins: empty name, name over 20 characters, comment
     * over 10 characters (null counts as 0), then phone number. A 21-character name fails at the
     * second check even if the phone number is also invalid.
     */
    fun checkNameAndTel(name: String, tel: String, comment: String?): Boolean {
        if (name.isEmpty()) {
            "请输入客户名称".toast()
            return false
        }
        if (name.length > 20) {
            "客户名称最长不可超过20个字".toast()
            return false
        }
        if ((comment?.length ?: 0) > 10) {
            "备注内容最长不可超过10个字".toast()
            return false
        }
        if (!tel.isMobile()) {
            "请输入正确的手机号码".toast()
            return false
        }
        return true
    }

    fun addCust(
        custName: String,
        custTel: String,
        comment: String?,
        shareCom: String?,
        needMktElec: String
    ) {
        if (!checkNameAndTel(custName, custTel, comment)) {
            return
        }
        // Besides validation, adding a customer needs a non-empty brand string.
        if (shareCom.isNullOrEmpty()) {
            "请选择共享给客户的快递品牌".toast()
            return
        }
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            defaultHandle(e)
            hideLoading()
        }) {
            showLoading("正在提交...")
            val list =
                CustomerService.addMonthCust(custName, custTel, comment, shareCom, needMktElec)
            addCustSuccess.value = Event(list)
            "添加成功".toast()
            hideLoading()
        }
    }

    /**
     * Same flow as addCust, without needMktElec and with a different service call; both post to
     * addCustSuccess.
     */
    fun addCustGray(
        custName: String,
        custTel: String,
        comment: String?,
        shareCom: String?
    ) {
        if (!checkNameAndTel(custName, custTel, comment)) {
            return
        }
        if (shareCom.isNullOrEmpty()) {
            "请选择共享给客户的快递品牌".toast()
            return
        }
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            defaultHandle(e)
            hideLoading()
        }) {
            showLoading("正在提交...")
            val list =
                CustomerService.addMonthCustNew(custName, custTel, comment, shareCom)
            addCustSuccess.value = Event(list)
            "添加成功".toast()
            hideLoading()
        }
    }

    fun getCustAccountById(id: Long) {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            defaultHandle(e)
            hideLoading()
        }) {
            showLoading("获取数据中...")
            val response = CustomerService.getCustAccountById(id)
            custAccount.value = Event(response)
            hideLoading()
        }
    }

    fun getFilterEmployee() {
        // On a cache hit the event is posted at once, with no loading indicator or request.
        if (filterEmployeeCache != null) {
            filterEmployeeCache?.let {
                val resDeal = dealEmployeeOptions(it)
                getFilterEmployeeEvent.value = Event(Pair(it, resDeal))
            }
        } else {
            uiScope.launch(CoroutineExceptionHandler { _, e ->
                defaultHandle(e)
                // On failure this calls showError, not hideLoading.
                showError(e)
            }) {
                showLoading("正在获取收件员...")
                val response = ExportOrderService.getFilterEmployeeData()
                val mFilterData = response.toMutableList()
                // Puts an "all" entry with id "0" first before caching, so cached and fresh
                // results both start with it.
                mFilterData.add(0, EmployeeFilterData("0", "全部"))
                filterEmployeeCache = mFilterData
                val resDeal = dealEmployeeOptions(mFilterData)
                getFilterEmployeeEvent.value = Event(Pair(mFilterData, resDeal))
                hideLoading("获取成功")
            }
        }
    }

    private fun dealEmployeeOptions(options: List<EmployeeFilterData>): ArrayList<String> {
        val resDeal = ArrayList<String>()
        options.forEach {
            // A null name becomes an empty string, which keeps the names aligned with the employee
            // list.
            val name = it.name ?: ""
            resDeal.add(name)
        }
        return resDeal
    }

    fun getCustInfo(){
    
    }
}
