/*
 * Lists platform exception orders by reusing PlatOrderListFragment with list type 3. newInstance
 * sets a warning-filter flag and a type in the default arguments, onCreate starts a silent
 * refresh, and each change in the total is passed to the hosting WarningOrdersActivity with index
 * 1.
 */
package com.eltara.courier.market.warning

import android.content.Context
import android.os.Bundle
import com.eltara.courier.base.ui.AbsStatusView
import com.eltara.courier.base.ui.DefaultStatusView
import com.eltara.courier.pdo.list.PlatOrderListFragment

/**
 * 平台异常单
 */
class ExceptionOrdersPlat : PlatOrderListFragment() {

    private var type = 0

    companion object {
        fun newInstance(type: Int): ExceptionOrdersPlat {
            return ExceptionOrdersPlat().apply {
                arguments = defaultArgs().apply {
                    putBoolean("ARG_FILTER_WARNING_ORDER", true)
                    putInt("ARG_WARNING_TYPE", type)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over the fragment arguments, and a missing bundle or key gives 0.
        type = (savedInstanceState ?: arguments)?.getInt("extra_type", 0) ?: 0
        refreshSilently()
    }

    override fun createStatusView(context: Context): AbsStatusView =
            DefaultStatusView(context).apply {

                setLoadingText("正在加载\n请耐心等待...")
                setEmptyText("暂无数据")
            }

    override fun getListType(): Int = 3

    /**
     * The cast is safe-cast, so under any other host activity the total is simply not forwarded.
     */
    override fun onTotalChanged(total: Int) {
        super.onTotalChanged(total)
        (activity as? WarningOrdersActivity)?.showNoticeNumber(1, total)
    }
}
