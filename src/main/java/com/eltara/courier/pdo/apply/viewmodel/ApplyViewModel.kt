/*
 * Runs the flow for applying to open a service: prerequisite figures and application details are
 * loaded through PDOService for the current applyType, stored in LiveData, and turned into
 * one-shot Event LiveData that the UI observes to move between pages or show tips. applyType is
 * shared state. selectApplyType sets it once a prerequisite query succeeds, and the refresh,
 * commit and open calls all read it. Each remote call runs in uiScope with a handler that passes
 * failures to defaultHandle and showError. commitApply checks readiness locally before startApply
 * submits and then reloads the details.
 */
package com.eltara.courier.pdo.apply.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.ext.daysDistanceFromNow
import com.eltara.courier.base.ext.toast
import com.eltara.courier.mine.bean.MineConfigure
import com.eltara.courier.mine.model.MineService
import com.eltara.courier.pdo.apply.model.api.StationSendService
import com.eltara.courier.pdo.apply.model.vo.CloudStartParams
import com.eltara.courier.pdo.model.PDOService
import com.eltara.courier.pdo.model.entity.ApplyType
import com.eltara.courier.pdo.model.entity.NewApplyType
import com.eltara.courier.pdo.model.vo.ApplyDetail
import com.eltara.courier.pdo.model.vo.PreRequire

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ApplyViewModel : BaseViewModel() {

    val preRequire = MutableLiveData<PreRequire>()
    val applyDetail = MutableLiveData<ApplyDetail>()
    val supportApplyTypes = MutableLiveData<List<NewApplyType>>()
    var hadShowTip = false
    /**
     * Emits at most once per instance, because hadShowTip is set after the first emission.
     * Example: an auditing application created 4 days ago emits, and one created 3 days ago does
     * not.
     */
    val eventShowAuditingTip = MediatorLiveData<Event<Unit>>().apply {
        this.addSource(applyDetail) {
            it?.run {
                if (isAuditing() && !hadShowTip) {
                    val created = created
                    // 如果审核时间距今大于3天，则提示
                    if (created != null && created.daysDistanceFromNow() > 3) {
                        this@apply.value = Event(Unit)
                        hadShowTip = true
                    }
                }
            }
        }
    }

    val eventGotJDCloudStarParams = MutableLiveData<Event<CloudStartParams>>()
    val eventInternationalClick = MutableLiveData<Event<Boolean>>()

    val currentApplyDetail: ApplyDetail?
        get() = applyDetail.value

    val applyId: Long
        get() = currentApplyDetail?.id ?: 0

    fun checkAreaOpen() {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            defaultHandle(e)
            showError(e)
        }) {
            showLoading("加载中...")

            // The supported types are a fixed local list, so this step does not wait on any
            // service.
            supportApplyTypes.value = arrayListOf(NewApplyType.CLOUD_STAR,
                    NewApplyType.STATION_SEND, NewApplyType.INTERNATIONAL)

            hideLoading()
        }
    }

    fun getJDCloudStarParams(showLoading: Boolean = false) {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            defaultHandle(e)
            showError(e)
            // Loading is hidden on failure only when this call showed it, matching the showLoading
            // flag.
            if (showLoading) this@ApplyViewModel.hideLoading()
        }) {
            if (showLoading) this@ApplyViewModel.showLoading("检验状态中...")
            // A null result throws EmptyDataError, which reaches the handler instead of emitting
            // an event.
            eventGotJDCloudStarParams.value = Event(StationSendService.getJDCloudStarParams() ?: throw com.eltara.courier.base.error.EmptyDataError())
            if (showLoading) this@ApplyViewModel.hideLoading()
        }
    }

    val eventToAssessmentPage = MutableLiveData<Event<Unit>>()
    val eventToOpenStepBasicPage = MutableLiveData<Event<Unit>>()
    val eventOpenSuccess = MutableLiveData<Event<Unit>>()

    var applyType = ApplyType.PERSONAL

    fun getInternationalOpenStatus(showLoading: Boolean = false) {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            this@ApplyViewModel.hideLoading()
            defaultHandle(e)
        }) {
            this@ApplyViewModel.showLoading("获取注册状态...")
            val internationalOpenStatus = PDOService.getInternationalOpenStatus()
            // A missing status object maps to false, so the event always carries a boolean.
            eventInternationalClick.value = Event(internationalOpenStatus?.isOpenInternational
                    ?: false)
            this@ApplyViewModel.hideLoading()
        }
    }


    /**
     * Both thresholds must hold; for example, 10 users against a minimum of 8 still gives false if
     * the got rate is below its minimum. Like any mapped LiveData, it is computed only while it
     * has an active observer, and isMeetCondition returns false when no value exists.
     */
    val meetConditions: LiveData<Boolean> = preRequire.map {
        it.users >= it.minUsers && it.getGotRate() >= it.getMinGotRate()
    }

    fun isMeetCondition() = meetConditions.value ?: false

    fun refreshApplyDetail() {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            defaultHandle(e)
        }) {
            showLoading("加载中...")
            val queryApplyDetail = PDOService.queryApplyDetail(applyType)
            applyDetail.value = queryApplyDetail
            hideLoading()
        }
    }

    /**
     * Returns false until details are loaded. Business applications skip the service-time check
     * that every other type needs.
     */
    fun isTrainingReady(): Boolean {
        val detail = currentApplyDetail ?: return false
        return if (applyType == ApplyType.BUSINESS) {
            detail.isRangeSet()
                    && detail.isBrandSet()
                    && detail.isMobileSet()
        } else {
            detail.isRangeSet()
                    && detail.isBrandSet()
                    && detail.isServiceTimeSet()
                    && detail.isMobileSet()
        }
    }

    /**
     * Builds on isTrainingReady and adds the service-standard and price checks.
     */
    fun isApplyReady(): Boolean {
        val detail = currentApplyDetail ?: return false
        return isTrainingReady()
                && detail.isServiceStandardComplete()
                && detail.isPriceComplete()
    }

    /**
     * An auditing application only gets a toast, even if it is complete. With no details loaded,
     * the call does nothing.
     */
    fun commitApply() {
        val detail = currentApplyDetail ?: return
        if (detail.isAuditing()) {
            toast("申请已提交，等待审核中")
        } else if (isApplyReady()) {
            startApply()
        } else {
            toast("申请提交前，请完成页面上全部步骤")
        }
    }

    private fun startApply() {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            defaultHandle(e)
        }) {
            showLoading("正在提交申请...")
            var mApplyId = applyId
            // With no known id, the details are fetched first, so the commit uses the returned id
            // and applyDetail is updated as well.
            if (applyId <= 0) {
                val queryApplyDetail = PDOService.queryApplyDetail(applyType)
                applyDetail.value = queryApplyDetail
                mApplyId = queryApplyDetail.id
            }
            PDOService.commitApply(applyType, mApplyId)
            hideLoading()
            toast("申请已提交，等待审核")
            // Starts a separate coroutine, whose new details can then drive eventShowAuditingTip.
            refreshApplyDetail()
        }
    }

    fun refreshPreRequire() {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            defaultHandle(e)
        }) {
            showLoading("加载中...")
            val queryPreRequire = PDOService.queryPreRequire(applyType)
            updatePreRequire(queryPreRequire)
            hideLoading()
        }
    }

    private fun updatePreRequire(preRequire: PreRequire) {
        this.preRequire.value = preRequire
    }

    fun selectApplyType(type: ApplyType) {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            defaultHandle(e)
        }) {
            showLoading("请稍候...")
            val queryPreRequire = PDOService.queryPreRequire(type)
            updatePreRequire(queryPreRequire)
            // applyType changes only after the query succeeds, so a failed query leaves the
            // previous type for later calls.
            applyType = type
            // isMatch decides between the basic-step page and the assessment page.
            if (queryPreRequire.isMatch) {
                eventToOpenStepBasicPage.postValue(Event(Unit))
            } else eventToAssessmentPage.postValue(Event(Unit))
            hideLoading()
        }
    }

    fun openPlatform() {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            defaultHandle(e)
            showError(e)
        }) {
            showLoading("开启中...")
            // 1 表示开启工作状态
            PDOService.updateWorkStatus(1, applyType, applyId)
            hideLoading()
            eventOpenSuccess.postValue(Event(Unit))
            toast("开启成功")
        }
    }

    val pdoStatus = MutableLiveData<MineConfigure>()
    val eventJumpToPDOPage = MutableLiveData<Event<Int?>>()

    fun getPDOStatus(triggerEvent: Boolean = false) {
        // A cached configuration skips the request and only fires the jump event when triggerEvent
        // is set. The let block yields Unit, so the elvis branch runs only when pdoStatus is null.
        pdoStatus.value?.let {
            if (triggerEvent) eventJumpToPDOPage.value = Event(pdoStatus.value?.dispatchPage)
        } ?: uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            defaultHandle(e)
        }) {
            showLoading("正在获取数据...")
            pdoStatus.value = MineService.getMineConfigure()
            hideLoading()
            // dispatchPage may be null, and the event passes it on unchanged.
            if (triggerEvent) eventJumpToPDOPage.value = Event(pdoStatus.value?.dispatchPage)
        }
    }
}
