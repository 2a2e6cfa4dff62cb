/*
 * Drives a monthly customer's detail screen. It loads a HomePage record, toggles the customer's
 * status between ACTIVE and DELETE, changes the billing cycle and shows or hides the bill.
 * Use-case results are merged into MediatorLiveData fields in init, so homePage, currentStatus and
 * billVisibility update from them. globalLoading carries one loading, error or success Event per
 * request phase for the UI. The customer must be supplied through init or updateCustomer before
 * any request, because each request reads customer.id.
 */
package com.eltara.martin.mine.view.month

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.dornemex.mylibrary.api.MyHttpParams
import com.dornemex.mylibrary.api.RxVolleyHttpHelper
import com.dornemex.mylibrary.constants.Constant
import com.dornemex.mylibrary.db.DBHelper
import com.dornemex.mylibrary.util.EncodeHelper
import com.eltara.base.MyHttpCallBack
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.api.ApiDataResultSubscriber
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.setValueIfNew
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.NetworkState
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.result.bindResultStatus
import com.eltara.courier.base.arch.result.bindSuccessData
import com.eltara.courier.base.arch.result.isError
import com.eltara.courier.base.arch.result.isLoading
import com.eltara.courier.base.arch.result.isSuccess
import com.eltara.courier.base.ext.toast
import com.eltara.data.entity.cust.HomePage
import com.eltara.data.repo.SpecialCustRepository
import com.eltara.domain.cust.GetHomePageUseCase
import com.eltara.domain.cust.UpdateStatusUseCase
import com.eltara.martin.mine.bean.MonthCustomer

import org.json.JSONObject

class CustDetailViewModel : ViewModel() {

    private val updateStatusUseCase = UpdateStatusUseCase()
    /**
     * Result stream of the status use case; it is consumed only by the currentStatus source
     * registered in init.
     */
    private val updateStatusResult: MediatorLiveData<Result<Any>> = updateStatusUseCase.observe()

    private val getHomePageUseCase = GetHomePageUseCase()
    private val homePageResult: MediatorLiveData<Result<HomePage>> = getHomePageUseCase.observe()

    private val repository = SpecialCustRepository


    /**
     * Shared by the home page load, status toggles, bill cycle change and bill visibility change,
     * so the UI shows a single loading state for whichever request is running.
     */
    val globalLoading = MediatorLiveData<Event<NetworkState>>()

    val currentStatus: MediatorLiveData<String> = MediatorLiveData()
    val homePage = MediatorLiveData<HomePage>()
    val billVisibility = MediatorLiveData<Boolean>()
    /**
     * Order matters: a label's position plus one is the rule type sent by updateBillCycle, so the
     * third label is sent as 3.
     */
    val billCycles = arrayOf("灵活周期", "按天生成账单", "按周生成账单", "按月生成账单")

    /**
     * Set by init or updateCustomer; reading it earlier in toggleStatus, loadHomePage,
     * updateBillCycle or setBillVisibility throws UninitializedPropertyAccessException.
     */
    lateinit var customer: MonthCustomer

    init {
        globalLoading.bindResultStatus(homePageResult, "稍等片刻...")
        homePage.bindSuccessData(homePageResult)
        currentStatus.addSource(updateStatusResult, object : Observer<Result<Any>> {

            override fun onChanged(t: Result<Any>?) {
                if (t == null) return
                // The message and the next status are chosen from the value held before the
                // request, where ACTIVE means a disable is in flight; any other value, including
                // null, is treated as an enable. The value flips only on success and through
                // postValue, so the loading result of the same request still sees the old status.
                if (currentStatus.value == "ACTIVE") {
                    updateGlobalStatus(t, "正在停用结算账户...", "结算账户停用成功")
                    if (t.isSuccess()) {
                        currentStatus.postValue("DELETE")
                    }
                } else {
                    updateGlobalStatus(t, "正在启用结算账户...", "结算账户启用成功")
                    if (t.isSuccess()) {
                        currentStatus.postValue("ACTIVE")
                    }
                }
            }
        })

        // hideFlag == 0 means the bill is shown
        billVisibility.addSource(homePage, object : Observer<HomePage> {
            override fun onChanged(t: HomePage?) {
                if (t != null) {
                    billVisibility.value = t.hideFlag == 0
                }
            }
        })
    }

    fun init(customer: MonthCustomer) {
        this.customer = customer
        currentStatus.setValueIfNew(customer.status)
    }

    fun updateCustomer(customer: MonthCustomer) {
        this.customer = customer
        currentStatus.setValueIfNew(customer.status)
    }


    /**
     * Requests the opposite of the current status; the outcome comes back through the
     * currentStatus source in init, which changes the value only on success.
     */
    fun toggleStatus() {
        if (currentStatus.value == "ACTIVE") {
            updateStatusUseCase.execute(UpdateStatusUseCase.Params(customer.id, "DELETE"))
        } else {
            updateStatusUseCase.execute(UpdateStatusUseCase.Params(customer.id, "ACTIVE"))
        }
    }

    fun loadHomePage() {
        getHomePageUseCase.execute(customer.id)
    }

    /**
     * Maps a status Result to a globalLoading Event; a result in none of the three states changes
     * nothing. Errors go through defaultHandle before the error Event is set.
     */
    private fun updateGlobalStatus(result: Result<Any>, loadingDesc: String = "", successToast: String = "") {
        if (result.isLoading()) {
            globalLoading.value = Event(NetworkState.loading(loadingDesc))
        } else if (result.isError()) {
            result.error.defaultHandle()
            globalLoading.value = Event(NetworkState.error())
        } else if (result.isSuccess()) {
            globalLoading.value = Event(NetworkState.success())
            successToast.toast()
        }
    }

    /**
     * Looks up the companies for the given numbers in the local database and returns their logo
     * URLs, keeping the first occurrence of each URL in order.
     */
    fun getKuaidiUrls(kuaidicoms: List<String>): List<String> {
        val companies = DBHelper.getCompaniesByNumbers(BaseApplication.get(), kuaidicoms)
        return companies.map { it.logoUrl }.distinct()
    }

    fun updateBillCycle(billCycle: String) {
        // Nothing is sent until a home page has loaded, because name, person, mobile and workerId
        // are taken from it.
        val homePage = homePage.value ?: return
        val url = Constant.monthhost + Constant.monthpath
        // bill type is the 1-based position in billCycles
        val billType = billCycles.indexOf(billCycle) + 1

        val paramsMap = MyHttpParams()
        paramsMap.put("method", "updmktfee")
        paramsMap.put("id", customer.id)
        // Name and person go through EncodeHelper, while tel and workerId are sent as they are.
        paramsMap.put("name", EncodeHelper.encode(homePage.name))
        paramsMap.put("person", EncodeHelper.encode(homePage.person))
        paramsMap.put("tel", homePage.mobile)
        paramsMap.put("workerId", homePage.workerId)
        // A label missing from billCycles gives indexOf -1, so both ruletype and billType become
        // 0.
        paramsMap.put("ruletype", billCycles.indexOf(billCycle) + 1)


        globalLoading.value = Event(NetworkState.loading("正在修改结算周期..."))
        RxVolleyHttpHelper.get(url, paramsMap, object : MyHttpCallBack() {
            override fun suc(json: JSONObject) {
                globalLoading.value = Event(NetworkState.success())
                "修改成功".toast()
                // The local homePage shadows the LiveData property, hence the qualified name
                // below. The same object is patched and posted again so that observers, including
                // the billVisibility source, run again.
                homePage.billType = billType
                this@CustDetailViewModel.homePage.postValue(homePage)
            }

            override fun notSuc(error: String) {
                globalLoading.value = Event(NetworkState.error())
                error.toast()
            }

        })
    }

    fun setBillVisibility(visible: Boolean) {
        val text = if (visible) "正在显示帐单..." else "正在隐藏帐单..."
        globalLoading.value = Event(NetworkState.loading(text))
        repository.setBillStatus(customer.id, visible).subscribe(object : ApiDataResultSubscriber<Any>() {
            override fun onSuccess(t: Any?) {
                globalLoading.value = Event(NetworkState.success())
                // Only hideFlag on the held object changes and homePage gets no new value, so
                // billVisibility is set directly; visible true gives hideFlag 0, false gives 1.
                homePage.value?.hideFlag = if (!visible) 1 else 0
                billVisibility.value = visible
            }

            override fun onError(msg: String) {
                globalLoading.value = Event(NetworkState.error())
                msg.toast()
            }
        })
    }
}
