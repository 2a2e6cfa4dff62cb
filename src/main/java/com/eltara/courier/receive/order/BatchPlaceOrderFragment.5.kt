package com.eltara.courier.receive.order

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.eltara.courier.R
import com.eltara.courier.address.list.MyAddressList
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.TextTipWindow
import com.eltara.courier.db.sqlite.AddressBook
import com.eltara.courier.receive.order.model.vo.CheckCertificationInfo
import com.eltara.courier.user.UserAuthActivity
import com.eltara.courier.user.bean.AuthData

class BatchPlaceOrderFragment : Fragment() {

    companion object {
        fun newInstance(): BatchPlaceOrderFragment {
            return BatchPlaceOrderFragment()
        }
    }

    private lateinit var root_view: FrameLayout
    private var tipWindow: TextTipWindow? = null

    private var footerAdView: ImageView? = null
    private var currentEditSender: AddressBook? = null
    private lateinit var mAdapter: BatchDealReceiverAdapter

    private lateinit var tvCertificationTitle: TextView

    private var certificationInfo: CheckCertificationInfo? = null

    private fun dealHeader() {
        tvCertificationTitle.setOnClickListener { view ->
            if (currentEditSender != null) {
                // AuthData exists only when certification info is known, so the flag passed after
                // it is true in exactly that case.
                val data: AuthData? = if (certificationInfo != null) {
                    AuthData(
                        certificationInfo?.realName.toString(),
                        certificationInfo?.cardno.toString(),
                        certificationInfo?.cardType.toString()
                    )
                } else {
                    null
                }
                // Prefer the mobile number, fall back to the fixed line
                val intent = UserAuthActivity.newIntent(
                    requireActivity(),
                    null,
                    data,
                    data != null,
                    false,
                    currentEditSender?.phone?.takeIf { it.isNotEmpty() } ?: currentEditSender?.fixedPhone
                )
                // Request code 10004 keeps this result apart from the 10002 address pick.
                startActivityForResult(intent, 10004)
            } else {
                toast("请先填写寄件人信息")
            }
        }

        add_sender.setOnClickListener { view ->
            updateSender(currentEditSender)
        }

        add_receive.setOnClickListener {
            startActivityForResult(
                Intent(activity, MyAddressList::class.java).putExtra("pick", true),
                10002
            )
        }
    }

    private fun showCertificationTip() {
        // Only one tip window exists at a time; repeat calls do nothing until hideDispatchTip
        // clears the field.
        if (tipWindow != null) {
            return
        }
        tipWindow = TextTipWindow(requireContext(), root_view).apply {
            setText("请遵守邮管局政策，填写寄件人实名信息")
            // Padding and offset are given in dp and converted, so spacing scales with screen
            // density.
            setTvPadding(dip2px(10f), dip2px(4f), dip2px(10f), dip2px(6f))
            setOffset(0, -dip2px(8f))
            setAnchorOffset(0, 0)
            show(tvCertificationTitle)
            setOnClickListener { hideDispatchTip() }
        }
    }

    private fun hideDispatchTip() {
        tipWindow?.hide()
        // Clearing the reference lets showCertificationTip build a fresh window on the next call.
        tipWindow = null
    }

    private fun dealFooter() {
        val footer = View.inflate(context, R.layout.item_batch_place_order_footer, null)
        footer.findViewById<LinearLayout>(R.id.place_order_ll_add_receive).setOnClickListener {
            // Receivers are capped at 150 per batch; at 150 or more only a toast is shown and no
            // row is opened.
            if (mAdapter.data.size < 150) {
                // A single empty receiver row is filled in place instead of adding a new one
                if (mAdapter.data.size == 1 && mAdapter.data[0].addressBook?.hasValue() != true) {
                    updateReceiver(0, mAdapter.data[0])
                } else {
                    // Index -1 with no row is passed when no existing row is reused.
                    updateReceiver(-1, null)
                }
            } else {
                toast("一次批量寄件最多添加150人")
            }
        }

        footer.findViewById<RelativeLayout>(R.id.place_order_rl_batch_add_receiver)
            .setOnClickListener {
                startActivity(Intent(requireContext(), BatchSelectCompanyActivity::class.java))
            }

        footer.findViewById<TextView>(R.id.place_order_tv_suggest).setOnClickListener {
        }

        footerAdView = footer.findViewById(R.id.place_order_iv_ad)
        footerAdView?.setOnClickListener {
        }
        mAdapter.setFooterView(footer)
    }

}
