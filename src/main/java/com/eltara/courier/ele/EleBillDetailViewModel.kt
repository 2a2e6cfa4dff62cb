/*
 * Holds the state of one electronic waybill account's detail screen and runs its server calls. An
 * ExpressBrandInfo enters through refreshAccountInfo, is published in detail, and then starts the
 * guide URL lookup, an optional template load and the share status query. Later calls read that
 * same object through currentDetail, change its fields and set it again on detail so observers
 * redraw. Each request runs in uiScope under a handler that shows the error and passes it to
 * defaultHandle, or to processAccountError for the net queries. Most mutating calls return at once
 * while no detail has been published.
 */
package com.eltara.courier.ele

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.eltara.bean.ExpressBrandInfo
import com.eltara.constants.HttpConfig
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.ext.toast
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.ele.model.AccountNotAuthError
import com.eltara.courier.ele.model.CarrierEleBillFee
import com.eltara.courier.ele.model.ComNotOpenError
import com.eltara.courier.ele.model.CurrentTemplateData
import com.eltara.courier.ele.model.EleBillService
import com.eltara.courier.ele.model.EleBillShareStatus
import com.eltara.courier.ele.model.EleTemplate
import com.eltara.courier.ele.model.NetAddress
import com.eltara.courier.pojo.login.LoginData
import com.eltara.util.StringUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EleBillDetailViewModel : BaseViewModel() {

    /**
     * [ExpressBrandInfo] 账号详情
     */
    val detail = MutableLiveData<ExpressBrandInfo>()

    /**
     * 寄件金额缓存
     */
    private var carrierEleBillFeeCache: CarrierEleBillFee? = null

    /**
     * 获取寄件金额进程
     */
    private var carrierEleBillFeeJob: Job? = null

    /**
     * 查询电子面单打印共享状态结果数据源
     */
    val eleShareStatus = MutableLiveData<EleBillShareStatus>()

    val platAcctApplyGuideUrl = MutableLiveData<String>()

    /**
     * 该公司可能还没开通
     */
    val eventNotOpen = MutableLiveData<Event<Unit>>()
    /**
     * 该公司账号可能还没认证
     */
    val eventNotAuth = MutableLiveData<Event<Unit>>()

    val eventDeleteSuccess = MutableLiveData<Event<Unit>>()

    /**
     * Reads the LiveData value directly, so it is null until detail is first set.
     */
    val currentEleShareStatus: EleBillShareStatus? get() = eleShareStatus.value

    val currentDetail: ExpressBrandInfo? get() = detail.value

    val eventClosePage = MutableLiveData<Event<Unit>>()

    /**
     * 电子面单寄件金额
     */
    val carrierEleBillFee = MutableLiveData<CarrierEleBillFee>()

    /**
     * Own accounts, those that are not third-party, get their net point keys loaded onto info
     * before it is published, so observers never see it without them. detail must be set before
     * queryGuideUrl runs, because fetchPlatAcctApplyGuideUrl reads comcode from currentDetail and
     * not from info. getMyTemplate and queryEleShareStatusData each start their own coroutine, so
     * their results may arrive in either order.
     */
    fun refreshAccountInfo(info: ExpressBrandInfo, isFirstIn: Boolean = false) {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            defaultHandle(e)
        }) {
            // 查询网点
            if (!info.isThirdPartAccount) {
                showLoading("正在查询网点信息...")
                val netPointKeys = EleBillService.queryNetPointKeys(info.comcode, info.channel)
                info.setNetKeys(netPointKeys)
                hideLoading()
            }

            detail.value = info

            queryGuideUrl(info)

            if (isFirstIn) {
                getMyTemplate(true, info.comcode ?: "")
            }

            queryEleShareStatusData(info)
        }
    }

    /**
     * 获取电子面单寄件金额
     */
    fun getCarrierEleBillFee(info: ExpressBrandInfo) {
        // A fee fetched earlier is published again without a request, whatever info is passed.
        if (carrierEleBillFeeCache != null) {
            carrierEleBillFee.value = carrierEleBillFeeCache
            return
        }
        // While a fetch is still running, further calls are dropped rather than sent a second
        // time; the running job will publish the result.
        if (carrierEleBillFeeJob?.isActive == true) {
            return
        }
        carrierEleBillFeeJob = uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            defaultHandle(e)
        }) {
            showLoading("正在查询寄件金...")
            // The cache is only assigned after the call returns, so a failed request leaves it
            // null and the next call tries again.
            carrierEleBillFeeCache = EleBillService.getShippingFee(info.id)
            carrierEleBillFee.value = carrierEleBillFeeCache
            hideLoading()
        }
    }

    /**
     * 用模板数据回填账号详情
     */
    internal fun updateTemplateData(info: ExpressBrandInfo?, templateData: CurrentTemplateData?) {
        val blueToothTemplate = templateData?.APP
        val cloudTemplate = templateData?.WEB
        if (blueToothTemplate != null) {
            info?.appTempUrl = blueToothTemplate.imageUrl
            info?.appTempName = blueToothTemplate.name
            info?.appTempId = blueToothTemplate.tempId
            info?.templateType = blueToothTemplate.type
            info?.appSize = blueToothTemplate.size
            // 设置是否打印logo 0不打印 1打印
            info?.printLogo = if (blueToothTemplate.printLogo()) "1" else "0"
            info?.appWidth = blueToothTemplate.width.toString()
            info?.appHeight = blueToothTemplate.height.toString()
        }
        if (cloudTemplate != null) {
            info?.tempUrl = cloudTemplate.imageUrl
            info?.tempName = cloudTemplate.name
            info?.tempId = cloudTemplate.tempId
            info?.webSize = cloudTemplate.size
            // 0不打印 1打印
            info?.cloudLogo = if (cloudTemplate.printLogo()) "1" else "0"
            info?.webWidth = cloudTemplate.width.toString()
            info?.webHeight = cloudTemplate.height.toString()
        }
    }

    // 快递公司简称
    val companyName: String
        get() = DBHelper.getShortNameByComcode(
            BaseApplication.get(),
            currentDetail?.comcode
        )

    /**
     * Needs detail to be published first, and returns silently for a null or empty comcode. Errors
     * only reach defaultHandle, with no error shown.
     */
    private fun fetchPlatAcctApplyGuideUrl() {
        val comCode = currentDetail?.comcode
        if (TextUtils.isEmpty(comCode)) return

        uiScope.launch(CoroutineExceptionHandler { _, e ->
            defaultHandle(e)
        }) {
            platAcctApplyGuideUrl.value = EleBillService.fetchAccountGuideUrl(comCode ?: "")
        }
    }

    /**
     * Only a third-party account whose platform account is not opened has a URL fetched. Every
     * other account gets an empty value published, so a URL from an earlier account does not stay.
     */
    private fun queryGuideUrl(info: ExpressBrandInfo) {
        if (info.isThirdPartAccount && !info.isPlatAcctOpened) {
            fetchPlatAcctApplyGuideUrl()
        } else {
            platAcctApplyGuideUrl.value = ""
        }
    }

    val comCode: String get() = currentDetail?.comcode ?: ""

    /**
     * 查询该账号是否被共享了
     */
    internal fun queryEleShareStatusData(info: ExpressBrandInfo) {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            defaultHandle(e)
        }) {
            showLoading("请稍候...")
            this@EleBillDetailViewModel.eleShareStatus.value = EleBillService.queryEleShareStatusData(info.comcode)
            hideLoading()
        }
    }

    /**
     * 设置电子面单默认优先级
     * 打印电子面单时，默认使用该账号
     */
    fun setEleDefaultPriority() {
        // The server call may receive a null id when no detail is set. def becomes 1 only after
        // the call succeeds, and the same object is published again. The toast takes the short
        // name that companyName looks up in the local database.
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            defaultHandle(e)
        }) {
            showLoading("正在设置打单优先...")
            EleBillService.setEleDefaultPriority(currentDetail?.id)
            currentDetail?.def = 1
            detail.value = currentDetail
            hideLoading()
            toast("设置成功，默认以该账号打印" + companyName + "电子面单")
        }
    }

    /**
     * A stored tempUrl is used when it has a value. Otherwise the URL is built from the host, the
     * template path, tempid, the cloud logo flag and type=SYS; for example, tempId T1 gives
     * ...?tempid=T1&flag=<flag>&type=SYS. Both cases go through LoginData.addIdInfo.
     */
    val cloudTemplateUrl: String get() {
        val url = if (StringUtils.hasValue(currentDetail?.tempUrl)) {
            currentDetail?.tempUrl
        } else {
            HttpConfig.printBoxHost + HttpConfig.templatePicPath +
                    "?tempid=" + currentDetail?.tempId +
                    "&flag=" + currentDetail?.cloudIfPrintLogo() +
                    "&type=SYS"
        }
        return LoginData.addIdInfo(url)
    }

    val bTTemplateUrl: String get() {
        // With no detail there is no URL to build, so an empty string is returned.
        val info = currentDetail ?: return ""
        val imageUrl = if (StringUtils.hasValue(info.appTempUrl)) {
            info.appTempUrl
        } else {
            // When templateType contains "KD100" anywhere, "KD100" replaces the company code when
            // the Bluetooth template URL is requested.
            val comCode = if (info.templateType?.contains("KD100") == true) {
                "KD100"
            } else {
                info.comcode
            }
            EleBillService.getBlueToothTemplateUrl(info.templateType, comCode, info.blueToothIfPrintLogo())
        }

        return LoginData.addIdInfo(imageUrl)
    }

    fun delete() {
        val info = currentDetail ?: return

        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            defaultHandle(e)
        }) {
            showLoading("正在删除...")
            EleBillService.delValidateInfo(info.id, info.userTempId, info.comcode)
            hideLoading()
            toast("删除成功")
            eventDeleteSuccess.value = Event(Unit)
        }
    }

    /**
     * info is captured before the request, and the fetched template is written into that object.
     * The comCode argument is used as given and not taken from detail. With showProgress false
     * there is no loading dialog, and failures are not shown; they only reach defaultHandle.
     */
    fun getMyTemplate(showProgress: Boolean = false, comCode: String) {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            if (showProgress) showError(e)
            defaultHandle(e)
        }) {
            if (showProgress) showLoading("正在获取模板数据...")
            val info = currentDetail
            val templateData = EleBillService.getMyTemplate(comCode)
            updateTemplateData(info, templateData)
            detail.value = info
            if (showProgress) hideLoading()
        }
    }

    /**
     * Sets only the cloud fields, the same ones updateTemplateData fills from WEB, taking them
     * from a single EleTemplate. No server call is made; detail is just published again.
     */
    fun setCloudTemplate(template: EleTemplate) {
        val info = currentDetail ?: return
        info.tempName = template.name
        info.tempId = template.tempId
        info.webSize = template.size
        info.cloudLogo = if (template.printLogo()) "1" else "0"
        info.tempUrl = template.imageUrl
        info.webWidth = template.width.toString()
        info.webHeight = template.height.toString()
        this.detail.value = info
    }

    /**
     * Also sets templateType, which bTTemplateUrl checks for "KD100".
     */
    fun setBTTemplate(template: EleTemplate) {
        val info = currentDetail ?: return
        info.appTempName = template.name
        info.appTempId = template.tempId
        info.templateType = template.type
        info.appSize = template.size
        info.printLogo = if (template.printLogo()) "1" else "0"
        info.appTempUrl = template.imageUrl
        info.appWidth = template.width.toString()
        info.appHeight = template.height.toString()
        this.detail.value = info
    }

    val accountType: Int
        get() {
            // -1 means no detail has been published.
            return currentDetail?.accountType ?: -1
        }

    /**
     * Used by the three net queries: the two known account errors become one-shot Events, and any
     * other error goes to defaultHandle.
     */
    internal fun processAccountError(error: Throwable) {
        when (error) {
            is ComNotOpenError -> eventNotOpen.value = Event(Unit)
            is AccountNotAuthError -> eventNotAuth.value = Event(Unit)
            else -> defaultHandle(error)
        }
    }

    /**
     * 刷新账号状态，取第一个网点及其第一个地址
     */
    fun checkAccountStatus() {
        val info = currentDetail ?: return
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            processAccountError(e)
        }) {
            showLoading("正在刷新状态...")
            // Only the first net and that net's first address are kept. An empty list, or a net
            // with no addresses, sets the field to an empty string.
            val orderList = EleBillService.queryOrderedInfoList(info.accountType, info.partnerId, info.partnerName, info.comcode)
            val netInfo = orderList.getOrNull(0)
            info.tbNet = netInfo?.netName ?: ""
            info.defAddress = netInfo?.netAddresses?.getOrNull(0)?.uploadFormat ?: ""
            detail.value = info
            hideLoading()
        }
    }

    val eventChooseNet = MutableLiveData<Event<List<String>>>()
    fun onNetNameClick() {
        val info = currentDetail ?: return
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            processAccountError(e)
        }) {
            showLoading("正在获取网点数据...")
            val orderList = EleBillService.queryOrderedInfoList(info.accountType, info.partnerId, info.partnerName, info.comcode)
            // Net names come in the order the server returns them, and duplicates are kept.
            eventChooseNet.value = Event(orderList.map { it.netName })
            hideLoading()
        }
    }

    val eventChooseAddress = MutableLiveData<Event<List<NetAddress>>>()
    fun onNetAddressClick() {
        val info = currentDetail ?: return
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            processAccountError(e)
        }) {
            showLoading("正在获取网点地址数据...")
            val orderList = EleBillService.queryOrderedInfoList(info.accountType, info.partnerId, info.partnerName, info.comcode)
            // The addresses of all nets are flattened into one list, so the net each address
            // belongs to is not passed on.
            eventChooseAddress.value = Event(orderList.flatMap { it.netAddresses })
            hideLoading()
        }
    }

    fun updateNetName(tbNet: String?) {
        val info = currentDetail ?: return
        // Choosing the current value again sends no request.
        if (info.tbNet == tbNet) return
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            defaultHandle(e)
        }) {
            showLoading("正在修改网点...")
            // The new net is sent with the current default address. The local field changes only
            // after the call succeeds, and it is written to currentDetail at that point.
            EleBillService.updValidateInfo(info, tbNet, info.defAddress)
            hideLoading()
            toast("网点修改成功")
            currentDetail?.tbNet = tbNet
            detail.value = currentDetail
        }
    }

    fun updateAddress(defAddress: String) {
        val info = currentDetail ?: return
        // Choosing the current address again sends no request.
        if (info.defAddress == defAddress) return
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            defaultHandle(e)
        }) {
            showLoading("正在修改地址...")
            // The new address is sent with the account's existing net value, and it is stored
            // locally only after the call succeeds.
            EleBillService.updValidateInfo(info, info.net, defAddress)
            hideLoading()
            toast("地址修改成功")
            currentDetail?.defAddress = defAddress
            detail.value = currentDetail
        }
    }

    fun getAppTempId(): String? = currentDetail?.appTempId

    fun getTempId(): String? = currentDetail?.tempId
}
