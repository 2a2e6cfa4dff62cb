/*
 * Lists platform orders flagged under one warning category, as a subclass of
 * PlatOrderListFragment. newInstance packs the category into the arguments, and onCreate reads it
 * back, hands it to the view model as WARN_TYPE and starts a silent refresh. For the unpaid-fee
 * category, the same value picks the bottom layout and disables its action button. Each change of
 * the list total is forwarded to the hosting WarningOrdersActivity.
 */
package com.eltara.courier.market.warning

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button

import com.eltara.courier.R
import com.eltara.courier.base.ui.AbsStatusView
import com.eltara.courier.base.ui.DefaultStatusView
import com.eltara.courier.market.warning.model.WarnType
import com.eltara.courier.pdo.list.PlatOrderListFragment

/**
 * 平台异议件
 */
class WarningOrdersPlat : PlatOrderListFragment() {

    companion object {

        const val ARG_WARNING_TYPE = "ARG_WARNING_TYPE"

        /**
         * 创建
         *
         * @param type 预警类型
         */
        fun newInstance(@WarnType type: Int): WarningOrdersPlat {
            val warningOrdersPlatFragment = WarningOrdersPlat()
            val bundle = Bundle()
            bundle.putInt("scene", 2)
            bundle.putInt(ARG_WARNING_TYPE, type)
            warningOrdersPlatFragment.arguments = bundle
            return warningOrdersPlatFragment
        }
    }

    @WarnType
    private var type: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both a missing key (Bundle.getInt returns 0) and null arguments give 0, which is
        // FORGOT_PRINT.
        type = arguments?.getInt(ARG_WARNING_TYPE) ?: 0
        // The extra is set before refreshSilently, so the first load already carries the category.
        viewModel.putExtra("WARN_TYPE", "$type")
        refreshSilently()
    }

    override fun getBottomResId(): Int {
        // initView looks up btn_action only under this same UN_PAID check, so that button comes
        // from the layout chosen here.
        if (type == WarnType.UN_PAID) {
            return R.layout.bottom_single_button_orange
        }
        return super.getBottomResId()
    }

    override fun createStatusView(context: Context): AbsStatusView {
        return DefaultStatusView(context).apply {
            setLoadingText("正在加载\n请耐心等待...")
            setEmptyText("暂无数据")
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // 未支付服务费
        if (type == WarnType.UN_PAID) {
            val button = getBottomLayout().findViewById<Button>(R.id.btn_action)
            button.text = "平台推单暂不支持催款"
            button.isEnabled = false
        }
    }

    override fun onTotalChanged(total: Int) {
        // The count goes to slot 1 of the host; under any other activity the cast yields null and
        // nothing is shown.
        super.onTotalChanged(total)
        (activity as? WarningOrdersActivity)?.showNoticeNumber(1, total)
    }

    override fun getListType(): Int = 3

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }
}
