/*
 * Shows a single wallet card whose kind is an int that newInstance stores in the fragment
 * arguments. The view model comes from the hosting activity in onCreate, so it must already exist
 * when initView registers the observer. Each time walletData emits, the fragment asks the view
 * model for this card's data and binds it. The operation button then routes to a withdraw request
 * chosen by walletType.
 */
package com.eltara.courier.mine.view.getcash

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.ext.setVisible
import com.eltara.courier.base.ui.CacheViewFragment
import com.eltara.courier.databinding.FragmentWalletCardBinding
import com.eltara.courier.mine.view.getcash.bean.WalletData
import com.eltara.courier.mine.view.getcash.bean.WalletOpenStatusData
import com.eltara.util.SpannableUtil
import java.text.DecimalFormat

class WalletCardFragment : CacheViewFragment() {

    private lateinit var viewBind: FragmentWalletCardBinding
    private lateinit var viewModel: WalletViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is taken from the activity rather than this fragment, so every use of it
        // on the activity side reaches the same instance.
        viewModel = requireActivity().getViewModel(WalletViewModel::class.java)
    }

    override fun getLayoutResId(): Int = 0

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated without attaching it to the container, and its root is returned
        // as the fragment's view.
        viewBind = FragmentWalletCardBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        registerObservers()
    }

    private fun registerObservers() {
        // The emitted value is ignored; card data is fetched again using the type from arguments,
        // which defaults to 0 when the key is absent and is null when there are no arguments.
        viewModel.walletData.observe(
            viewLifecycleOwner,
            NoNullObserver { _: WalletOpenStatusData ->
                adapterWalletData(viewModel.getWalletCardData(arguments?.getInt(EXTRA_TYPE, 0)))
            }
        )
    }

    fun adapterWalletData(walletData: WalletData?) {
        // Null data returns early, so views keep whatever an earlier bind set.
        if (walletData == null) {
            return
        }
        viewBind.walletCardRlContent.setBackgroundResource(walletData.walletCardBg)
        viewBind.walletCardIvType.setImageResource(walletData.walletImgRes)
        viewBind.walletCardTvNoOpenTip.setText(walletData.getNoOpenTip())
        viewBind.walletCardTvNoOpenTip.setGone(!walletData.isOpen)
        viewBind.walletCardLlBalance.setGone(walletData.isOpen)
        viewBind.walletLlSettlementBalance.setVisible(walletData.isShowSettlement)
        // The amount is formatted to two decimals, with the currency sign at 0.625 of the text
        // size. For example, 3 becomes "3.00" and 12.5 becomes "12.50".
        viewBind.walletTvWithdrawBalance.text = SpannableStringBuilder()
            .append(SpannableUtil.relativeSize(0.625f, "￥"))
            .append(DecimalFormat("0.00").format(walletData.withdrawMoney))
        viewBind.walletTvSettlementBalance.text = SpannableStringBuilder()
            .append(SpannableUtil.relativeSize(0.625f, "￥"))
            .append(DecimalFormat("0.00").format(walletData.settlementMoney))
        // The label and gravity both follow isOpen, so an open card gets centred text.
        viewBind.walletCardTvOperation.text = if (walletData.isOpen) "提现" else "立即开通 →"
        viewBind.walletCardTvOperation.gravity = if (walletData.isOpen) {
            Gravity.CENTER
        } else {
            Gravity.CENTER_VERTICAL
        }
        // Every bind replaces the listener, so a click uses the most recently bound data.
        viewBind.walletCardTvOperation.setOnClickListener { dealWalletOperation(walletData) }
    }

    /**
     * 钱包立即提现操作
     */
    private fun dealWalletOperation(walletData: WalletData) {
        // Types 1 and 2 pass openStatus. Any other value, including 0, calls the request that
        // takes no arguments.
        when (walletData.walletType) {
            1 -> viewModel.requestWithdrawWXBalance(walletData.openStatus)
            2 -> viewModel.requestWithdrawZFBBalance(walletData.openStatus)
            else -> viewModel.requestWithdraw100Balance()
        }
    }

    companion object {

        private const val EXTRA_TYPE = "extra_type"

        /**
         * 0: 快递100钱包，1: 微信零钱，2支付宝钱包
         */
        fun newInstance(
            walletType: Int
        ): WalletCardFragment = WalletCardFragment().apply {
            // The type is kept in arguments so registerObservers can read it back later.
            arguments = Bundle().apply {
                putInt(EXTRA_TYPE, walletType)
            }
        }
    }
}
