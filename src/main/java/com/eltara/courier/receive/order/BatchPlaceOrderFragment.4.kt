package com.eltara.courier.receive.order

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.eltara.courier.R
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.ext.gone
import com.eltara.courier.market.AvailableComFragment
import com.eltara.courier.market.MarketCompanyEntity
import com.eltara.courier.market.customer.CustomerActivity

class BatchPlaceOrderFragment : Fragment() {
    companion object {
        fun newInstance(): BatchPlaceOrderFragment {
            return BatchPlaceOrderFragment()
        }
    }

    private lateinit var tvTip: TextView
    private lateinit var llTip: LinearLayout
    private lateinit var ivExpress: ImageView
    private lateinit var tvExpress: TextView
    private lateinit var tvNoInfo: TextView
    private lateinit var tvSenderNameAndPhone: TextView
    private lateinit var tvSenderAddress: TextView
    private lateinit var tvCertification: TextView
    private lateinit var tvCertificationTitle: TextView
    private lateinit var mAdapter: BatchDealReceiverAdapter
    private lateinit var viewModel: BatchPlaceOrderViewModel


    private var currentExpressBrand: MarketCompanyEntity? = null

    private lateinit var root_view: FrameLayout

    /** 是否主动关闭顶部提示栏 */
    private var activeCloseTip: Boolean? = false

    /**
     * Must run after viewModel and mAdapter are initialized, because it calls both at the end;
     * otherwise the lateinit access throws.
     */
    private fun dealHeader() {
        // Inflated with no parent, so it is not added anywhere until setHeaderView.
        val headView = View.inflate(context,
            R.layout.item_batch_place_order_header, null)
        //快递公司
        headView.findViewById<RelativeLayout>(R.id.place_order_rl_express)
            .setOnClickListener {
                val fragment = AvailableComFragment.getInstance(true)
                hideAndShow(R.id.fragment_container, this, fragment, true)
            }
        llTip = headView.findViewById(R.id.place_order_ll_tip)
        tvTip = headView.findViewById(R.id.place_order_tv_tip)
        ivExpress = headView.findViewById(R.id.place_order_iv_express)
        tvExpress = headView.findViewById(R.id.place_order_tv_express)
        tvCertification = headView.findViewById(R.id.place_order_tv_certification)
        tvCertificationTitle = headView.findViewById(R.id.place_order_tv_certification_title)
        root_view = headView.findViewById(R.id.root_view)

        //顶部提示 关闭按钮
        headView.findViewById<ImageView>(R.id.place_order_iv_tip).setOnClickListener {
            llTip.gone()
            activeCloseTip = true
        }
        //顶部提示布局
        llTip.setOnClickListener {
            startActivity(CustomerActivity.newIntent(requireContext()))
        }
        //认证状态-去认证
        tvCertification.setOnClickListener {
        }

        //寄件人(快递员)信息
        headView.findViewById<ConstraintLayout>(R.id.place_order_rl_userInfo).setOnClickListener {
            activity?.startActivity(Intent(activity, BindConsigneeActivity::class.java))
        }
        //地址簿
        headView.findViewById<TextView>(R.id.place_order_tv_addressBook).setOnClickListener {
            activity?.startActivity(Intent(activity, BindConsigneeActivity::class.java))
        }

        //默认寄件人(快递员)信息
        tvNoInfo = headView.findViewById(R.id.item_sender_tv_noInfo)
        tvSenderNameAndPhone = headView.findViewById(R.id.item_sender_tv_name_and_phone)
        tvSenderAddress = headView.findViewById(R.id.item_sender_tv_address)

        // Restores the last chosen brand from prefs as JSON. An empty string means none was
        // chosen, so the brand stays null.
        val lastJson = UserPref.getString("SP_LAST_CHOOSE_EXPRESS_BRAND_DATA", "")
        currentExpressBrand = if (TextUtils.isEmpty(lastJson)) null else Gson().fromJson(
            lastJson,
            MarketCompanyEntity::class.java)
        // The view model and adapter receive the same restored brand, so both start out agreeing
        // with the header.
        viewModel.chooseExpressBrand(currentExpressBrand)
        // When no brand is restored, the adapter gets an empty com instead of null.
        mAdapter.setCurrentExpressBrand(currentExpressBrand?.com ?: "")
        // The header is attached only after all its views are looked up and wired.
        mAdapter.setHeaderView(headView)
        mAdapter.setHeaderAndEmpty(true)
    }

}
