/*
 * Holds the state of one monthly customer's detail screen and turns user actions into server calls
 * whose progress is reported as one-shot events on globalLoading. init(customer) must run before
 * any call that reads customer, since it is lateinit. The MediatorLiveData sources wired in the
 * init block route use-case results to the screen: home-page data feeds homePage, which in turn
 * drives billVisibility and autoGetNumberFlag, while status updates switch currentStatus between
 * "ACTIVE" and "DELETE". Bill cycle, bill visibility and auto-number changes write into the cached
 * HomePage only after the server reports success.
 */
package com.eltara.courier.mine.view.month

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.eltara.base.MyHttpCallBack
import com.eltara.constants.HttpConfig
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.api.ApiDataResultSubscriber
import com.eltara.courier.base.api.old.MyHttpParams
import com.eltara.courier.base.api.old.RxVolleyHttpHelper
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.setValueIfNew
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.NetworkState
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.result.bindResultStatus
import com.eltara.courier.base.arch.result.isComplete
import com.eltara.courier.base.arch.result.isError
import com.eltara.courier.base.arch.result.isLoading
import com.eltara.courier.base.arch.result.isSuccess
import com.eltara.courier.base.ext.toast
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.mine.bean.MonthCustomer
import com.eltara.data.entity.cust.HomePage
import com.eltara.data.repo.SpecialCustRepository
import com.eltara.domain.cust.GetHomePageUseCase
import com.eltara.domain.cust.UpdateStatusUseCase
import com.eltara.util.EncodeHelper
import org.json.JSONObject

class CustDetailViewModel : ViewModel() {

    // 状态相关
    lateinit var customer: MonthCustomer

    // 完整未脱敏手机号，含"**"的脱敏值不缓存
    var plaintextMobile: String? = null
        /**
         * Written only through cachePlaintextMobile, so a masked value never replaces a plaintext
         * number already held.
         */
        private set

    private val updateStatusUseCase = UpdateStatusUseCase()
    private val updateStatusResult = updateStatusUseCase.observe()

    // 获取详情
    private var pendingSyncCustomer = false
    private val getHomePageUseCase = GetHomePageUseCase()
    private val homePageResult = getHomePageUseCase.observe()

    // 账户管理
    private val repository = SpecialCustRepository
    /**
     * Fed by homePageResult through bindResultStatus and set directly by the status, bill and
     * auto-number methods, so a single observer sees the progress of every request.
     */
    val globalLoading = MediatorLiveData<Event<NetworkState>>()
    val currentStatus = MediatorLiveData<String>()
    val homePage = MediatorLiveData<HomePage>()
    val billVisibility = MediatorLiveData<Boolean>() // 账单可见 true可见 false不可见   与hideFlag相反
    val autoGetNumberFlag = MediatorLiveData<Boolean>()
    /**
     * The position plus one is the ruletype code sent by updateBillCycle: flexible cycle gives 1,
     * daily 2, weekly 3 and monthly 4.
     */
    val billCycles = arrayOf("灵活周期", "按天生成账单", "按周生成账单", "按月生成账单")

    fun hasPlaintextMobile(): Boolean {
        return !plaintextMobile.isNullOrEmpty()
    }

    /**
     * True when nothing plaintext is cached and the best-known phone, taken from homePage first
     * and customer otherwise, contains "**"; an empty or missing phone gives false.
     */
    fun needsPlaintextFetch(): Boolean {
        if (hasPlaintextMobile()) {
            return false
        }
        val phone = homePage.value?.mobile ?: customer.phone
        return !phone.isNullOrEmpty() && phone.contains("**")
    }

    init {
        globalLoading.bindResultStatus(homePageResult, "稍等片刻...")
        // Successful data is posted to homePage, and when the request asked for unmasked data it
        // is also copied into customer. The flag is cleared once the result reports complete, so a
        // later masked fetch does not overwrite customer.
        homePage.addSource(homePageResult) {
            it ?: return@addSource
            if (it.isSuccess()) {
                it.data?.let { homePageInfo ->
                    homePage.postValue(homePageInfo)
                    if (pendingSyncCustomer) {
                        syncCustomerFromHomePage(homePageInfo)
                    }
                }
            }
            if (pendingSyncCustomer && it.isComplete()) {
                pendingSyncCustomer = false
            }
        }
        // The direction comes from the status held when each result arrives. While it is ACTIVE,
        // progress is reported as deactivation and success posts DELETE; any other value is
        // treated as activation.
        currentStatus.addSource(updateStatusResult) {
            it ?: return@addSource
            if (currentStatus.value == "ACTIVE") {
                updateGlobalStatus(it, "正在停用结算账户...", "结算账户停用成功")
                if (it.isSuccess()) {
                    currentStatus.postValue("DELETE")
                }
            } else {
                updateGlobalStatus(it, "正在启用结算账户...", "结算账户启用成功")
                if (it.isSuccess()) {
                    currentStatus.postValue("ACTIVE")
                }
            }
        }
        // hideFlag 0 means the bill is visible; any other value hides it.
        billVisibility.addSource(homePage) {
            it?.run { billVisibility.value = hideFlag == 0 }
        }
        // autoGetKuaidiNum 1 turns automatic numbering on; any other value shows it as off.
        autoGetNumberFlag.addSource(homePage) {
            it?.run { autoGetNumberFlag.value = autoGetKuaidiNum == 1 }
        }
    }

    /**
     * Unlike updateCustomer, this does not cache the phone, which may still be masked.
     */
    fun init(customer: MonthCustomer) {
        this.customer = customer
        currentStatus.setValueIfNew(customer.status)
    }

    fun updateCustomer(customer: MonthCustomer) {
        this.customer = customer
        currentStatus.setValueIfNew(customer.status)
        cachePlaintextMobile(customer.phone)
    }

    //切换状态
    fun toggleStatus() {
        // Requests the opposite of the shown status; a null or non-ACTIVE status requests ACTIVE.
        if (currentStatus.value == "ACTIVE") {
            updateStatusUseCase.execute(UpdateStatusUseCase.Params(customer.id, "DELETE"))
        } else {
            updateStatusUseCase.execute(UpdateStatusUseCase.Params(customer.id, "ACTIVE"))
        }
    }

    //获取详情
    fun getHomePage(noDesensitize: Boolean = false) {
        // Lets the homePageResult source know whether to copy the returned fields into customer.
        pendingSyncCustomer = noDesensitize
        getHomePageUseCase.execute(GetHomePageUseCase.Params(customer.id, noDesensitize))
    }

    /**
     * Null or empty fields leave the existing customer values untouched.
     */
    private fun syncCustomerFromHomePage(homePage: HomePage) {
        homePage.mobile?.takeIf { it.isNotEmpty() }?.let {
            customer.phone = it
            cachePlaintextMobile(it)
        }
        homePage.name?.takeIf { it.isNotEmpty() }?.let {
            customer.name = it
        }
        homePage.person?.takeIf { it.isNotEmpty() }?.let {
            customer.contact = it
        }
    }

    private fun cachePlaintextMobile(mobile: String?) {
        // A value such as "12****34" contains "**" and is ignored.
        if (!mobile.isNullOrEmpty() && !mobile.contains("**")) {
            plaintextMobile = mobile
        }
    }

    /**
     * An error also goes through defaultHandle, and a success also shows successToast; a result in
     * none of the three states leaves globalLoading unchanged.
     */
    private fun updateGlobalStatus(result: Result<*>, loadingDesc: String = "", successToast: String = "") {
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

    //获取快递公司logo地址
    fun getKuaidiUrls(kuaidicoms: List<String>): List<String> {
        // Companies that share one logo URL yield a single entry.
        return DBHelper.getCompaniesByNumbers(BaseApplication.get(), kuaidicoms)!!.map {
            it.logoUrl
        }.distinct()
    }

    fun getExpectBrand(): String {
        // Empty when details have not loaded or no brand is set.
        return homePage.value?.expectKuaidiCom ?: ""
    }

    fun updateBillCycle(billCycle: String) {
        // Nothing is sent before details load, because the name, contact, phone and worker id come
        // from the cached HomePage.
        val homePageInfo = homePage.value ?: return
        val url = HttpConfig.host + HttpConfig.monthpath
        // A cycle name missing from billCycles gives 0, since indexOf returns -1.
        val billType = (billCycles.indexOf(billCycle) + 1)
        val params = MyHttpParams()
        params.put("method", "updmktfee")
        params.put("id", customer.id)
        params.put("name", EncodeHelper.encode(homePageInfo.name))
        params.put("person", EncodeHelper.encode(homePageInfo.person))
        params.put("tel", homePageInfo.mobile)
        params.put("workerId", homePageInfo.workerId)
        params.put("ruletype", billCycles.indexOf(billCycle) + 1)
        globalLoading.value = Event(NetworkState.loading("正在修改结算周期..."))
        RxVolleyHttpHelper.get(url, params, object : MyHttpCallBack() {
            override fun suc(json: JSONObject) {
                globalLoading.value = Event(NetworkState.success())
                "修改成功".toast()
                // The cached HomePage is changed in place and re-posted so homePage observers see
                // the new billType.
                homePageInfo.billType = billType
                homePage.postValue(homePageInfo)
            }

            override fun notSuc(error: String) {
                globalLoading.value = Event(NetworkState.error())
                error.toast()
            }
        })
    }

    fun setBillVisibility(visible: Boolean) {
        val loadingMsg = if (visible) "正在显示帐单..." else "正在隐藏帐单..."
        globalLoading.value = Event(NetworkState.loading(loadingMsg))
        repository.setBillStatus(customer.id, visible)
                .subscribe(object : ApiDataResultSubscriber<Any>() {
                    override fun onSuccess(t: Any?) {
                        globalLoading.value = Event(NetworkState.success())
                        // hideFlag is changed in place without re-posting homePage, so
                        // billVisibility is set directly.
                        homePage.value?.hideFlag = if (visible) 0 else 1
                        billVisibility.value = visible
                    }

                    override fun onError(msg: String) {
                        globalLoading.value = Event(NetworkState.error())
                        msg.toast()
                    }
                })
    }

    fun updateAutoGetNumber(autoGet: Boolean) {
        // The same loading text is shown whether the feature is being turned on or off.
        globalLoading.value = Event(NetworkState.loading("正在开启..."))
        repository.updateAutoGetKuaidiNum(customer.id, if (autoGet) 1 else 0)
                .subscribe(object : ApiDataResultSubscriber<Any>() {
                    override fun onSuccess(t: Any?) {
                        globalLoading.value = Event(NetworkState.success())
                        homePage.value?.autoGetKuaidiNum = if (autoGet) 1 else 0
                        autoGetNumberFlag.value = autoGet
                        "设置成功".toast()
                    }

                    override fun onError(msg: String) {
                        globalLoading.value = Event(NetworkState.error())
                        msg.toast()
                    }
                })
    }

}
