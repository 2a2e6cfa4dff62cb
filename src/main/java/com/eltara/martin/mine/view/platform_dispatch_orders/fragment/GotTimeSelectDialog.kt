/*
 * Bottom-sheet dialog for choosing a pickup time for a platform order. The caller configures it
 * through the chained order(), setOnSubmitListener() and setOnAddressChangedListener() calls
 * before the view is built, because initView reads the order and its night flag. The pager shows
 * one TimeZoneFragment per date from GotTimeSelectViewModel. The batch checkbox and the drop-off
 * address row are filled from that view model's LiveData. Submitting reads the chosen time from
 * the view model, may first ask for confirmation on night orders, then hands the time and batch
 * flag to the submit listener and dismisses.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProviders

import com.eltara.courier.R
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastCenter
import com.eltara.courier.base.ext.showTip
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.dialog.BottomDialogFragment
import com.eltara.courier.pdo.list.model.vo.PlatOrderItem
import com.eltara.martin.mine.view.platform_dispatch_orders.PlacementSettingActivity
import com.eltara.martin.mine.view.platform_dispatch_orders.TimeZoneFragment
import com.eltara.util.UmengEventCountHelper
import com.eltara.widget.dialog.MineYesOrNotDialog
import kotlinx.android.synthetic.main.fragment_menu_time_zone_choose.*

/**
 * 时间选择器
 */
class GotTimeSelectDialog : BottomDialogFragment() {

    // Receives the chosen time and the batch checkbox state. When it is unset, submitting only
    // dismisses the dialog.
    private var onSubmitListener: ((String, Boolean) -> Unit)? = null
    private var onAddressChangedListener: ((String) -> Unit)? = null
    private var order: PlatOrderItem? = null
    // Set only by order() from isNightOrder(). It decides whether confirmation is needed and is
    // passed to every page.
    private var isDarkOrder = false
    private lateinit var viewModel: GotTimeSelectViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is created in onCreate, which runs before onViewCreated, so initView and
        // the adapter can rely on it.
        viewModel = ViewModelProviders.of(this).get(GotTimeSelectViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_menu_time_zone_choose, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // Uses childFragmentManager so the time pages are nested inside this dialog.
        view_pager.adapter = TimeZoneAdapter(childFragmentManager, isDarkOrder)
        tab_layout.setupWithViewPager(view_pager)
        iv_close.setOnClickListener {
            toast("请及时提交上门取件时间")
            dismiss()
        }
        btn_submit.setOnClickListener { submitTime() }
        //在订单需要填写时间的时候
        if (order != null && !order!!.hadTimeFilled()) {
            //获取是否有批量填写权限
            viewModel.checkHasMultiOrder(order!!.expid)
            //获取用户投放地址信息
            viewModel.checkHasAddress(order!!.expid)
        }
        // These observers are registered after the requests are issued. LiveData still delivers
        // its latest value once observation starts, so no result arriving earlier is lost.
        viewModel.hasMultiOrder.observe(this, NoNullObserver {
            dealWithBatchFill(it)
        })
        viewModel.hasAddress.observe(this, NoNullObserver {
            // The pair carries whether an address is already set (first) and that address text
            // (second).
            dealWithAddress(it.first, it.second)
        })
    }

    //根据用户投放地址信息来显示相应内容
    private fun dealWithAddress(hadUpdated: Boolean, address: String?) {
        // The row is shown in both branches. Each call replaces the click listener, so only the
        // latest state's action applies.
        layout_address.visible()
        if (hadUpdated) {
            //如果已经设置过投放点,显示“已使用”,点击查看投放位置
            tv_address.text = "已使用  >"
            layout_address.setOnClickListener {
                context?.showTip("投放位置", address ?: "")
            }
        } else {
            //如果未设置过投放点，显示“未设置”，点击跳转设置投放点
            tv_address.text = "未设置  >"
            layout_address.setOnClickListener {
                UmengEventCountHelper.countEvent("no-touch-express")
                // onActivityResult does not check this request code 100. Any OK result carrying
                // RETURN_EXTRA_ADDRESS is treated as the new address.
                startActivityForResult(
                    PlacementSettingActivity.newIntent(context!!, true, order?.expid.toString()),
                    100
                )
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            val address = data.getStringExtra("RETURN_EXTRA_ADDRESS")
            // A returned address notifies the caller and switches the row to the "已使用" state
            // showing that address.
            address?.let {
                onAddressChangedListener?.invoke(it)
                dealWithAddress(true, address ?: "")
            }
        }
    }

    //根据是否有权限联动批量填写单选框
    private fun dealWithBatchFill(hasMultiOrder: Boolean) {
        cb_batch.visibility = View.VISIBLE
        // Without permission the box starts unchecked, and clicking forces it back to unchecked.
        // Once this has run, submit reports batch=true only when permission exists.
        cb_batch.isChecked = hasMultiOrder
        if (hasMultiOrder) {
            cb_batch.setTextColor(color(R.color.font_color_black))
            cb_batch.setOnClickListener(null)
        } else {
            cb_batch.setTextColor(color(R.color.font_color_gray))
            cb_batch.setOnClickListener {
                cb_batch.isChecked = false
                toastCenter("仅有1个订单待提交取件时间")
            }
        }

    }

    //提交数据
    private fun submitTime() {
        // An empty string means no time was picked on any page.
        val chooseTime = viewModel.getSelectGotTime_2()
        if (chooseTime.isEmpty()) {
            toast("请选择时间")
            return
        }
        // Only a night order whose picked day is not today asks for confirmation. For example, a
        // night order with tomorrow chosen shows the warning, while a day order submits directly
        // for any date.
        if (isDarkOrder && !viewModel.isSelectTimeToday()) showEnsureTimeDialog(chooseTime)
        else doChooseTime(chooseTime)
    }

    private fun doChooseTime(chooseTime: String?) {
        // A null time is sent as an empty string. submitTime never passes an empty one.
        onSubmitListener?.invoke(chooseTime ?: "", cb_batch.isChecked)
        dismiss()
    }

    private fun showEnsureTimeDialog(chooseTime: String?) {
        val dialog = MineYesOrNotDialog(activity)
        dialog.setDialogTitle("您选择的取件时间超出了当天的夜间取件范围,若继续提交夜间取件费将自动退还给客户。")
        dialog.setLeftButtonText("取消")
        dialog.setRightButtonText("继续提交")
        // Only the right button submits. The left button adds no action, so the picker stays open
        // for another choice.
        dialog.setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
            override fun rightButtonClick() {
                doChooseTime(chooseTime)
            }

            override fun leftButtonClick() {}
        })
        dialog.show()
    }

    // The setters return this so the caller can chain them.
    fun setOnSubmitListener(listener: (String, Boolean) -> Unit): GotTimeSelectDialog {
        this.onSubmitListener = listener
        return this
    }

    fun setOnAddressChangedListener(listener: (String) -> Unit): GotTimeSelectDialog {
        this.onAddressChangedListener = listener
        return this
    }

    fun order(order: PlatOrderItem): GotTimeSelectDialog {
        this.order = order
        // The night flag is derived here, so this must be called before the view is created for
        // the pages to receive it.
        this.isDarkOrder = order.isNightOrder()
        return this
    }

    // Declared inner so it can read the dialog's viewModel. Page count, titles and each page's
    // date all come from the same getSelectDates() list.
    private inner class TimeZoneAdapter(fm: FragmentManager, private val isDarkOrder: Boolean) :
        FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return TimeZoneFragment().apply {
                arguments = Bundle().apply {
                    // Each page receives its date and the night flag through arguments, indexed by
                    // pager position.
                    putString("date", viewModel.getSelectDates()[position])
                    putBoolean("isDarkOrder", isDarkOrder)
                }
            }
        }

        override fun getCount(): Int {
            return viewModel.getSelectDates().size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return viewModel.getSelectDates()[position]
        }
    }
}
