/*
 * Shows the expiry dates of the current user's memberships in a dialog. The caller passes a
 * VipConf.VipTime through setVipTimeDetail, and onViewCreated then shows one row for each date
 * that is not null, formatted as yyyy-MM-dd, and hides the rest. The OK button only dismisses the
 * dialog.
 */
package com.eltara.courier.market.privilege.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eltara.courier.base.ext.format
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.databinding.VipDeadlineDialogBinding
import com.eltara.courier.mine.bean.VipConf

/**
 * 当前用户的vip 到期时间信息展示
 */
class VipDeadlineDialog : BaseVBDialogFragment<VipDeadlineDialogBinding>() {
    /**
     * Stays null if setVipTimeDetail is never called, and then every row is hidden.
     */
    private var vipTimeDetail: VipConf.VipTime? = null

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = VipDeadlineDialogBinding.inflate(inflater, container, false)

    /**
     * Returns this so it can be chained after construction. It must run before onViewCreated,
     * because the dates are read only there.
     */
    fun setVipTimeDetail(vipTimeDetail: VipConf.VipTime?): VipDeadlineDialog {
        this.vipTimeDetail = vipTimeDetail
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val paidAppTimeDate = vipTimeDetail?.paidAppTime
        val paidWebTimeDate = vipTimeDetail?.paidWebTime
        val vipTimeDate = vipTimeDetail?.vipTime
        val superVipTimeDate = vipTimeDetail?.superVipTime
        // 超级vip
        if (superVipTimeDate != null) {
            viewBind.layoutSuperVip.visible()
            viewBind.tvDeadlineSuperVip.text = superVipTimeDate.format("yyyy-MM-dd")
        }else{
            viewBind.layoutSuperVip.gone()
        }

        // vip
        if (vipTimeDate != null) {
            viewBind.layoutVip.visible()
            viewBind.tvDeadlineVip.text = vipTimeDate.format("yyyy-MM-dd")
        }else{
            viewBind.layoutVip.gone()
        }

        // The paid group appears when at least one of the app or web dates exists. For example, an
        // app date with a null web date shows the group with only the app row.
        if (paidAppTimeDate != null || paidWebTimeDate != null) {
            viewBind.layoutPaid.visible()
            if (paidAppTimeDate != null) {
                viewBind.layoutPaidApp.visible()
                viewBind.tvDeadlinePaidApp.text = paidAppTimeDate.format("yyyy-MM-dd")
            }else{
                viewBind.layoutPaidApp.gone()
            }

            if (paidWebTimeDate != null) {
                viewBind.layoutPaidWeb.visible()
                viewBind.tvDeadlinePaidWeb.text = paidWebTimeDate.format("yyyy-MM-dd")
            }else{
                viewBind.layoutPaidWeb.gone()
            }
        }else{
            viewBind.layoutPaid.gone()
        }

        viewBind.btnOk.setChangeAlphaWhenPress(true)
        viewBind.btnOk.setOnClickListener {
            this.dismiss()
        }
    }

    /**
     * Gives the base dialog a centered gravity and a width ratio of 0.9.
     */
    override val gravity: Int get() = Gravity.CENTER

    override val widthRatio: Float get() = 0.9f
}
