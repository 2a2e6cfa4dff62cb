/*
 * Drives the order-push settings screen for one apply type. setApplyType chooses a strategy object
 * that reports the type's label and which setting sections to show. refreshApplyDetail loads the
 * application detail into applyDetail. The EmptyDisplay factories build status placeholders whose
 * buttons raise Event values that the screen observes. setApplyType must run first, because every
 * getter and request reads the lateinit strategy. Button clicks pass through AndroidAOP join
 * points that are built once, cached in companion locks, and end in companion functions holding
 * the real click logic.
 */
package com.eltara.courier.pdo.setting

import android.graphics.Color
import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.flyjingfish.android_aop_annotation.utils.JoinPointLock
import com.eltara.courier.R
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.result.isSuccess
import com.eltara.courier.base.widget.EmptyDisplay
import com.eltara.courier.pdo.model.PDOService
import com.eltara.courier.pdo.model.entity.ApplyType
import com.eltara.courier.pdo.model.vo.ApplyDetail
import com.eltara.util.SpannableUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class SettingViewModel : BaseViewModel() {

    /**
     * Holds the Result of the detail request. currentApplyDetail and applyId read its data, so
     * they have nothing to return until a request has succeeded.
     */
    val applyDetail = MediatorLiveData<Result<ApplyDetail>>()

    /**
     * Raised by jumpToApply when the prerequisite check does not match. Observers receive the
     * current apply type wrapped in an Event.
     */
    val eventToApplyAssessment = MutableLiveData<Event<ApplyType>>()

    /**
     * Raised by jumpToApply when the prerequisite check matches, and also by the auditing and
     * rejected buttons.
     */
    val eventToApplyBasic = MutableLiveData<Event<ApplyType>>()

    /**
     * Raised only by the deposit placeholder's button.
     */
    val eventToPayDeposit = MutableLiveData<Event<ApplyType>>()

    /**
     * Set by setApplyType. Reading any getter below before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var applyTypeSetting: IApplyTypeSetting


    /**
     * The when covers every ApplyType constant as an expression, so adding a constant to the enum
     * will not compile until it gets a branch here.
     */
    fun setApplyType(type: ApplyType) {

        applyTypeSetting = when (type) {
            ApplyType.PERSONAL -> {
                ApplyTypePersonal()
            }

            ApplyType.BUSINESS -> {
                ApplyTypeBusiness()
            }
        }
    }

    val applyType: ApplyType
        get() = applyTypeSetting.getType()

    /**
     * Each flag asks the strategy on every access, so calling setApplyType again changes all later
     * reads.
     */
    val isShowAreaRange: Boolean
        get() = applyTypeSetting.isShowAreaRange()

    val isShowBrandSetting: Boolean
        get() = applyTypeSetting.isShowBrandSetting()

    val isShowTimeSetting: Boolean
        get() = applyTypeSetting.isShowTimeSetting()

    val isShowMobileSetting: Boolean
        get() = applyTypeSetting.isShowMobileSetting()

    val isShowNightServiceSetting: Boolean
        get() = applyTypeSetting.isShowNightServiceSetting()

    val isShowBaoJiaIntro: Boolean
        get() = applyTypeSetting.isShowBaoJiaIntro()

    /**
     * Inserted twice into the text of the not-open placeholder.
     */
    private val applyDesc: String
        get() = applyTypeSetting.getTypeDesc()

    /**
     * Target of the not-open button. It queries PDOService for the prerequisite state of the
     * current type, then raises the basic-apply event on a match or the assessment event
     * otherwise. A thrown error is shown and also passed to defaultHandle.
     */
    private fun jumpToApply() {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            showError(throwable)
            defaultHandle(throwable)
        }) {
            showLoading("请稍候...")
            val preRequire = PDOService.queryPreRequire(applyType)
            if (preRequire.isMatch()) {
                eventToApplyBasic.postValue(Event(applyType))
            } else {
                eventToApplyAssessment.postValue(Event(applyType))
            }
            hideLoading()
        }
    }

    /**
     * Placeholder for a type that is not yet opened. Its button ends in jumpToApply.
     */
    fun getEmptyDisplayWhenNotOpen() = EmptyDisplay(
        iconRes = R.drawable.pdo_ic_setting_close,
        titleText = "暂未开通${applyDesc}推送",
        detailText = "开通后，平通推送您所在片区${applyDesc}客户订单",
        buttonText = "马上开通"
    ) { view ->
        // The click is routed through the AndroidAOP join point so the MatchOnClick aspect applies
        val lock = notOpenClickLock
        // Double-checked locking builds the join point once per process under the shared lock.
        // Every view model reuses it, and only the arguments change per click.
        if (lock.joinPoint == null) {
            synchronized(lock) {
                if (lock.joinPoint == null) {
                    val point = AndroidAopJoinPoint(
                        "com_eltara_courier_pdo_setting_SettingViewModel\$Invoke54f8eb5f5d6d915b5252d542e0092ea6",
                        SettingViewModel::class.java,
                        "getEmptyDisplayWhenNotOpen\$lambda\$1",
                        "getEmptyDisplayWhenNotOpen\$lambda\$1\$\$cba350c6af8849a69bbd9713dd752c8c\$\$AndroidAOP",
                        true,
                        null
                    )
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchOnClick"))
                    point.setArgClasses(arrayOf<Class<*>>(SettingViewModel::class.java, View::class.java))
                    point.setParamNames(arrayOf("this\$0", "it"))
                    point.setReturnClass(Void.TYPE)
                    point.setInvokeMethod(`SettingViewModel$Invoke54f8eb5f5d6d915b5252d542e0092ea6`(), false)
                    lock.joinPoint = point
                }
            }
        }
        // Passes this view model and the clicked view in the order declared by setArgClasses. The
        // Invoke class reads them back by that index.
        lock.joinPoint.joinPointExecute(arrayOf<Any?>(this, view), null)
    }

    /**
     * Placeholder shown while the application is under review. Its button raises
     * eventToApplyBasic.
     */
    fun getEmptyDisplayWhenAuditing() = EmptyDisplay(
        iconRes = R.drawable.pdo_ic_setting_checking,
        titleText = "审核中",
        detailText = "约3个工作日内完成",
        buttonText = "查看"
    ) { view ->
        val lock = auditingClickLock
        // Same once-only construction as the not-open button, with its own lock and Invoke class.
        if (lock.joinPoint == null) {
            synchronized(lock) {
                if (lock.joinPoint == null) {
                    val point = AndroidAopJoinPoint(
                        "com_eltara_courier_pdo_setting_SettingViewModel\$Invoke42c8e4599f1dad96df926be8cff3f8f4",
                        SettingViewModel::class.java,
                        "getEmptyDisplayWhenAuditing\$lambda\$2",
                        "getEmptyDisplayWhenAuditing\$lambda\$2\$\$cba350c6af8849a69bbd9713dd752c8c\$\$AndroidAOP",
                        true,
                        null
                    )
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchOnClick"))
                    point.setArgClasses(arrayOf<Class<*>>(SettingViewModel::class.java, View::class.java))
                    point.setParamNames(arrayOf("this\$0", "it"))
                    point.setReturnClass(Void.TYPE)
                    point.setInvokeMethod(`SettingViewModel$Invoke42c8e4599f1dad96df926be8cff3f8f4`(), false)
                    lock.joinPoint = point
                }
            }
        }
        lock.joinPoint.joinPointExecute(arrayOf<Any?>(this, view), null)
    }


    /**
     * Placeholder for a rejected application. The detail text is the fail reason from the last
     * loaded detail, or null when none has loaded. Its button raises eventToApplyBasic.
     */
    fun getEmptyDisplayWhenUnPass() = EmptyDisplay(
        iconRes = R.drawable.pdo_ic_setting_unpass,
        titleText = "申请未通过",
        detailText = currentApplyDetail?.failReason,
        buttonText = "去修改"
    ) { view ->
        val lock = unPassClickLock
        if (lock.joinPoint == null) {
            synchronized(lock) {
                if (lock.joinPoint == null) {
                    val point = AndroidAopJoinPoint(
                        "com_eltara_courier_pdo_setting_SettingViewModel\$Invoke46a19bf82e21d164a54ccbe5542a0346",
                        SettingViewModel::class.java,
                        "getEmptyDisplayWhenUnPass\$lambda\$3",
                        "getEmptyDisplayWhenUnPass\$lambda\$3\$\$cba350c6af8849a69bbd9713dd752c8c\$\$AndroidAOP",
                        true,
                        null
                    )
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchOnClick"))
                    point.setArgClasses(arrayOf<Class<*>>(SettingViewModel::class.java, View::class.java))
                    point.setParamNames(arrayOf("this\$0", "it"))
                    point.setReturnClass(Void.TYPE)
                    point.setInvokeMethod(`SettingViewModel$Invoke46a19bf82e21d164a54ccbe5542a0346`(), false)
                    lock.joinPoint = point
                }
            }
        }
        lock.joinPoint.joinPointExecute(arrayOf<Any?>(this, view), null)
    }

    /**
     * Placeholder asking for the deposit. Its button raises eventToPayDeposit.
     */
    fun getEmptyDisplayWhenWaitPay() = EmptyDisplay(
        iconRes = R.drawable.pdo_ic_setting_deposit,
        titleText = "缴纳保证金",
        detailText = "保证金仅用于对您的诚信考核",
        buttonText = "去完成"
    ) { view ->
        val lock = waitPayClickLock
        if (lock.joinPoint == null) {
            synchronized(lock) {
                if (lock.joinPoint == null) {
                    val point = AndroidAopJoinPoint(
                        "com_eltara_courier_pdo_setting_SettingViewModel\$Invoke357139c4e22b36ebd627f0d962c50b94",
                        SettingViewModel::class.java,
                        "getEmptyDisplayWhenWaitPay\$lambda\$4",
                        "getEmptyDisplayWhenWaitPay\$lambda\$4\$\$cba350c6af8849a69bbd9713dd752c8c\$\$AndroidAOP",
                        true,
                        null
                    )
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchOnClick"))
                    point.setArgClasses(arrayOf<Class<*>>(SettingViewModel::class.java, View::class.java))
                    point.setParamNames(arrayOf("this\$0", "it"))
                    point.setReturnClass(Void.TYPE)
                    point.setInvokeMethod(`SettingViewModel$Invoke357139c4e22b36ebd627f0d962c50b94`(), false)
                    lock.joinPoint = point
                }
            }
        }
        lock.joinPoint.joinPointExecute(arrayOf<Any?>(this, view), null)
    }


    /**
     * Placeholder for a banned courier. It passes no button text and no click handler, and its
     * title is colored through SpannableUtil.
     */
    fun getEmptyDisplayWhenForbidden() = EmptyDisplay(
        iconRes = R.drawable.pdo_ic_setting_forbiden,
        titleText = SpannableUtil.color(
            Color.parseColor("#EE3131"),
            "封禁推单"
        ),
        detailText = "您因多次违反「平台推单」服务规则，已被禁止推单（不影" + "响保证金提取）。如有疑问请联系客户",
    )

    /**
     * Loads the detail for the current type. loaded is read before launching: if a success is
     * already held, no loading or error state is written. The old data stays on screen, and a
     * failure only reaches defaultHandle. Example: the first call writes loading, then success; a
     * later failing call leaves that success in place.
     */
    fun refreshApplyDetail() {
        val loaded = applyDetail.value?.isSuccess() ?: false
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            if (!loaded) {
                applyDetail.value = Result.error(throwable)
            }
            defaultHandle(throwable)
        }) {
            if (!loaded) {
                applyDetail.value = Result.loading()
            }
            val result = PDOService.queryApplyDetail(applyType)
            applyDetail.value = Result.success(result)
        }
    }

    /**
     * Data of whichever Result applyDetail currently holds.
     */
    val currentApplyDetail: ApplyDetail?
        get() = applyDetail.value?.data

    /**
     * Falls back to 0 when no detail data is available. That 0 is then what closePlatform sends to
     * cancelApply.
     */
    val applyId: Long
        get() = currentApplyDetail?.id ?: 0L

    /**
     * Cancels the application for applyId and the current type, then reloads the detail. When a
     * success is already held, the reload swaps in the new data without a loading state.
     */
    fun closePlatform() {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            showError(throwable)
        }) {
            showLoading("关闭中...")

            PDOService.cancelApply(applyId, applyType)

            hideLoading()
            refreshApplyDetail()
        }
    }

    companion object {
        /**
         * Declared in the companion, so each lock and its cached join point are shared by all
         * SettingViewModel instances.
         */
        private val notOpenClickLock = JoinPointLock()
        private val auditingClickLock = JoinPointLock()
        private val unPassClickLock = JoinPointLock()
        private val waitPayClickLock = JoinPointLock()

        /**
         * Static so the Invoke class can call it without an instance; the view model arrives as an
         * explicit argument.
         */
        @JvmStatic
        @AopKeep
        fun `getEmptyDisplayWhenNotOpen$lambda$1$$cba350c6af8849a69bbd9713dd752c8c$$AndroidAOP`(
            viewModel: SettingViewModel,
            view: View
        ) {
            viewModel.jumpToApply()
        }

        /**
         * Auditing button target. It sets eventToApplyBasic directly with value instead of
         * postValue.
         */
        @JvmStatic
        @AopKeep
        fun `getEmptyDisplayWhenAuditing$lambda$2$$cba350c6af8849a69bbd9713dd752c8c$$AndroidAOP`(
            viewModel: SettingViewModel,
            view: View
        ) {
            viewModel.eventToApplyBasic.value = Event(viewModel.applyType)
        }

        /**
         * Rejected button target. It raises the same basic-apply event as the auditing button and
         * skips the prerequisite check.
         */
        @JvmStatic
        @AopKeep
        fun `getEmptyDisplayWhenUnPass$lambda$3$$cba350c6af8849a69bbd9713dd752c8c$$AndroidAOP`(
            viewModel: SettingViewModel,
            view: View
        ) {
            viewModel.eventToApplyBasic.value = Event(viewModel.applyType)
        }

        /**
         * Deposit button target.
         */
        @JvmStatic
        @AopKeep
        fun `getEmptyDisplayWhenWaitPay$lambda$4$$cba350c6af8849a69bbd9713dd752c8c$$AndroidAOP`(
            viewModel: SettingViewModel,
            view: View
        ) {
            viewModel.eventToPayDeposit.value = Event(viewModel.applyType)
        }
    }

    /**
     * Per-type settings strategy. Only getType and getTypeDesc must be implemented; each
     * visibility flag defaults to false, so an implementation opts in to each section.
     */
    interface IApplyTypeSetting {

        fun getType(): ApplyType

        fun getTypeDesc(): String

        fun isShowAreaRange(): Boolean {
            return false
        }

        fun isShowBrandSetting(): Boolean {
            return false
        }

        fun isShowTimeSetting(): Boolean {
            return false
        }

        fun isShowMobileSetting(): Boolean {
            return false
        }

        fun isShowNightServiceSetting(): Boolean {
            return false
        }

        fun isShowBaoJiaIntro(): Boolean {
            return false
        }

    }

    /**
     * Personal type, which turns on all six flags.
     */
    class ApplyTypePersonal : IApplyTypeSetting {
        override fun getType(): ApplyType = ApplyType.PERSONAL

        override fun getTypeDesc(): String = "个人件"

        override fun isShowAreaRange(): Boolean = true

        override fun isShowBrandSetting(): Boolean = true

        override fun isShowTimeSetting(): Boolean = true

        override fun isShowMobileSetting(): Boolean = true

        override fun isShowNightServiceSetting() = true

        override fun isShowBaoJiaIntro() = true

    }

    /**
     * Business type, which shows the area, brand and mobile sections. Time, night service and
     * BaoJia keep the default of false.
     */
    class ApplyTypeBusiness : IApplyTypeSetting {
        override fun getType(): ApplyType = ApplyType.BUSINESS

        override fun getTypeDesc(): String = "商家件"

        override fun isShowAreaRange(): Boolean = true

        override fun isShowBrandSetting(): Boolean = true

        override fun isShowMobileSetting(): Boolean = true
    }

}
