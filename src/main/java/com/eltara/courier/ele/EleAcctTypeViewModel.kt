/*
 * Backs the screens that add electronic waybill accounts for one courier company. The company code
 * is stored first, and the name and logo are looked up from the local database. It then loads
 * supported channels, the guide link and supported brands, saves accounts, and tracks the partner
 * authorization status. Each remote call runs in uiScope under a CoroutineExceptionHandler, and
 * results are published through LiveData; one-shot results are wrapped in Event. start or
 * branchAccountInit must run before the brand loaders and the guide-link fetch, because those read
 * rawComCode. queryAuthStatus, dealAuthStatus, checkInputHasAuth and releaseQuery share
 * currentAuthPartnerId, successPartnerId, queryJob and authStatus.
 */
package com.eltara.courier.ele

import android.text.SpannableStringBuilder
import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.eltara.bean.ExpressBrandInfo
import com.eltara.courier.R
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.fromJson
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.ele.bean.ListChildData
import com.eltara.courier.ele.model.EleBillService
import com.eltara.courier.ele.model.EleBranchAccountData
import com.eltara.courier.ele.model.EleChannel
import com.eltara.courier.ele.model.SupportEleBillBrandData
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.print.data.AccountType
import com.eltara.util.SpannableUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EleAcctTypeViewModel : BaseViewModel() {

    /**
     * queryAuthStatus compares this against each new partner id to decide whether the running
     * query is stale, and dealAuthStatus copies it into successPartnerId on status 1.
     */
    var currentAuthPartnerId: String? = null //当前查询授权详情携带的多商户ID，便于保存当前用户选择的多商户ID

    /**
     * Holds the latest authorization-status query, so it can be cancelled when the partner id
     * changes or in releaseQuery.
     */
    private var queryJob: Job? = null

    val supportChannels = MutableLiveData<List<EleChannel>>()
    /**
     * The raw values stay nullable; the comCode, companyName and companyLogoUrl getters turn null
     * into an empty string.
     */
    private var rawComCode: String? = null
    private var rawCompanyName: String? = null
    private var rawCompanyLogoUrl: String? = null

    /**
     * In the code shown, this is only written by fetchAccountGuideUrl.
     */
    val guideUrl = MediatorLiveData<String?>()

    val eventSaveBrandSuccess: MutableLiveData<Event<Pair<Int, ExpressBrandInfo>>> =
        MutableLiveData()
    val eventEleAccountSuccess: MutableLiveData<Event<Int>> =
        MutableLiveData()
    val eventNotBind = MutableLiveData<Event<Int>>()

    val eventLoadSupportBrandStatus = MutableLiveData<Event<Status>>()
    val supportEleBillBrands = MutableLiveData<List<SupportEleBillBrandData>>()
    val supportGroupBrands = MutableLiveData<ArrayList<ListChildData>>()

    val branchAccountData = MutableLiveData<ArrayList<EleBranchAccountData>>()
    val eventSaveFinish = MutableLiveData<Event<Unit>>() //修改或者新增网点账号
    val authStatus = MutableLiveData<Pair<Int?, CharSequence>>()
    val eventSkipToAuth = MutableLiveData<Event<String>>() //跳转授权时的url
    var successPartnerId: String? = null

    /**
     * The code is stored before the lookup, so comCode is set even when the company is missing; in
     * that case the early return leaves the name and logo at their previous values.
     */
    private fun setComCode(comCode: String?) {
        rawComCode = comCode
        val company =
            DBHelper.getCompanyByNumber(BaseApplication.get(), comCode) ?: return
        rawCompanyName = company.shortName
        rawCompanyLogoUrl = company.logoUrl
    }

    val comCode: String get() = rawComCode.orEmpty()

    /**
     * setComCode must run before fetchAccountGuideUrl, because that method reads rawComCode and
     * does nothing when it is empty.
     */
    fun start(comCode: String?) {
        setComCode(comCode)
        fetchAccountGuideUrl()
        fetchSupportChannels(comCode)

    }

    /**
     * Publishes a fixed list of seven channel codes synchronously, without a request; unlike
     * fetchSupportChannels, it does not check the gray flag.
     */
    fun defaultSupportChannels() {
        val list = ArrayList<EleChannel>()
        list.add(EleChannel("net"))
        list.add(EleChannel("taobao"))
        list.add(EleChannel("pinduoduo"))
        list.add(EleChannel("jdalpha"))
        list.add(EleChannel("douyin"))
        list.add(EleChannel("kuaishou"))
        list.add(EleChannel("share"))
        supportChannels.value = list
    }

    /**
     * An empty or null code returns without emitting anything, so supportChannels keeps its old
     * value.
     */
    private fun fetchSupportChannels(comCode: String?) {
        if (comCode.isNullOrEmpty()) return
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            defaultHandle(e)
        }) {
            showLoading("正在初始化数据...")
            // The result is copied into a mutable list so local channels can be appended. For
            // example, a server reply of [net, taobao] with the gray flag on becomes [net, taobao,
            // douyin, kuaishou, share].
            val channels = EleBillService.querySupportChannels(comCode).toMutableList()
            if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
                channels.add(EleChannel("douyin"))
                channels.add(EleChannel("kuaishou"))
            }
            // share is appended after every other channel, whatever the server returns and
            // whatever the flag says.
            channels.add(EleChannel("share"))
            supportChannels.value = channels
            hideLoading()
        }
    }

    /**
     * 查询支持渠道电子面单响应帮助文档链接地址
     */
    private fun fetchAccountGuideUrl() {
        // Failures are only printed, so guideUrl keeps its previous value.
        if (rawComCode.isNullOrEmpty()) return
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            e.printStackTrace()
        }) {
            guideUrl.value = EleBillService.fetchAccountGuideUrl(comCode)
        }
    }

    val companyName: String get() = rawCompanyName.orEmpty()
    val companyLogoUrl: String get() = rawCompanyLogoUrl.orEmpty()

    fun saveEleAccount(accountType: Int, partnerId: String?, partnerName: String?) {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            defaultHandle(e)
        }) {
            showLoading("正在添加${AccountType.getAccountName(accountType)}电子面单...")
            val data = EleBillService.saveBrand(accountType, rawComCode, partnerId, partnerName)
            // def is set to 1 on the returned object before it is published together with the
            // account type.
            data.def = 1
            eventSaveBrandSuccess.setValue(Event(Pair(accountType, data)))
            hideLoading()
        }
    }

    /**
     * Unlike saveEleAccount, this passes no company code and emits only the account type.
     */
    fun saveEleAccountNew(accountType: Int, partnerId: String?, partnerName: String?) {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            defaultHandle(e)
        }) {
            showLoading("正在添加${AccountType.getAccountName(accountType)}电子面单...")
            EleBillService.saveAuthorizeInfo(accountType, partnerId, partnerName)
            eventEleAccountSuccess.value = Event(accountType)
            hideLoading()
        }
    }

    fun queryAuthAndAddAccount(accountType: Int) {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            defaultHandle(e)
        }) {
            showLoading("正在获取授权信息...")
            val bindInfo = EleBillService.queryAuthInfo(accountType)
            // Loading is hidden before the chained call, because saveEleAccount launches its own
            // coroutine with its own loading message.
            hideLoading()
            // Both partnerId and partnerName must be non-empty to save; a null result or either
            // value missing emits eventNotBind instead.
            if (bindInfo != null && !bindInfo.partnerId.isNullOrEmpty()
                && !bindInfo.partnerName.isNullOrEmpty()
            ) {
                saveEleAccount(accountType, bindInfo.partnerId, bindInfo.partnerName)
            } else {
                eventNotBind.value = Event(accountType)
            }
        }
    }

    fun loadSupportEleBillBrands() {
        // No error dialog here; the handler only reports the FAILED status after RUNNING.
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            defaultHandle(e)
            eventLoadSupportBrandStatus.value = Event(Status.FAILED)
        }) {
            eventLoadSupportBrandStatus.value = Event(Status.RUNNING)
            supportEleBillBrands.value = EleBillService.getEleBillSupportBrand(rawComCode)
            eventLoadSupportBrandStatus.value = Event(Status.SUCCESS)
        }
    }

    fun currentChoseSupportBrand(position: Int = 0): SupportEleBillBrandData? {
        // The elvis binds tighter than the comparison, so a null list counts as size 0. With 3
        // brands, position 3 gives null and position 2 gives the last brand.
        return if (supportEleBillBrands.value?.size ?: 0 > position) {
            supportEleBillBrands.value?.get(position)
        } else null
    }

    fun loadSupportEleBillBrandsNew() {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            defaultHandle(e)
            eventLoadSupportBrandStatus.value = Event(Status.FAILED)
        }) {
            eventLoadSupportBrandStatus.value = Event(Status.RUNNING)
            val data = EleBillService.getEleBillSupportBrand(rawComCode)
            val result = ArrayList<ListChildData>()
            // Brands whose com code has no local company record are dropped from the grouped list.
            for (s in data) {
                val brand = DBHelper.getCompanyByNumber(context, s.com)
                brand?.run {
                    result.add(ListChildData(0, brand, s))
                }
            }
            supportGroupBrands.value = result
            eventLoadSupportBrandStatus.value = Event(Status.SUCCESS)
        }
    }

    /**
     * Same setup as start, minus the channel request.
     */
    fun branchAccountInit(comCode: String?) {
        setComCode(comCode)
        fetchAccountGuideUrl()
    }

    /**
     * Null results from fromJson fall back to empty maps. Rows follow the title map's insertion
     * order, and each row's content is looked up by the same key. For example, titles
     * {a:Name,b:Code} and content {a:x} give rows (a,Name,x) and (b,Code,null).
     */
    fun dealBranchAccountData(paramsTitleJson: String? = null, paramsContentJson: String? = null) {
        val result = ArrayList<EleBranchAccountData>()
        var mapTitle: LinkedHashMap<String, String>? =
            paramsTitleJson.fromJson(object : TypeToken<LinkedHashMap<String, String>>() {})
        if (mapTitle == null) {
            mapTitle = linkedMapOf()
        }
        var mapContent: LinkedHashMap<String, String>? =
            paramsContentJson.fromJson(object : TypeToken<LinkedHashMap<String, String>>() {})
        if (mapContent == null) {
            mapContent = linkedMapOf()
        }
        // Content keys that are missing from the title map are ignored, and an empty title map
        // publishes an empty list.
        if (mapTitle.isNotEmpty()) {
            var value: String?
            var key: String?
            val iterator = mapTitle.entries.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                key = next.key
                value = next.value
                result.add(EleBranchAccountData(key, value, mapContent[key]))
            }
        }
        branchAccountData.value = result

    }

    fun saveBranchAccountData(comCode: String? = null, params: HashMap<String, String>, elecId: String? = null) {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            defaultHandle(e)
        }) {
            showLoading("正在保存电子面单信息...")
            // This writes into the caller's map. It uses the comCode argument rather than
            // rawComCode, with null becoming an empty string.
            params["com"] = comCode ?: ""
            com.eltara.courier.ele.model.saveBrandNew(params.toJson().orEmpty(), elecId.orEmpty())
            eventSaveFinish.value = Event(Unit)
            hideLoading()
        }
    }

    /**
     * 查询授权返回授权状态
     */
    fun queryAuthStatus(
        showLoading: Boolean = false,
        partnerId: String? = null,
        action: (() -> Unit)? = null
    ) {
        // With a new partner id, the running query is cancelled so its late result cannot
        // overwrite authStatus for the new id. With the same id, the earlier job keeps running and
        // only the reference is replaced.
        if (!TextUtils.equals(currentAuthPartnerId, partnerId)) {
            queryJob?.cancel()
            queryJob = null //当前用户输入的多商户id不一致，那之前查询就作废
        }
        // This is set before launching, so dealAuthStatus can copy it into successPartnerId.
        currentAuthPartnerId = partnerId
        queryJob = uiScope.launch(CoroutineExceptionHandler { _, e ->
            if (showLoading) showError(e)
            defaultHandle(e)
            authStatus.value = Pair(
                null,
                SpannableStringBuilder()
                    .append(
                        SpannableUtil.color(
                            color(R.color.black_333333),
                            "授权状态获取失败 "
                        )
                    )
                    .append(" 重新授权")
            )
        }) {
            if (showLoading) {
                showLoading("正在获取授权状态...")
            }
            val ret = EleBillService.queryAuthStatus(partnerId)
            dealAuthStatus(ret)
            // action runs only after the status has been applied; an exception skips it.
            action?.invoke()
            if (showLoading) {
                hideLoading()
            }
        }
    }

    /**
     * 判断当前是否授权成功
     */
    fun checkHasAuthSuccess(): Boolean {
        // This is true only when the latest status code is 1; it is false before any status exists
        // and after a failure pair with a null code.
        return authStatus.value?.first != null && authStatus.value!!.first == 1
    }

    /**
     * Codes 0 to 3 map to a pair of the same code and a colored label with a re-authorize suffix.
     * Any other value, including null, gives -1 with a plain prompt string.
     */
    private fun dealAuthStatus(result: Int?) {
        when (result) {
            0 -> {
                //授权中
                authStatus.value = (Pair(
                    0,
                    SpannableStringBuilder()
                        .append(
                            SpannableUtil.color(
                                color(R.color.black_333333),
                                "授权中 "
                            )
                        )
                        .append(" 重新授权")
                ))
            }
            1 -> {
                //授权成功
                successPartnerId = currentAuthPartnerId
                // Only this branch updates successPartnerId, so checkInputHasAuth recognizes a
                // partner id once it has succeeded.
                authStatus.value = (Pair(
                    1,
                    SpannableStringBuilder()
                        .append(
                            SpannableUtil.color(
                                color(R.color.black_333333),
                                "已授权 "
                            )
                        )
                        .append(" 重新授权")
                ))
            }
            2 -> {
                //授权失败
                authStatus.value = (Pair(
                    2,
                    SpannableStringBuilder()
                        .append(
                            SpannableUtil.color(
                                color(R.color.black_333333),
                                "授权失败 "
                            )
                        )
                        .append(" 重新授权")
                ))
            }
            3 -> {
                //授权超时
                authStatus.value = (Pair(
                    3,
                    SpannableStringBuilder()
                        .append(
                            SpannableUtil.color(
                                color(R.color.black_333333),
                                "授权超时 "
                            )
                        )
                        .append(" 重新授权")
                ))
            }
            else -> {
                authStatus.value = (Pair(-1, "点击授权"))
            }
        }
    }

    fun getAuthUrl(partnerId: String? = null) {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            defaultHandle(e)
        }) {
            showLoading("正在获取授权链接...")
            val authUrl = EleBillService.getAuthUrl(partnerId)
            // A null URL is published as an empty string, not skipped.
            eventSkipToAuth.value = Event(authUrl.orEmpty())
            hideLoading()
        }
    }

    /**
     * 释放任务并且重置user partnerId
     */
    fun releaseQuery() {
        queryJob?.cancel()
        // With this cleared, the next queryAuthStatus call with a non-null id counts as a change;
        // successPartnerId is kept.
        currentAuthPartnerId = null
        queryJob = null
    }


    /**
     * Sets authStatus without a request, by comparing the input with the last successful partner
     * id; a match makes checkHasAuthSuccess return true.
     */
    fun checkInputHasAuth(input: String) {
        //若果输入授权ID在已经授权成功ID内，可认为已经授权成功(之前查询授权状态有需要显示的需求)
        if (TextUtils.equals(input, successPartnerId)) {
            authStatus.value = Pair(
                1,
                SpannableStringBuilder()
                    .append(
                        SpannableUtil.color(
                            color(R.color.black_333333),
                            "已授权 "
                        )
                    )
                    .append(" 重新授权")
            )
        } else {
            //不在已经授权的范围里，或者是之前授权失败的就重置到最后到界面吧
            authStatus.value = (Pair(-1, "点击授权"))
        }
    }
}
