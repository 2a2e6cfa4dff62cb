/*
 * Shows a bottom sheet for buying one product. It reads a product id from its arguments, loads the
 * product, lets the user pick a quantity and recipient, and places an order. Edits to the quantity
 * field pass through onTextChanged into goodCount. goodCount drives the total price text and,
 * through addSource on goodCoupons, a coupon query whose first result fills the discount line. The
 * buy button sends the count, the recipient and the first coupon id to the order use case.
 * Recipient edits come back through onActivityResult, and a pay-result event flips the view
 * switcher.
 */
package com.eltara.courier.product

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.result.isLoading
import com.eltara.courier.base.arch.setValueIfNew
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.load
import com.eltara.courier.base.ext.orDef
import com.eltara.courier.base.ext.roundHalfUp
import com.eltara.courier.base.ext.startActivityForResult
import com.eltara.courier.databinding.ProductPurchaseDialogBinding
import com.eltara.courier.event.EventPayResult
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.web.TitleAndUrlWebView
import com.eltara.data.api.product.GoodDetail
import com.eltara.data.api.product.ReceiveDetail
import com.eltara.data.entity.product.Product
import com.eltara.domain.product.CreateOrderUseCase
import com.eltara.domain.product.GoodCouponUseCase
import com.eltara.domain.product.GoodDetailUseCase
import com.eltara.util.SpannableUtil
import kotlin.math.max
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as its own TextWatcher on the count field, so every text change becomes a goodCount value.
 */
class ProductDialog : BottomSheetDialogFragment(), TextWatcher {

    companion object {

        /**
         * Request code for the recipient editor, matched again in onActivityResult.
         */
        const val REQUEST_CODE_REC_EDIT = 100

        /**
         * A null or non-numeric id becomes 0, e.g. "abc" gives 0 and "42" gives 42.
         */
        fun newInstance(goodId: String?): ProductDialog = newInstance(goodId?.toLongOrNull() ?: 0)

        fun newInstance(goodId: Long): ProductDialog = ProductDialog().apply {
            arguments = Bundle().apply {
                // Stored under "id", the key onViewCreated reads back.
                putLong("id", goodId)
            }
        }
    }

    private val goodDetailUseCase = GoodDetailUseCase()
    private val goodDetail = goodDetailUseCase.observe()

    private val goodCouponUseCase = GoodCouponUseCase()
    /**
     * goodCoupons is used as a mediator in registerObservers, so the LiveData returned here must
     * support addSource.
     */
    private val goodCoupons = goodCouponUseCase.observe()

    /**
     * Current quantity. It is written only from onTextChanged, which is attached in
     * displayProduct, so the lateinit product is set before any observer of this value runs.
     */
    private val goodCount = MutableLiveData<Int>()

    private val createOrderUseCase = CreateOrderUseCase()
    private val createOrderResult = createOrderUseCase.observe()

    private lateinit var viewBind: ProductPurchaseDialogBinding
    private lateinit var product: Product
    /**
     * Assigned by displayReceiveInfo in onViewCreated, before the buy button can be tapped.
     */
    private lateinit var receiveInfo: ReceiveDetail
    private var productId = -1L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy, so pay events are delivered for the fragment's
        // whole lifetime.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBind = ProductPurchaseDialogBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to -1 only when there are no arguments; getLong itself gives 0 for a missing
        // key.
        productId = arguments?.getLong("id") ?: -1

        // Retry reruns the detail load, and the goodDetail observer redraws from the new result.
        viewBind.multiStatusView.setOnRetryClickListener { goodDetailUseCase.execute(productId) }

        // Also starts the first detail load, before the receive info and listeners below are set.
        registerObservers()

        val mktInfo = LoginData.getInstance().mktInfo
        val name = LoginData.getInstance().loginData.name ?: ""
        val mobile = LoginData.getInstance().loginData.phone ?: ""
        // Province, city and county are joined with no separator, and missing parts become empty.
        val xzq = "${mktInfo.province ?: ""}${mktInfo.city ?: ""}${mktInfo.county ?: ""}"
        val address = mktInfo.defaultAddr ?: ""
        val receiveDetail = ReceiveDetail(name, mobile, xzq, address)
        displayReceiveInfo(receiveDetail)

        viewBind.tvMore.setOnClickListener {
            TitleAndUrlWebView.open(context, "https://m.courier.example/order/app/goodDetail.jsp?id=${productId}")
            dismiss()
        }

        viewBind.btnBuy.setOnClickListener {
            // Ignores taps while an order request is still running, so one dialog has at most one
            // order in flight.
            if (createOrderResult.value?.isLoading() == true) return@setOnClickListener

            // The count stays null until the product has loaded and the watcher has fired; in that
            // case no order is sent.
            val count = goodCount.value
            val couponId = goodCoupons.value?.data?.firstOrNull()?.id
            count?.also {
                createOrderUseCase.execute(
                    CreateOrderUseCase.Params(
                        receiveInfo,
                        GoodDetail(productId, count),
                        couponId
                    )
                )
            }
        }

        viewBind.btnOk.setOnClickListener {
            dismiss()
        }

        viewBind.tvCancel.setOnClickListener { dismiss() }

        viewBind.etCount.setOnClickListener { viewBind.etCount.selectAll() }
        viewBind.etCount.clearFocus()

        viewBind.tvSub.setOnClickListener {    // 数量减
            val count = getCountText().toIntOrNull() ?: 0
            // Never goes below 1: "0" or "1" both give 1.
            val text = max(1, count - 1).toString()
            viewBind.etCount.setText(text)
            viewBind.etCount.setSelection(viewBind.etCount.length())
        }

        viewBind.tvAdd.setOnClickListener {    // 数量加
            val count = getCountText().toIntOrNull() ?: 0
            val text = max(1, count + 1).toString()
            viewBind.etCount.setText(text)
            viewBind.etCount.setSelection(viewBind.etCount.length())
        }

        // an edit that would leave the field empty is replaced by "1"
        viewBind.etCount.filters = arrayOf(InputFilter { source, _, _, dest, dstart, dend ->
            val input = dest.replaceRange(dstart, dend, source)
            // Returning null keeps the edit as typed. This filter only guards against empty text;
            // unparsable text is left to onTextChanged.
            if (input.isEmpty()) "1" else null
        })
    }

    private fun getCountText(): String {
        // Trimmed so surrounding spaces don't make toIntOrNull fail.
        return viewBind.etCount.text.toString().trim().orDef("0")
    }

    private fun registerObservers() {
        // The load starts before observe is called; the observer still gets the current value once
        // it becomes active.
        goodDetailUseCase.execute(productId)
        goodDetail.observe(this) { result ->
            result ?: return@observe
            when (result.status) {
                Status.RUNNING -> {
                    viewBind.multiStatusView.showLoading()
                    // Fixes the loading view at 300 dp; the error branch does the same for the
                    // error view.
                    viewBind.multiStatusView.loadingView.layoutParams.height = dip2px(300f)
                }
                Status.SUCCESS -> {
                    viewBind.multiStatusView.showContent()
                    result.data?.let {
                        displayProduct(it)
                    }
                }
                Status.FAILED -> {
                    defaultHandle(result.error)
                    viewBind.multiStatusView.showError()
                    viewBind.multiStatusView.errorView.layoutParams.height = dip2px(300F)
                }
            }
        }

        goodCount.observe(this) {
            // Example: price 12.5 and count 3 give 37.5, rounded half-up to two decimals.
            val price = product.price * it
            val text = "共 ${price.roundHalfUp(2)} 元"
            viewBind.tvTotalPrice.text = text
        }

        // Each new count queries coupons again for that count, with the gift activity id from the
        // loaded detail, or null if there is none.
        goodCoupons.addSource(goodCount) {
            val giftId = goodDetail.value?.data?.giftActivity?.id
            val count = goodCount.value ?: return@addSource
            goodCouponUseCase.execute(GoodCouponUseCase.Params(productId, count, giftId))
        }

        goodCoupons.observe(this, Result.NonStickObserver {
            when (it.status) {
                Status.SUCCESS -> {
                    // Only the first coupon counts. Example: count 2, price 10 and discount 3 show
                    // 3.0 deducted and 17 after the discount.
                    val discount = it.data?.firstOrNull()?.discount ?: 0.0f
                    if (discount != 0f) {
                        val spannable = SpannableStringBuilder()
                            .append("优惠券已抵扣")
                            .append(SpannableUtil.bold(SpannableUtil.color(color(R.color.font_color_orange), discount.toString())))
                            .append("元,折后:")
                            .append(
                                SpannableUtil.bold(
                                    SpannableUtil.color(
                                        color(R.color.font_color_orange),
                                        (goodCount.value!! * product.price - discount).roundHalfUp(2)
                                    )
                                )
                            )
                            .append("元")
                        viewBind.tvDiscount.text = spannable
                    } else {
                        // A zero discount clears the line, as do any non-success statuses below.
                        viewBind.tvDiscount.text = ""
                    }
                }
                else -> {
                    viewBind.tvDiscount.text = ""
                }
            }
        })

        createOrderResult.observe(this, Result.NonStickObserver {
            when (it.status) {
                // Only failures are handled here, through defaultHandle; other statuses leave the
                // view unchanged.
                Status.FAILED -> defaultHandle(it.error)
                else -> {
                }
            }
        })
    }

    @Subscribe
    fun onWechatPaySuccess(eventPayResult: EventPayResult) {
        // Advances the switcher to its next child for any EventPayResult; the event's content is
        // not checked.
        viewBind.switcher?.showNext()
    }

    private fun displayProduct(product: Product) {
        this.product = product
        viewBind.ivProduct.load(product.image)
        viewBind.tvName.text = product.name
        viewBind.tvDesc.text = "${product.price}元/${product.unit}"
        // Removing before adding keeps a retry that reloads the product from attaching the watcher
        // twice.
        viewBind.etCount.removeTextChangedListener(this@ProductDialog)
        viewBind.etCount.addTextChangedListener(this@ProductDialog)
        // Fires onTextChanged, setting goodCount to 1, which fills the total and starts the coupon
        // query.
        viewBind.etCount.setText("1")
        viewBind.etCount.setSelection(viewBind.etCount.length())
    }

    private fun displayReceiveInfo(receiveInfo: ReceiveDetail) {
        this.receiveInfo = receiveInfo
        viewBind.tvRecInfo.text = "收件人: ${receiveInfo.name}  ${receiveInfo.mobile}"
        viewBind.tvAddress.text = "${receiveInfo.xzq}${receiveInfo.address}"
        // Rebound on every call, so the editor opens with the latest recipient values.
        viewBind.layoutRecInfo.setOnClickListener {
            ProductRecipientActivity.newIntent(requireContext(), receiveInfo.name, receiveInfo.mobile, receiveInfo.xzq, receiveInfo.address)
                .startActivityForResult(this, REQUEST_CODE_REC_EDIT)
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        try {
            // Text that does not parse, such as a number beyond Int range, throws and falls
            // through to setting 0.
            val value = s.toString().toInt()
            goodCount.setValueIfNew(value)
            return
        } catch (e: Throwable) {

        }
        goodCount.setValueIfNew(0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than canceled is accepted, and a missing extra becomes an empty string.
        if (requestCode == REQUEST_CODE_REC_EDIT && resultCode != Activity.RESULT_CANCELED) {
            val name = data?.getStringExtra("extra_result_data") ?: ""
            val mobile = data?.getStringExtra("extra_result_data2") ?: ""
            val xzq = data?.getStringExtra("extra_result_data3") ?: ""
            val address = data?.getStringExtra("extra_result_data4") ?: ""
            displayReceiveInfo(ReceiveDetail(name, mobile, xzq, address))
        }
    }
}
