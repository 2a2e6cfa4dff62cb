/*
 * Shows the single coupon bound to one channel and lets the courier bind or unbind it. An integer
 * extra picks a BindType. The BindType supplies the channel string for every presenter call, plus
 * the help text and stub image. The list adapter reports size changes from getItemCount, and that
 * callback rewires the one button: with a coupon present it opens an unbind confirmation, and with
 * the list empty it starts the coupon picker for a result. The presenter reports each new binding
 * state through onChannelCouponChanged, which replaces the list contents.
 */
package com.eltara.courier.newcourier.module.coupon

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.Button
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.pojo.login.LoginData
import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R
import com.eltara.courier.base.ext.isNullOrEmpty
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.base.widget.AspectImageView
import com.eltara.courier.base.widget.Toolbar
import com.eltara.courier.newcourier.module.coupon.entity.Coupon
import com.eltara.widget.dialog.MineYesOrNotDialog

/**
 * 优惠券绑定页面
 *
 */
class CouponBindingActivity : BaseAppCompatActivity(), CouponBindingPresenter.CouponBindingView {

    companion object {
        /**
         * Matched in onActivityResult to recognise results coming back from
         * CouponListChoiceActivity.
         */
        const val REQUEST_CODE_SELECT_COUPON = 1

        private const val EXTRA_TYPE = "extra_type"
        private const val EXTRA_DATA = "extra_data"

        /**
         * Any value other than 0 or 1, and a missing extra, ends up as the after-pay type, because
         * of the getIntExtra default and the else branch in createBindType.
         */
        const val TYPE_BIND_CODE = 0
        const val TYPE_BIND_WX = 1
        const val TYPE_BIND_AFTER_PAY = 2

        /**
         * @param type    绑定类型，0-扫码促活，1-寄件流程，2-支付后绑定
         * @param coupon  当前绑定的优惠券
         */
        fun newIntent(context: Context, type: Int, coupon: Coupon?): Intent {
            // A null coupon leaves the list empty at first, so the button starts in the go-bind
            // state.
            return Intent(context, CouponBindingActivity::class.java)
                    .putExtra(EXTRA_TYPE, type)
                    .putExtra(EXTRA_DATA, coupon)
        }
    }

    private lateinit var presenter: CouponBindingPresenter

    internal val couponListAdapter: CouponListAdapter by lazy { CouponListAdapter() }

    private val progressHelper: ProgressHelper by lazy { ProgressHelper(this) }

    /**
     * The getChannel value is the key sent with every bind and unbind call. The aspect ratio
     * defaults to 1.7, and only the scan-code type overrides it, with 1.59.
     */
    interface BindType {
        fun getChannel(): String
        fun getHelpText(): String
        fun getStubImageRes(): Int
        fun getStubImageAspectRatio(): Float = 1.7f
    }

    class BindScanCodeType : BindType {
        override fun getChannel(): String = "SCAN"
        override fun getHelpText(): String = "用户扫描您的名片、寄件二维码、桌贴等寄件码时,就可以自动领取您已绑定的优惠券。"
        override fun getStubImageRes(): Int = R.drawable.coupon_ph_bind_code
        override fun getStubImageAspectRatio(): Float = 1.59f
    }

    class BindWeChatType : BindType {
        override fun getChannel(): String = "SENT"
        override fun getHelpText(): String = "客户主动通过微信小程序【快递100小助手】下单后,会自动领取您已绑定的优惠券。"
        override fun getStubImageRes(): Int = R.drawable.coupon_ph_bind_ordered
    }

    class BindAfterPayType : BindType {
        override fun getChannel(): String = "PAYED"
        override fun getHelpText(): String = "客户通过快递100小程序下单并支付后,会自动领取您已绑定的优惠券。"
        override fun getStubImageRes(): Int = R.drawable.coupon_ph_bind_paid
    }

    /**
     * Example: type 1 gives BindWeChatType with channel "SENT", and type 5 gives BindAfterPayType
     * with channel "PAYED".
     */
    private fun createBindType(type: Int) = when (type) {
        TYPE_BIND_CODE -> BindScanCodeType()
        TYPE_BIND_WX -> BindWeChatType()
        else -> BindAfterPayType()
    }

    private lateinit var mType: BindType

    override fun showLoading(message: String) {
        // Runs the interface's default implementation first and then shows the progress dialog;
        // hideLoading mirrors this order.
        super<CouponBindingPresenter.CouponBindingView>.showLoading(message)
        progressHelper.show(message)
    }

    override fun hideLoading() {
        super<CouponBindingPresenter.CouponBindingView>.hideLoading()
        progressHelper.hide()
    }

    override fun context(): Context = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val type = intent.getIntExtra(EXTRA_TYPE, TYPE_BIND_AFTER_PAY)
        mType = createBindType(type)
        // The cast is to a nullable type, so a missing extra yields null instead of throwing.
        val currentResult = intent.getSerializableExtra(EXTRA_DATA) as Coupon?

        presenter = CouponBindingPresenter(mType.getChannel())
        // The view is attached before the layout is inflated and is detached in onDestroy, so
        // presenter callbacks are limited to this activity's lifetime.
        presenter.attachView(this)
        setContentView(R.layout.coupon_binding_activity)

        findViewById<Toolbar>(R.id.toolbar).getLeftView().setOnClickListener { onBackPressed() }

        findViewById<AspectImageView>(R.id.iv_stub).setImageResource(mType.getStubImageRes())
        findViewById<AspectImageView>(R.id.iv_stub).setAspectRatio(mType.getStubImageAspectRatio())
        findViewById<TextView>(R.id.tv_help).text = mType.getHelpText()

        findViewById<RecyclerView>(R.id.recycler_coupon).layoutManager = LinearLayoutManager(this)

        // The listener is set before the adapter is attached. The first getItemCount call then
        // fires it, even for an empty list, because lastDataSize starts at -1, so the button
        // always gets a label and a click handler.
        couponListAdapter.onDataSizeChangeListener = { size ->
            if (size > 0) {
                findViewById<Button>(R.id.btn_bind).text = "解除绑定"
                findViewById<Button>(R.id.btn_bind).setOnClickListener {
                    // The data is read at click time, so the unbind targets whichever coupon is
                    // first when the user taps, not the one present when the handler was
                    // installed.
                    val data = couponListAdapter.data
                    if (!data.isNullOrEmpty()) {
                        showConfirmDialog(data[0])
                    }

                }
            } else {
                findViewById<Button>(R.id.btn_bind).text = "去绑定优惠券"
                findViewById<Button>(R.id.btn_bind).setOnClickListener {
                    startActivityForResult(CouponListChoiceActivity.newIntent(this), REQUEST_CODE_SELECT_COUPON)
                }
            }
        }

        if (currentResult != null) {
            // Seeding the data before the adapter is attached means the first size report already
            // reflects the coupon passed in.
            couponListAdapter.replaceData(arrayListOf(currentResult))
        }

        findViewById<RecyclerView>(R.id.recycler_coupon).adapter = couponListAdapter

    }

    internal fun showConfirmDialog(erpCouponInfo: Coupon) {
        // The left button only dismisses through the dialog's own handling. The right button sends
        // an unbind for this channel with the coupon id and the sign held by the LoginData
        // singleton, and the result arrives later through onChannelCouponChanged.
        val mineYesOrNotDialog = MineYesOrNotDialog(context())
        mineYesOrNotDialog.setDialogTitle("确定解除绑定该优惠券?")
        mineYesOrNotDialog.setLeftButtonText("取消")
        mineYesOrNotDialog.setRightButtonText("确定")
        mineYesOrNotDialog.setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
            override fun leftButtonClick() {

            }

            override fun rightButtonClick() {
                presenter.unBindCoupon(mType.getChannel(), erpCouponInfo.getId(), LoginData.getInstance().mktInfo.sign)
            }
        })

        mineYesOrNotDialog.show()
    }


    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onChannelCouponChanged(result: Coupon?) {
        // Both branches replace all the data, so the list holds at most one coupon. A null result
        // empties the list, which flips the button back to the go-bind state on the next
        // getItemCount.
        if (result != null) {
            couponListAdapter.replaceData(arrayListOf(result))
        } else {
            couponListAdapter.replaceData(ArrayList())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks are ignored. The "extra_result_data" key must match the one the picker
        // writes, and a null coupon causes no bind call.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_SELECT_COUPON -> {
                    val coupon = data?.getSerializableExtra("extra_result_data") as Coupon?
                    if (coupon != null) {
                        presenter.bindCoupon(mType.getChannel(), coupon, LoginData.getInstance().mktInfo.sign)
                    }
                }
                else -> {
                }
            }
        }
    }

    class CouponListAdapter : BaseQuickAdapter<Coupon, BaseViewHolder>(R.layout.coupon_item) {
        /**
         * -1 can never equal a real size, so the first call always notifies.
         */
        private var lastDataSize = -1

        var onDataSizeChangeListener: ((Int) -> Unit)? = null
        override fun convert(helper: BaseViewHolder, item: Coupon) {
            helper
                    .setBackgroundRes(R.id.layout_coupon, if (item.isExpired) R.drawable.coupon_bg3 else R.drawable.coupon_bg2)
                    .setText(R.id.tv_coupon_name, item.getTitle())
                    .setText(R.id.tv_coupon_money, item.discountDesc)
                    .setText(R.id.tv_getpeoples_count, "领取人数/张数\n${item.getuserscount}人/${item.getcount}张")
                    .setText(R.id.tv_used_count, "已使用\n${item.usecount}张")
                    .setText(R.id.tv_get_count, "发放数量\n${item.quantity + item.sendcount}张")
        }

        /**
         * Size changes are detected here, when RecyclerView asks for the count, rather than inside
         * replaceData. The listener fires only when the size differs from the last one reported.
         */
        override fun getItemCount(): Int {
            if (data.size != lastDataSize) {
                onDataSizeChangeListener?.invoke(data.size)
                lastDataSize = data.size
            }
            return super.getItemCount()
        }
    }
}
