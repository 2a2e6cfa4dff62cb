/*
 * Drives a drop-down filter panel that sits over a dimmed backdrop for an order list. A keyword
 * field, date tags, tag groups and an employee picker collect choices into the current* fields,
 * and the finish button turns them into a FilterData for the listener set by
 * setOnFinishClickedListener. The host picks which sections exist through setOrderStatus and the
 * setShow*Filter methods; these also gate what checkIsNoFilterData, dealFilterParams and the slide
 * distance read, so they belong before showFilterView. Each showFilterView first refills the
 * controls from lastFilterData, or resets them when it is null, then slides the panel down while
 * fading in. Date-range and employee picking go out through callbacks, and results come back
 * through setDateIntervalText and setSelectedEmployee.
 */
package com.eltara.courier.receive.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.isNullOrEmpty
import com.eltara.courier.base.ext.visible
import com.eltara.courier.databinding.ViewOrderListFilterBinding
import com.eltara.courier.market.export.model.vo.EmployeeFilterData
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.receive.R
import com.eltara.util.KeyBoardUtil
import com.eltara.widget.flewboxlayout.example.CommonStringTagAdapter

/**
 * Has only secondary constructors, and each one calls initView. Kotlin runs the property
 * initializers, including the lazy delegates and the null listeners, before those constructor
 * bodies, so the adapters can be reached from initView.
 */
class OrderListFilterView : FrameLayout {

    companion object {
        const val STATUS_WAIT_GET = "STATUS_WAIT_GET"
        /**
         * This is the only status ever compared; any other value passed to setOrderStatus takes
         * the branch without the print and payment sections.
         */
        const val STATUS_HAS_GOT = "STATUS_HAS_GOT"
        const val HINT_INTERVAL_START = "开始时间"
    }

    /**
     * Supplied by the host through setLastFilterData and read only when the panel opens.
     * clearFilterData sets it back to null, so the next open resets the controls instead of
     * restoring them.
     */
    private var lastFilterData: FilterData? =
        null //过滤面板显示或者隐藏，数据默认；上次筛选数据有效（不是清空状态），回填

    private var showAcceptStatusFilter: Boolean = false
    private var showExpressStatusFilter: Boolean = false
    private var showEmployeeFilter: Boolean = false
    private lateinit var mViewBind: ViewOrderListFilterBinding

    /**
     * True from the start of showFilterView until a hide animation ends or a non-animated hide
     * runs. The backdrop click only hides while this is true.
     */
    private var isShowing = false
    /**
     * Only the hide animation listener and the non-animated hide path change this. The show
     * animation never sets it, so it stays false while the panel opens.
     */
    var isAnimPlaying = false
        private set

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initView(context)
    }

    /**
     * Reused on every open; showFilterView cancels it before adding a fresh translation animator
     * and starting it again.
     */
    private val showAnimatorSet: AnimatorSet by lazy {
        AnimatorSet()
    }

    /**
     * This listener is what completes an animated hide: on end it marks the view GONE and not
     * showing. On cancel it only clears isAnimPlaying, so the view stays visible and isShowing
     * stays true.
     */
    private val hideAnimatorSet: AnimatorSet by lazy {
        AnimatorSet().apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    isAnimPlaying = false
                    visibility = GONE
                    isShowing = false
                }

                override fun onAnimationCancel(animation: Animator) {
                    isAnimPlaying = false
                }

                override fun onAnimationStart(animation: Animator) {
                    isAnimPlaying = true
                }

            })
        }
    }

    /**
     * The fade-in takes 222 ms, shorter than the 333 ms slide, so the panel is fully opaque before
     * it reaches its place.
     */
    private val showAlphaAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply {
            duration = 222
        }
    }
    /**
     * Waits 111 ms and then runs for 222 ms, so the fade-out ends at 333 ms together with the
     * slide up.
     */
    private val hideAlphaAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).apply {
            startDelay = 111
            duration = 222
        }
    }

    private fun initView(context: Context) {
        // attachToRoot is true, so the inflated layout becomes this FrameLayout's child.
        mViewBind = ViewOrderListFilterBinding.inflate(LayoutInflater.from(context), this, true)

        // Matches the start value of showAlphaAnimator, so the first open fades in from fully
        // transparent.
        alpha = 0f

        mViewBind.btClear.setChangeAlphaWhenPress(true)
        mViewBind.btFinish.setChangeAlphaWhenPress(true)

        // Each tag group gets its adapter and fixed labels. The selection listeners hand these
        // labels back, and the current lists hold them as labels.
        mViewBind.fbPrintStatus.adapter = printTagAdapter
        printTagAdapter.source = arrayListOf("已打印", "未打印")
        printTagAdapter.notifyDataSetChanged()

        mViewBind.fbPayWay.adapter = payWayTagAdapter
        payWayTagAdapter.source = arrayListOf("现付", "到付", "月结")
        payWayTagAdapter.notifyDataSetChanged()

        mViewBind.fbAcceptStatus.adapter = acceptStatusTagAdapter
        acceptStatusTagAdapter.source = arrayListOf("全部", "已接单", "未接单")
        acceptStatusTagAdapter.notifyDataSetChanged()

        mViewBind.fbExpressStatus.adapter = expressStatusTagAdapter
        expressStatusTagAdapter.source = arrayListOf("在途", "派件", "签收", "异常件")
        expressStatusTagAdapter.notifyDataSetChanged()

        // The backdrop fills the whole view behind the panel; a tap on it is handled in
        // initListener.
        setBackgroundColor(color(R.color.defense_54000000))

        initListener()

        visibility = View.GONE
    }

    private var onPickEmployeeListener: (() -> Unit)? = null


    private var onFinishClickedListener: ((FilterData) -> Unit)? = null

    private var onPickDateListener: ((currentTime: String) -> Unit)? = null

    private var currentEmployee: EmployeeFilterData? = null

    private var currentOrderStatus: String = ""
    private var currentFilterDateType = ""
    private var currentAcceptStatus = ""
    private val currentExpressStatus: ArrayList<String> by lazy { arrayListOf() }
    private val printTagAdapter: CommonStringTagAdapter by lazy { CommonStringTagAdapter(context, arrayListOf()) }
    private val payWayTagAdapter: CommonStringTagAdapter by lazy { CommonStringTagAdapter(context, arrayListOf()) }
    private val currentPrintStatus: ArrayList<String> by lazy { arrayListOf() }
    private val currentPayWay: ArrayList<String> by lazy { arrayListOf() }

    private val acceptStatusTagAdapter: CommonStringTagAdapter by lazy {
        CommonStringTagAdapter(
            context, arrayListOf()
        )
    }
    private val expressStatusTagAdapter: CommonStringTagAdapter by lazy {
        CommonStringTagAdapter(
            context, arrayListOf()
        )
    }

    private fun initListener() {
        setOnClickListener {
            // The isAnimPlaying check stops a second hide from starting while a hide animation is
            // running.
            if (isShowing && !isAnimPlaying) {  //点击到灰色区域隐藏面板，并关闭键盘
                hideFilterView()
            }
        }

        // The panel consumes its own clicks, so a tap inside it does not reach the backdrop
        // listener above and close the panel.
        mViewBind.rlFilter.setOnClickListener { }   //拦截点击，避免滤过面板 区域点击，隐藏面板

        // Today and yesterday are toggles through updateDateTagType. Tapping the selected tag
        // clears the date type, tapping the other tag switches to it, and dealDateTagShow then
        // selects only the matching tag.
        mViewBind.tvToday.setOnClickListener {
            updateDateTagType("TAG_TODAY")
            dealDateTagShow()

        }

        mViewBind.tvYesterday.setOnClickListener {
            updateDateTagType("TAG_YESTERDAY")
            dealDateTagShow()
        }

        mViewBind.tvInterval.setOnClickListener {
            // When the interval is already selected, the non-empty placeholder makes
            // setDateIntervalText call updateDateTagType with TAG_INTERVAL. That equals the
            // current type, so the type is cleared and the placeholder comes back. Otherwise the
            // picker callback gets the current text, and the interval becomes selected only when
            // setDateIntervalText later gets non-empty text.
            if (mViewBind.tvInterval.isSelected) {
                setDateIntervalText("开始时间 - 结束时间")
            } else {
                onPickDateListener?.invoke(getDateIntervalText())
            }
        }

        // Each listener replaces the current list with the group's whole selection instead of
        // appending to it.
        printTagAdapter.setOnSubscribeListener { tv, selectStatus ->
            currentPrintStatus.clear()
            currentPrintStatus.addAll(selectStatus)

        }

        payWayTagAdapter.setOnSubscribeListener { tv, selectStatus ->
            currentPayWay.clear()
            currentPayWay.addAll(selectStatus)
        }

        // Only the first selected label is kept. An empty selection gives the empty string, which
        // counts as no accept filter.
        acceptStatusTagAdapter.setOnSubscribeListener { tv, selectStatus ->
            currentAcceptStatus = selectStatus.firstOrNull() ?: ""
        }

        expressStatusTagAdapter.setOnSubscribeListener { tv, selectStatus ->
            currentExpressStatus.clear()
            currentExpressStatus.addAll(selectStatus)
        }

        mViewBind.llWorkerTitle.setOnClickListener {
            onPickEmployeeListener?.invoke()
        }


        // Clears the controls and the state but leaves the panel open, and calls no listener.
        mViewBind.btClear.setOnClickListener {
            KeyBoardUtil.hideKeyboard(mViewBind.etSearch, context)
            clearFilterData()
        }

        mViewBind.btFinish.setOnClickListener {
            KeyBoardUtil.hideKeyboard(mViewBind.etSearch, context)

            // With no conditions set, a default FilterData is sent instead of one built from the
            // fields. The panel then hides with animation but without clearing, so the controls
            // keep their state.
            onFinishClickedListener?.invoke(if (checkIsNoFilterData()) FilterData() else dealFilterParams())

            hideFilterView()

        }

    }

    /**
     * 判断是否是没有过滤条件
     */
    private fun checkIsNoFilterData(): Boolean {

        // A section turned off by its setShow flag counts as empty, even if an old value is still
        // stored for it.
        val hasWorker: Boolean = showEmployeeFilter && currentEmployee != null
        val hasAcceptStatus: Boolean =
            showAcceptStatusFilter && !TextUtils.isEmpty(currentAcceptStatus)
        val hasExpressStatus: Boolean =
            showExpressStatusFilter && !currentExpressStatus.isNullOrEmpty()

        // Print and payment choices count only for STATUS_HAS_GOT. With any other status, an empty
        // keyword and no date type, a selected print tag alone still returns true.
        if (TextUtils.equals(currentOrderStatus, STATUS_HAS_GOT)) { //已收件 展示 打印状态，付款方式
            if (
                TextUtils.isEmpty(mViewBind.etSearch.text.toString()) &&
                TextUtils.isEmpty(currentFilterDateType) &&
                currentPrintStatus.isNullOrEmpty() &&
                currentPayWay.isNullOrEmpty() && !hasWorker && !hasAcceptStatus && !hasExpressStatus
            ) {
                return true
            }
        } else { //待收件 不展示 打印状态，付款方式
            if (
                TextUtils.isEmpty(mViewBind.etSearch.text.toString()) &&
                TextUtils.isEmpty(currentFilterDateType) && !hasWorker && !hasAcceptStatus && !hasExpressStatus
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Keyword and date type go to the constructor. FilterData then maps the date type with the
     * trimmed interval text to start and end dates, and maps the label lists to service values.
     * Print and payment are mapped whatever the order status is.
     */
    private fun dealFilterParams(): FilterData {


        return FilterData(
            mViewBind.etSearch.text.toString(),
            currentFilterDateType
        ).apply {

            val pair =
                this.mapperFilterDateToService(currentFilterDateType, getDateIntervalText())
            this.startDate = pair.first
            this.endDate = pair.second

            this.printStatus = this.getPrintStatusServiceParams(currentPrintStatus)


            this.payment = this.getPaymentServiceParams(currentPayWay)


            // The employee is set only when the section is shown and someone is chosen; otherwise
            // FilterData keeps its own default.
            if (showEmployeeFilter) {
                currentEmployee?.let {
                    this.employee = it
                }
            }

            if (showAcceptStatusFilter) {
                this.acceptStatus = this.getAcceptStatusServiceParams(currentAcceptStatus)
            }


            if (showExpressStatusFilter) {
                this.expressStatus = this.getExpressStatusServiceParams(currentExpressStatus)
            }

        }

    }

    private fun updateDateTagType(dateTagType: String) {
        // Tapping the current type clears it, and any other type replaces it. Passing "" always
        // yields "", which clearFilterData uses to reset the type.
        this.currentFilterDateType = if (TextUtils.equals(dateTagType, currentFilterDateType)) {
            ""
        } else {
            dateTagType
        }
    }

    /**
     * The type is a single string, so at most one date tag is selected, and "" deselects all
     * three.
     */
    private fun dealDateTagShow() {
        mViewBind.tvToday.isSelected = TextUtils.equals("TAG_TODAY", currentFilterDateType)
        mViewBind.tvYesterday.isSelected = TextUtils.equals("TAG_YESTERDAY", currentFilterDateType)
        mViewBind.tvInterval.isSelected = TextUtils.equals("TAG_INTERVAL", currentFilterDateType)
    }


    /**
     * Runs on every open and restores each control from the snapshot. With no snapshot it falls
     * through to clearFilterData.
     */
    private fun dealLastFilterDataShow() {
        if (lastFilterData != null) { //上次筛选过
            mViewBind.etSearch.setText(lastFilterData?.mobkwd ?: "")
            currentFilterDateType = lastFilterData?.filterDateType ?: ""

            dealDateTagShow()

            if (TextUtils.equals("TAG_INTERVAL", currentFilterDateType)) {
                // Rebuilds the interval label from the stored start and end: hyphens become
                // slashes, the two parts are joined by a hyphen, and a missing side becomes empty.
                // It writes the text directly, so the interval type is not toggled again.
                mViewBind.tvInterval.text = "${lastFilterData?.startDate?.replace("-", "/") ?: ""}-${
                    lastFilterData?.endDate?.replace("-", "/") ?: ""
                }"
            }


            val selectPrintList = lastFilterData?.getSelectedPrintStatusShow() ?: emptyList()
            // Both the adapter display and the current list are set, so pressing finish without
            // touching the tags sends the restored values.
            printTagAdapter.setSelectSourceWithShow(selectPrintList)
            currentPrintStatus.clear()
            currentPrintStatus.addAll(selectPrintList)

            val selectPayWdayList = lastFilterData?.getSelectedPaymentShow() ?: emptyList()
            payWayTagAdapter.setSelectSourceWithShow(selectPayWdayList)
            currentPayWay.clear()
            currentPayWay.addAll(selectPayWdayList)


            // Employee, accept and express states are restored only for shown sections; hidden
            // ones keep their earlier values.
            if (showEmployeeFilter) {
                currentEmployee = lastFilterData?.employee
                updateWorkerDisplay()
            }

            if (showAcceptStatusFilter) {
                val acceptStatus: String = lastFilterData?.getSelectedAcceptStatusShow() ?: ""
                acceptStatusTagAdapter.setSelectSourceWithShow(if (acceptStatus.isNotEmpty()) arrayListOf(acceptStatus) else arrayListOf())
                currentAcceptStatus = acceptStatus
            }

            if (showExpressStatusFilter) {
                val selectExpressStatusList = lastFilterData?.getSelectedExpressStatusShow() ?: emptyList()
                expressStatusTagAdapter.setSelectSourceWithShow(selectExpressStatusList)
                currentExpressStatus.clear()
                currentExpressStatus.addAll(selectExpressStatusList)
            }

        } else { //重置为默认值
            clearFilterData()
        }


    }


    /**
     * 设置时间筛选提示
     */
    fun setDateIntervalTip(text: String?) {
        // A null tip becomes empty text.
        mViewBind.tvDateTip.text = text ?: ""
    }

    /**
     * 设置时间筛选（自定义选择时间段） 显示
     */
    fun setDateIntervalText(text: String?) {
        // Only non-empty text changes the date selection, and null or empty just blanks the label.
        // Non-empty text while TAG_INTERVAL is current switches the type off, as the interval
        // click path relies on.
        if (!TextUtils.isEmpty(text)) {
            updateDateTagType("TAG_INTERVAL")
            dealDateTagShow()
        }
        mViewBind.tvInterval.text = text ?: ""
    }

    /**
     * This trimmed label is both what the pick-date callback receives and what dealFilterParams
     * passes for date mapping.
     */
    fun getDateIntervalText() = mViewBind.tvInterval.text.toString().trim()

    /**
     * 清空筛选
     */
    fun clearFilterData() {
        lastFilterData = null
        mViewBind.etSearch.setText("")
        mViewBind.tvInterval.text = "开始时间 - 结束时间"
        updateDateTagType("")
        dealDateTagShow()

        printTagAdapter.setSelectSourceWithShow(arrayListOf())
        payWayTagAdapter.setSelectSourceWithShow(arrayListOf())

        currentPrintStatus.clear()
        currentPayWay.clear()

        acceptStatusTagAdapter.setSelectSourceWithShow(arrayListOf())
        currentAcceptStatus = ""

        expressStatusTagAdapter.setSelectSourceWithShow(arrayListOf())
        currentExpressStatus.clear()

        currentEmployee = null
        updateWorkerDisplay()
    }

    /**
     * Stores the status and toggles the print and payment sections. The stored value also changes
     * the empty check and the slide distance.
     */
    fun setOrderStatus(orderStatus: String) {
        currentOrderStatus = orderStatus
        if (TextUtils.equals(orderStatus, STATUS_HAS_GOT)) { //已收件 展示 打印状态，付款方式
            visible(mViewBind.tvPrintTitle)
            visible(mViewBind.fbPrintStatus)
            visible(mViewBind.tvPayWayTitle)
            visible(mViewBind.fbPayWay)
        } else { //待收件 不展示 打印状态，付款方式
            gone(mViewBind.tvPrintTitle)
            gone(mViewBind.fbPrintStatus)
            gone(mViewBind.tvPayWayTitle)
            gone(mViewBind.fbPayWay)
        }
    }


    /**
     * Only stored here; it takes effect at the next showFilterView.
     */
    fun setLastFilterData(lastFilterData: FilterData?) {
        this.lastFilterData = lastFilterData
    }

    fun showFilterView() {

        dealLastFilterDataShow()

        // The slide distance in px is the sum of the section heights. For a manager with accept
        // status shown, express hidden and STATUS_HAS_GOT, it is
        // dip2px(45)+dip2px(82)+dip2px(320). The manager term follows LoginData.isManager, not
        // showEmployeeFilter.
        val distance =
            (if (LoginData.isManager()) dip2px(45f) else 0) +
                    (if (showAcceptStatusFilter) dip2px(82f) else 0) +
                    (if (showExpressStatusFilter) dip2px(82f) else 0) +
                    if (TextUtils.equals(currentOrderStatus, STATUS_HAS_GOT))
                        dip2px(320f) else dip2px(239f)

        val showAnimator: ObjectAnimator =
            ObjectAnimator.ofFloat(mViewBind.rlFilter, "translationY", -distance.toFloat(), 0f)
                .apply {
                    duration = 333
                }

        // The set is cancelled before it starts again. Visibility comes right after start, so the
        // panel appears at alpha 0 and above its resting place.
        showAnimatorSet.cancel()
        showAnimatorSet.playTogether(showAlphaAnimator, showAnimator)
        showAnimatorSet.start()
        visibility = View.VISIBLE
        isShowing = true
    }


    /**
     * With showAnim false the view goes GONE at once and the flags reset. In both paths the
     * keyboard is hidden, and with clearFilterData true the controls reset after the hide begins.
     */
    fun hideFilterView(showAnim: Boolean = true, clearFilterData: Boolean = false) {
        if (showAnim) {

            // Uses the same formula as showFilterView, so the panel slides back up by the same
            // distance it came down.
            val distance =
                (if (LoginData.isManager()) dip2px(45f) else 0) +
                        (if (showAcceptStatusFilter) dip2px(82f) else 0) +
                        (if (showExpressStatusFilter) dip2px(82f) else 0) +
                        if (TextUtils.equals(currentOrderStatus, STATUS_HAS_GOT))
                            dip2px(320f) else dip2px(239f)

            val hideAnimator: ObjectAnimator =
                ObjectAnimator.ofFloat(mViewBind.rlFilter, "translationY", 0f, -distance.toFloat())
                    .apply {
                        duration = 333
                    }

            hideAnimatorSet.cancel()
            hideAnimatorSet.playTogether(hideAlphaAnimator, hideAnimator)
            hideAnimatorSet.start()
        } else {
            isAnimPlaying = false
            visibility = View.GONE
            isShowing = false
        }

        KeyBoardUtil.hideKeyboard(mViewBind.etSearch, context)
        if (clearFilterData) {
            clearFilterData()
        }

    }

    fun isShowing() = isShowing


    fun setShowEmployeeFilter(showEmployeeFilter: Boolean) {
        this.showEmployeeFilter = showEmployeeFilter
        mViewBind.llWorkerTitle.visibility = if (showEmployeeFilter) View.VISIBLE else View.GONE
    }

    fun setSelectedEmployee(employee: EmployeeFilterData?) {
        // An employee with id "0" is treated like null, meaning no employee is selected.
        this.currentEmployee = if (TextUtils.equals(employee?.id, "0")) null else employee
        updateWorkerDisplay()
    }

    /**
     * Shows the chosen name in blue, or the prompt text in grey when none is chosen.
     */
    private fun updateWorkerDisplay() {
        if (currentEmployee != null) {
            mViewBind.tvWorker.text = currentEmployee?.name ?: ""
            mViewBind.tvWorker.setTextColor(color(R.color.blue_317ee7))
        } else {
            mViewBind.tvWorker.text = "请选择员工"
            mViewBind.tvWorker.setTextColor(color(R.color.grey_9e9e9e))
        }
    }

    /**
     * Besides visibility, this flag adds 82 dp to the slide and gates the accept status in the
     * empty check, the params and the restore.
     */
    fun setShowAcceptStatusFilter(showAcceptStatusFilter: Boolean) {
        this.showAcceptStatusFilter = showAcceptStatusFilter
        mViewBind.tvAcceptStatusTitle.visibility =
            if (showAcceptStatusFilter) View.VISIBLE else View.GONE
        mViewBind.fbAcceptStatus.visibility =
            if (showAcceptStatusFilter) View.VISIBLE else View.GONE
    }

    /**
     * Same role as the accept-status flag, but for the express-status group.
     */
    fun setShowExpressStatusFilter(showExpressStatusFilter: Boolean) {
        this.showExpressStatusFilter = showExpressStatusFilter
        mViewBind.tvExpressStatusTitle.visibility =
            if (showExpressStatusFilter) View.VISIBLE else View.GONE
        mViewBind.fbExpressStatus.visibility =
            if (showExpressStatusFilter) View.VISIBLE else View.GONE
    }

    /**
     * Each setter replaces the earlier listener, so only one listener of each kind is kept.
     */
    fun setOnPickDateListener(listener: (currentTime: String) -> Unit) {
        this.onPickDateListener = listener
    }

    fun setOnFinishClickedListener(listener: (FilterData) -> Unit) {
        this.onFinishClickedListener = listener
    }

    fun setOnPickEmployeeListener(listener: () -> Unit) {
        this.onPickEmployeeListener = listener
    }
}
