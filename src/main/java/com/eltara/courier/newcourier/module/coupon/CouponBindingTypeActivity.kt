/*
 * Screen that lists three coupon channels as rows, each with a label showing whether a coupon is
 * bound, expired or not set. onCreate attaches the presenter and wires each row to open
 * CouponBindingActivity with a fixed index and the coupon stored in that row's label tag. It then
 * requests the channel coupons with the logged-in user's sign. The presenter answers through
 * onChannelCouponChanged, which rewrites each label's text, color and tag. Lifecycle calls are
 * forwarded so the presenter can refresh on resume and detach on destroy.
 */
package com.eltara.courier.newcourier.module.coupon

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.eltara.courier.pojo.login.LoginData
import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.newcourier.module.coupon.entity.ChannelCoupons
import com.eltara.courier.newcourier.module.coupon.entity.Coupon
import android.widget.LinearLayout
import android.widget.TextView
import com.eltara.courier.base.widget.Toolbar

class CouponBindingTypeActivity : BaseAppCompatActivity(), CouponBindingTypePresenter.CouponBindingTypeView {
    /**
     * Each view property calls findViewById on every access instead of caching the result, so none
     * of them may be read before setContentView.
     */
    private val layout_bind_code: LinearLayout get() = findViewById(R.id.layout_bind_code)
    private val layout_bind_paid: LinearLayout get() = findViewById(R.id.layout_bind_paid)
    private val layout_bind_sent: LinearLayout get() = findViewById(R.id.layout_bind_sent)
    private val toolbar: Toolbar get() = findViewById(R.id.toolbar)
    private val tv_bind_code: TextView get() = findViewById(R.id.tv_bind_code)
    private val tv_bind_paid: TextView get() = findViewById(R.id.tv_bind_paid)
    private val tv_bind_sent: TextView get() = findViewById(R.id.tv_bind_sent)


    private val progressHelper: ProgressHelper by lazy {
        ProgressHelper(this)
    }

    private val presenter by lazy { CouponBindingTypePresenter() }

    override fun context(): Context {
        return this
    }

    override fun showLoading(message: String) {
        super.showLoading(message)
        progressHelper.show(message)
    }

    override fun hideLoading() {
        super.hideLoading()
        progressHelper.hide()
    }


    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attachView(this)
        setContentView(R.layout.coupon_binding_type_activity)
        toolbar.leftView.setOnClickListener { onBackPressed() }
        layout_bind_code.setOnClickListener {
            // Index 0 pairs with the code row, 1 with the sent row and 2 with the paid row. The
            // tag stays null until a result marks the row bound or expired, so a click before the
            // fetch returns passes a null coupon.
            startActivity(CouponBindingActivity.newIntent(this, 0, tv_bind_code.tag as Coupon?))
        }
        layout_bind_sent.setOnClickListener {
            startActivity(CouponBindingActivity.newIntent(this, 1, tv_bind_sent.tag as Coupon?))
        }
        layout_bind_paid.setOnClickListener {
            startActivity(CouponBindingActivity.newIntent(this, 2, tv_bind_paid.tag as Coupon?))
        }
        // This request is made last, after the content view and click listeners exist, so its
        // result can update the labels.
        presenter.getChannelCoupons(LoginData.getInstance().mktInfo.sign)
    }



    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onChannelCouponChanged(result: ChannelCoupons?) {
        // A null result leaves every label unchanged.
        if (result != null) {
            // labels and coupons share the same order: scan, sent, paid
            val tv_bind_list = arrayListOf(tv_bind_code, tv_bind_sent, tv_bind_paid)
            val channel_list = arrayListOf(
                    result.getCoupon("SCAN"),
                    result.getCoupon("SENT"),
                    result.getCoupon("PAYED")
            )
            // Example: if only SENT holds an unexpired coupon, row 1 shows the bound text in
            // orange with the coupon as its tag, while rows 0 and 2 show the unset text in gray
            // with a null tag. The run block returns Unit, so the elvis branch runs only when a
            // coupon is missing.
            channel_list.forEachIndexed { index, coupon ->
                coupon?.run {
                    // Expired and bound coupons share the orange color, and both keep the coupon
                    // in the tag, so an expired coupon is still passed on when its row is clicked.
                    if (coupon.isExpired()) {
                        tv_bind_list[index].text = "已过期"
                        tv_bind_list[index].setTextColor(color(R.color.font_color_orange))
                        tv_bind_list[index].tag = this
                    } else {
                        tv_bind_list[index].text = "已绑定"
                        tv_bind_list[index].setTextColor(color(R.color.font_color_orange))
                        tv_bind_list[index].tag = this
                    }
                } ?: kotlin.run {
                    tv_bind_list[index].text = "未设置"
                    tv_bind_list[index].setTextColor(color(R.color.font_color_gray))
                    tv_bind_list[index].tag = null
                }
            }
        }
    }

    companion object {
        /**
         * Builds an explicit intent with no extras; the screen loads its own data in onCreate.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, CouponBindingTypeActivity::class.java)
        }
    }
}
