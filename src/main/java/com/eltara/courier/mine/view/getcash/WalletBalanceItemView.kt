/*
 * Builds a wallet balance card: it inflates its layout into itself and, at construction, takes an
 * icon and a label from XML attributes. Callers then use setWalletData to switch the open,
 * withdraw and settlement sections by two flags and to show both amounts. They also attach click
 * callbacks for the detail area and the open and withdraw buttons. The withdraw button's screen
 * position and size can be read back.
 */
package com.eltara.courier.mine.view.getcash

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.eltara.courier.R
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.databinding.ViewWalletBalanceBinding
import java.text.DecimalFormat

class WalletBalanceItemView : LinearLayout {

    /**
     * Set in the property initializer, which runs before the constructor body, so the binding
     * already exists when initView runs. Inflating with attach set to true makes this view the
     * layout's parent.
     */
    private var viewBind: ViewWalletBalanceBinding =
        ViewWalletBalanceBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Both shorter constructors delegate to the three-argument one, so initView runs once
     * whichever is used.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        initView(attributeSet)
    }

    private fun initView(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.WalletBalanceItemView)
        // Attributes are read by index: index 1 gives the label text (null if unset) and index 0
        // gives the icon resource, defaulting to 0.
        val typeText = typedArray.getString(1)
        val typeIcon = typedArray.getResourceId(0, 0)

        viewBind.walletIvType.setImageResource(typeIcon)
        viewBind.walletTvType.text = typeText

        // Recycled only after both values are read, since the TypedArray must not be used
        // afterwards.
        typedArray.recycle()
    }

    /**
     * 点击事件
     */
    fun setWalletClickedListener(listener: (() -> Unit?)? = null) {
        // Clears any earlier listener first. With a null listener the area still takes clicks but
        // does nothing.
        viewBind.walletLlDetail.setOnClickListener(null)
        viewBind.walletLlDetail.setOnClickListener { listener?.invoke() }
    }

    /**
     * 设置钱包信息
     */
    fun setWalletData(
        isOpen: Boolean = false, //是否开启结算
        hasSettlement: Boolean = false, //是否有结算余额
        withdrawMoney: Double = 0.0, //可提现余额的金额
        settlementMoney: Double = 0.0 //已结算余额的金额
    ) {
        viewBind.walletRlOpen.setGone(!isOpen)
        viewBind.walletRlWithdraw.setGone(isOpen)
        // The settlement section's flag depends on both inputs, unlike the other two sections,
        // which follow isOpen alone.
        viewBind.walletRlSettlement.setGone(isOpen && hasSettlement)
        // Always two decimals: for example, 12.5 becomes ￥12.50 and 0.0 becomes ￥0.00.
        viewBind.walletTvWithdrawBalance.text = "￥" + DecimalFormat("0.00").format(withdrawMoney)
        viewBind.walletTvSettlementBalance.text =
            "￥" + DecimalFormat("0.00").format(settlementMoney)
    }

    /**
     * 设置开启结算信息
     */
    fun setWalletOpenData(
        desc: CharSequence = "",
        btText: CharSequence = "",
        listener: (() -> Unit?)? = null
    ) {
        viewBind.walletTvOpen.text = desc
        viewBind.walletBtOpen.text = btText
        viewBind.walletBtOpen.setChangeAlphaWhenPress(true)
        viewBind.walletBtOpen.setOnClickListener { listener?.invoke() }
    }

    /**
     * 点击提现按钮
     */
    fun setWithdrawClickedListener(
        btText: CharSequence = "提　现",
        listener: (() -> Unit?)? = null
    ) {
        viewBind.walletBtWithdraw.text = btText
        viewBind.walletBtWithdraw.setChangeAlphaWhenPress(true)
        viewBind.walletBtWithdraw.setOnClickListener { listener?.invoke() }
    }

    /**
     * 获取控件位置
     */
    fun getWithdrawButtonLocation(): IntArray {
        // Index 0 receives x and index 1 receives y, in screen pixels. A new array is returned on
        // each call.
        val locations = IntArray(2)
        viewBind.walletBtWithdraw.getLocationOnScreen(locations)
        return locations
    }

    /**
     * 获取控件宽高
     */
    fun getWithdrawBtWidthAndHeight(): IntArray {
        // Both values are 0 until the button has been laid out.
        return intArrayOf(viewBind.walletBtWithdraw.width, viewBind.walletBtWithdraw.height)
    }

}
