/*
 * Shows a bottom-sheet dialog where a courier picks a pickup time for one order across date tabs,
 * then passes the formatted time and a batch flag to the caller. Callers configure it through
 * chained setters (order, submit and address listeners) before showing it. The view model supplies
 * the date list and the selected time. Its hasMultiOrder and hasAddress live data drive the batch
 * checkbox and the placement-address row. For night orders, a chosen time that is not today needs
 * a confirmation step before submission.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastCenter
import com.eltara.courier.base.ext.showTip
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.dialog.BottomVBDialogFragment
import com.eltara.courier.databinding.FragmentMenuTimeZoneChooseBinding
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.mine.view.platform_dispatch_orders.PlacementSettingActivity
import com.eltara.courier.mine.view.platform_dispatch_orders.TimeZoneFragment
import com.eltara.courier.pdo.list.model.vo.PlatOrderItem
import com.eltara.widget.dialog.MineYesOrNotDialog

class GotTimeSelectDialog : BottomVBDialogFragment<FragmentMenuTimeZoneChooseBinding>() {

    /**
     * Receives the formatted time (an empty string if it is null) and whether the batch checkbox
     * is ticked; only doChooseTime invokes it, right before dismissing.
     */
    private var onSubmitListener: ((time: String, isMulti: Boolean) -> Unit)? = null
    private var onAddressChangedListener: ((address: String) -> Unit)? = null
    private lateinit var viewModel: GotTimeSelectViewModel
    /**
     * Copied from the order in order(). It is handed to every TimeZoneFragment and decides whether
     * submitTime may need confirmation.
     */
    private var isDarkOrder = false

    private var order: PlatOrderItem? = null

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentMenuTimeZoneChooseBinding {
        return FragmentMenuTimeZoneChooseBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(GotTimeSelectViewModel::class.java)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // One page is created per entry of viewModel.getSelectDates(). isDarkOrder is read here,
        // so order() must run before the view is created for pages to get the right flag.
        viewBind.viewPager.adapter = TimeZoneAdapter(childFragmentManager, isDarkOrder)
        viewBind.tabLayout.setupWithViewPager(viewBind.viewPager)

        viewBind.ivClose.setOnClickListener {
            toast("请及时提交上门取件时间")
            dismiss()
        }

        viewBind.btnSubmit.setOnClickListener {
            submitTime()
        }

        // The multi-order and address checks run only when the order has no time filled yet.
        // Otherwise neither observer is fed by this code, and cbBatch and layoutAddress are left
        // untouched here.
        order?.let {
            if (!it.hadTimeFilled()) {
                viewModel.checkHasMultiOrder(it.expid)
                viewModel.checkHasAddress(it.expid)
            }
        }

        viewModel.hasMultiOrder.observe(this,NoNullObserver {
            dealWithBatchFill(it)
        })

        viewModel.hasAddress.observe(this,NoNullObserver {
            val hadUpdated = it.first
            val address = it.second
            dealWithAddress(hadUpdated,address)
        })
    }

    /**
     * Makes the address row visible and sets its tap action. When hadUpdated is true, a tap shows
     * the address in a tip (empty if null); otherwise it opens PlacementSettingActivity with
     * request code 100. Each call replaces the previous click listener, so the row's behaviour
     * follows the latest state.
     */
    private fun dealWithAddress(hadUpdated:Boolean,address:String?) {
        viewBind.layoutAddress.visible()
        viewBind.tvAddress.text = when {
            (hadUpdated) -> {

                viewBind.layoutAddress.setOnClickListener {
                    context?.showTip(
                        title = "投放位置",
                        content = address ?: "",
                    )
                }
                "已使用  >"

            }
            else -> {
                viewBind.layoutAddress.setOnClickListener {
                    //无接触配送
                    JAnalyticsUtil.countEvent("no-touch-express")
                    startActivityForResult(

                        PlacementSettingActivity.newIntent(
                            requireContext(),
                            true,
                            order?.expid.toString()
                        ), 100
                    )
                }
                "未设置  >"

            }
        }
    }

    /**
     * The request code is not checked. Any OK result carrying RETURN_EXTRA_ADDRESS is forwarded to
     * the listener, and the row switches to the already-used tip mode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode== Activity.RESULT_OK){
            data?.let{
                val address = it.getStringExtra("RETURN_EXTRA_ADDRESS")
                address?.let { addr ->
                    onAddressChangedListener?.invoke(addr)
                    dealWithAddress(true,addr)
                }
            }
        }
    }

    /**
     * With several pending orders, the box starts ticked and black and toggles freely. With one
     * order, it is gray, and each tap forces it back to unchecked with a toast, so isChecked stays
     * false.
     */
    private fun dealWithBatchFill(hasMultiOrder: Boolean) {
        viewBind.cbBatch.visibility = View.VISIBLE
        viewBind.cbBatch.isChecked = hasMultiOrder
        if (hasMultiOrder) {
            viewBind.cbBatch.setTextColor(color(R.color.font_color_black))
            viewBind.cbBatch.setOnClickListener(null)
        } else {
            viewBind.cbBatch.setTextColor(color(R.color.font_color_gray))
            viewBind.cbBatch.setOnClickListener {
                viewBind.cbBatch.isChecked = false
                toastCenter("仅有1个订单待提交取件时间")
            }
        }
    }

    /**
     * 提交时间到响应fragment
     */
    private fun submitTime() {
        // An empty result means no time was picked on any page, so submission stops with a toast.
        val chooseTime = viewModel.getFormatSelectGotTime()
        if (chooseTime.isEmpty()) {
            toast("请选择时间")
            return
        }

        // For example, a night order with a time on a later date goes through the confirmation
        // dialog first. A day order, or a night order timed for today, submits directly.
        if(isDarkOrder){
            if(!viewModel.isSelectTimeToday()){
                showEnsureTimeDialog(chooseTime)
                return
            }
        }
        doChooseTime(chooseTime)
    }

    private fun doChooseTime(chooseTime: String?) {
        onSubmitListener?.invoke(chooseTime?:"",viewBind.cbBatch.isChecked)
        dismiss()
    }


    private fun showEnsureTimeDialog(chooseTime:String) {
        val dialog = MineYesOrNotDialog(activity)
        dialog.setDialogTitle("您选择的取件时间超出了当天的夜间取件范围,若继续提交夜间取件费将自动退还给客户。")
        dialog.setLeftButtonText("取消")
        dialog.setRightButtonText("继续提交")
        dialog.setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
            // Cancelling does nothing here; the time dialog stays open for another choice.
            override fun leftButtonClick() {
            }

            override fun rightButtonClick() {
                doChooseTime(chooseTime)
            }
        })

        dialog.show()
    }


    fun setOnSubmitListener(listener: (time: String, isMulti: Boolean) -> Unit): GotTimeSelectDialog {
        this.onSubmitListener = listener
        return this
    }
    fun setOnAddressChangedListener(listener: (address: String) -> Unit): GotTimeSelectDialog {
        this.onAddressChangedListener = listener
        return this
    }
    /**
     * Must be called before the view is created, because initView reads both order and
     * isDarkOrder.
     */
    fun order(order: PlatOrderItem): GotTimeSelectDialog {
        this.order = order
        isDarkOrder = order.isNightOrder()
        return this
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }



    /**
     * This isDarkOrder parameter holds the value captured when the adapter is built, not the outer
     * field's later value.
     */
    private inner class TimeZoneAdapter(fm: FragmentManager, private val isDarkOrder: Boolean) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            val fragment = TimeZoneFragment()
            val bundle = Bundle().apply {
                // Pages and their titles index the same date list, so each tab label matches its
                // page's date argument.
                putString("date", viewModel.getSelectDates()[position])
                putBoolean("isDarkOrder", isDarkOrder)
            }
            fragment.arguments = bundle
            return fragment

        }

        override fun getCount(): Int {
            return viewModel.getSelectDates().size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return viewModel.getSelectDates()[position]

        }
    }
}
