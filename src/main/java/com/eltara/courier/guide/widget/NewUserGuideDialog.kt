/*
 * Shows a centered onboarding dialog that cannot be cancelled by back press or outside touch. It
 * lists four fixed order-taking steps vertically and the caller's new-user gifts in a three-column
 * grid, with the gifts' summed price shown in the skip button and a heading. Callers chain
 * setGiftData and the listener setters before showing it. setGiftData stores the list, sums the
 * prices and builds the button text, and onViewCreated later creates both adapters and calls
 * initData to push the stored values into the views. Close and skip taps record an analytics event
 * and then run the caller's callback; neither handler dismisses the dialog.
 */
package com.eltara.courier.guide.widget

import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.databinding.DialogNewUserGuideBinding
import com.eltara.courier.guide.adapter.NewUserGiftAdapter
import com.eltara.courier.guide.adapter.TakeOrderGuideStepsAdapter
import com.eltara.courier.guide.bean.NewUserGiftData
import com.eltara.courier.guide.bean.TakeOrderGuideStepData
import com.eltara.courier.jiguang.JAnalyticsUtil

import java.text.DecimalFormat

class NewUserGuideDialog: BaseVBDialogFragment<DialogNewUserGuideBinding>() {
    /**
     * Must be set through setGiftData before the view is created, because initData reads it and an
     * unset lateinit throws. A dialog the system recreates is closed in onCreate, before its view.
     */
    private lateinit var giftList: List<NewUserGiftData>
    /**
     * Total of every gift's price, written only by updatePriceAmount.
     */
    private var priceAmount: Double = 0.0

    /**
     * Both adapters stay null until onViewCreated, so a setGiftData call made earlier only stores
     * data and its safe-call adapter update does nothing.
     */
    private var mStepAdapter: TakeOrderGuideStepsAdapter? = null
    private var mGiftAdapter: NewUserGiftAdapter? = null

    /**
     * Typed as CharSequence because setGiftData replaces this default plain string with a Spanned
     * carrying the highlighted total.
     */
    private var buttonText: CharSequence = "体验接单流程, 领巨额礼包"
    // 关闭按钮回调
    private var mOnCloseClickedListener: (() -> Unit)? = null
    // 跳过按钮回调
    private var mOnSkipClickedListener: (() -> Unit)? = null

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogNewUserGuideBinding {
        return DialogNewUserGuideBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog the system recreates (rotation, process restore) has lost its gifts and its close
        // and skip actions, and cannot be cancelled, so it is closed rather than shown.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBind.dialogGuideRvStep.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mStepAdapter = TakeOrderGuideStepsAdapter()
        viewBind.dialogGuideRvStep.adapter = mStepAdapter
        viewBind.dialogGuideRvGift.layoutManager = GridLayoutManager(context, 3)
        mGiftAdapter = NewUserGiftAdapter()
        viewBind.dialogGuideRvGift.adapter = mGiftAdapter

        // initData must run after both adapters are assigned, otherwise its safe-call replaceData
        // calls would skip the step and gift lists.
        initData()
        initListener()
    }

    /**
     * The dialog exists by this point, so both flags take effect; leaving the dialog is then up to
     * the caller's close and skip callbacks.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.let {
            it.setCancelable(false)
        }
        dialog?.let {
            it.setCanceledOnTouchOutside(false)
        }
    }

    private fun initData() {
        // The steps are built here on every view creation and never come from the caller; only the
        // gifts do.
        val stepItems= ArrayList<TakeOrderGuideStepData>()

        stepItems.add(
            TakeOrderGuideStepData(
                1,
                com.eltara.courier.R.drawable.ico_qrcode_entity,
                "1. 分享二维码，客户下单"
            )
        )
        stepItems.add(
            TakeOrderGuideStepData(
                2,
                com.eltara.courier.R.drawable.ico_list_entity,
                "2. 点击接单，按时取件"
            )
        )
        stepItems.add(
            TakeOrderGuideStepData(
                3,
                com.eltara.courier.R.drawable.ico_print_entity,
                "3. 获取单号，打印面单"
            )
        )
        stepItems.add(
            TakeOrderGuideStepData(
                4,
                com.eltara.courier.R.drawable.ico_money_entity,
                "4. 收取运费"
            )
        )

        mStepAdapter?.replaceData(stepItems)
        mGiftAdapter?.replaceData(giftList)

        viewBind.dialogGuideTvSkip?.text = buttonText
        // "0.##" keeps at most two decimals and drops trailing zeros, so 10.0 shows as "10", 12.5
        // as "12.5" and 3.456 as "3.46".
        viewBind.dialogGuideTvGift?.text = DecimalFormat("0.##").format(priceAmount) + "元新人礼包含"
    }

    private fun initListener() {
        viewBind.dialogGuideIvClose.setOnClickListener {
            JAnalyticsUtil.countEvent("Newuser-guide_guide-popup_close")
            mOnCloseClickedListener?.invoke()
        }
        viewBind.dialogGuideTvSkip.setOnClickListener {
            JAnalyticsUtil.countEvent("Newuser-guide_guide-popup_confirm")
            mOnSkipClickedListener?.invoke()
        }
    }

    fun setGiftData(giftList: List<NewUserGiftData>?): NewUserGuideDialog {
        // A null list becomes empty, giving a total of 0 and an empty grid instead of an unset
        // lateinit.
        this.giftList = giftList.orEmpty()
        mGiftAdapter?.replaceData(this.giftList)

        updatePriceAmount(this.giftList)
        return this
    }

    /**
     * Example: prices 5.0, 10.5 and 2.25 sum to 17.75, which appears as "17.75" in both the button
     * and the heading.
     */
    private fun updatePriceAmount(giftList: List<NewUserGiftData>) {
        var totalPrice = 0.0
        giftList.forEach {
            totalPrice += it.price
        }
        this.priceAmount  = totalPrice

        val tempText: String = "<font color='#FFC730'>${DecimalFormat("0.##").format(totalPrice)}</font>"
        // Parsing the font tag colors only the amount; the rest of the label keeps the view's own
        // styling.
        this.buttonText = Html.fromHtml("体验接单流程, 领${tempText}元礼包")

        // Before the view exists the values are only stored; initData applies them.
        if (view == null) return
        viewBind.dialogGuideTvSkip?.text = buttonText

        viewBind.dialogGuideTvGift?.text = DecimalFormat("0.##").format(totalPrice) + "元新人礼包含"
    }

    fun setOnCloseClickedListener(listener: (() -> Unit)): NewUserGuideDialog {
        this.mOnCloseClickedListener = listener
        return this
    }

    /**
     * Returns Unit, unlike the other setters, so it can only be the last call in a chain.
     */
    fun setOnSkipClickedListener(listener: (() -> Unit)) {
        this.mOnSkipClickedListener = listener
    }

    /**
     * Centered placement and a width ratio of 0.92, both provided to the base dialog class through
     * these overrides.
     */
    override val gravity: Int get() = Gravity.CENTER

    override val widthRatio: Float get() = 0.92F

}
