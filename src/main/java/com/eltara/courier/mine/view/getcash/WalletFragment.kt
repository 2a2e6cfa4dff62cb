/*
 * Shows the courier's wallet screen: balances, three payout channel cards, a notice banner and a
 * three-step guide shown on first visit. Data comes from the activity-obtained WalletViewModel
 * through LiveData observers registered in onViewCreated, and the adapter methods fill the views
 * and route card clicks back into its withdraw requests. The guide steps are chained, each step's
 * button opening the next dialog. needShowOpenTip holds an open-account tip that arrives before
 * the guide flag is stored, and the final guide step shows it.
 */
package com.eltara.courier.mine.view.getcash

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.eltara.constants.WebHelper
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.ext.showTip2
import com.eltara.courier.databinding.FragmentWalletOverviewBinding
import com.eltara.courier.mine.view.getcash.bean.WalletOpenStatusData
import com.eltara.courier.mine.view.getcash.bean.WalletTipData
import com.eltara.courier.mine.widget.ShadowGuideDialog
import com.eltara.util.ScreenUtils
import com.eltara.util.SpannableUtil
import com.qmuiteam.qmui.util.QMUIViewHelper
import java.text.DecimalFormat

class WalletFragment : Fragment() {

    /**
     * Set whenever a tip event arrives and cleared by showOpenTip, so the last guide step can tell
     * whether a tip is still pending.
     */
    private var needShowOpenTip = false
    /**
     * True from the moment the first guide dialog is shown until the finish button of the third
     * step is pressed.
     */
    private var showingGuide = false
    private lateinit var viewModel: WalletViewModel
    private lateinit var viewBind: FragmentWalletOverviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate, before any view exists, so the observers and click handlers set up
        // later can rely on it.
        viewModel = requireActivity().getViewModel(WalletViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        viewBind = FragmentWalletOverviewBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Observers are registered before the first request so its results reach the views.
        registerObservers()
        viewModel.getWalletNoticeData(false, true)
    }

    override fun onResume() {
        super.onResume()
        // Wallet data is fetched again on every resume, so balances refresh when the user comes
        // back from other screens.
        viewModel.getWalletData(true)
    }

    private fun initView() {
        viewBind.topBar.setTitle("我的钱包")
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            requireActivity().onBackPressed()
        }
        // The button is added at runtime, so it gets a generated view id, and it opens the income
        // and expense detail screen.
        viewBind.topBar.addRightTextButton("收支明细", QMUIViewHelper.generateViewId())
            .setOnClickListener {
                startActivity(Intent(requireContext(), GetAndUseDetail::class.java))
            }
        // The retry button in the error state repeats the same wallet request that onResume makes.
        viewBind.walletStatusView.setOnRetryClickListener {
            viewModel.getWalletData(true)
        }
    }

    private fun registerObservers() {
        // FAILED shows the error state and RUNNING shows the loading state; any other status,
        // including success, shows the content.
        viewModel.getWalletStatus.observe(viewLifecycleOwner, NoNullObserver {
            when (it) {
                Status.FAILED -> viewBind.walletStatusView.showError()
                Status.RUNNING -> viewBind.walletStatusView.showLoading()
                else -> viewBind.walletStatusView.showContent()
            }
        })
        viewModel.walletData.observe(viewLifecycleOwner, NoNullObserver {
            adapterWalletData(it)
        })
        viewModel.walletNoticeData.observe(viewLifecycleOwner, NoNullObserver {
            adapterWalletNoticeData(it)
        })
        viewModel.eventShowWalletTip.observe(viewLifecycleOwner, EventObserver {
            needShowOpenTip = true
            // The tip shows at once if the guide flag is already stored. Otherwise it only stays
            // flagged and is shown when the third guide step finishes.
            if (UserPref.getBoolean(SP_HAS_SHOW_WALLET_GUIDE_KEY, false) || showingGuide) {
                showOpenTip(it)
            }
        })
    }

    /**
     * Null data leaves the banner untouched. Banner visibility follows whether topNotice is empty,
     * and clicks do nothing when topNoticeUrl is empty.
     */
    private fun adapterWalletNoticeData(data: WalletTipData?) {
        data?.let {
            viewBind.walletFlTip.setGone(!TextUtils.isEmpty(data.topNotice))
            viewBind.walletTvTip.text = data.topNotice ?: ""
            viewBind.walletFlTip.setOnClickListener {
                if (TextUtils.isEmpty(data.topNoticeUrl)) return@setOnClickListener
                WebHelper.openWeb(requireContext(), data.topNoticeUrl)
            }
        }
    }

    /**
     * Amounts use the pattern "0.00", so 12.5 becomes "12.50", and the currency sign is drawn at
     * 62.5% size. Null channel amounts show as 0.00, and a null channel status is sent to the
     * withdraw request as "UNCOMMIT". The extra_type values are 1, 2 and 0 for the three cards,
     * and all three navigate through walletWxType's NavController.
     */
    private fun adapterWalletData(data: WalletOpenStatusData?) {
        data?.run {
            viewBind.walletTvWithdrawBalance.text = SpannableStringBuilder()
                .append(SpannableUtil.relativeSize(0.625f, "￥"))
                .append(DecimalFormat("0.00").format(this.withdrawable))
            viewBind.walletTvSettlementBalance.text = SpannableStringBuilder()
                .append(SpannableUtil.relativeSize(0.625f, "￥"))
                .append(DecimalFormat("0.00").format(this.waitcashout))
            viewBind.walletWxType.setWalletData(
                this.checkWXHasOpened(), true,
                this.weixinAvailableAmount ?: 0.00,
                this.weixinUnsettledAmount ?: 0.00
            )
            viewBind.walletWxType.setWalletClickedListener {
                val bundle = Bundle()
                bundle.putInt("extra_type", 1)
                viewBind.walletWxType.findNavController()
                    .navigate(R.id.action_to_wallet_detail, bundle)
            }
            viewBind.walletWxType.setWalletOpenData(
                "暂未开通微信收款",
                this.getWXStatusText()
            ) {
                viewModel.requestWithdrawWXBalance(
                    this.weixinStatus ?: "UNCOMMIT"
                )
            }
            viewBind.walletWxType.setWithdrawClickedListener(
                this.getWXStatusText()
            ) {
                viewModel.requestWithdrawWXBalance(
                    this.weixinStatus ?: "UNCOMMIT"
                )
            }
            // The Alipay card is passed false where the WeChat card gets true, and its unsettled
            // amount is always 0.00.
            viewBind.walletZfbType.setWalletData(
                this.checkZFBHasOpened(), false,
                this.alipayAvailableAmount ?: 0.00,
                0.00
            )
            viewBind.walletZfbType.setWalletClickedListener {
                val bundle = Bundle()
                bundle.putInt("extra_type", 2)
                viewBind.walletWxType.findNavController()
                    .navigate(R.id.action_to_wallet_detail, bundle)
            }
            viewBind.walletZfbType.setWalletOpenData(
                "暂未开通支付宝收款",
                this.getZFBStatusText()
            ) {
                viewModel.requestWithdrawZFBBalance(
                    this.alipayStatus ?: "UNCOMMIT"
                )
            }
            viewBind.walletZfbType.setWithdrawClickedListener(
                this.getZFBStatusText()
            ) {
                viewModel.requestWithdrawZFBBalance(
                    this.alipayStatus ?: "UNCOMMIT"
                )
            }
            // This card is always marked as opened and has no open-status handler, only a withdraw
            // handler.
            viewBind.wallet100Type.setWalletData(
                true,
                true,
                this.kdAvailableAmount ?: 0.00,
                this.kdUnsettledAmount ?: 0.00
            )
            viewBind.wallet100Type.setWalletClickedListener {
                val bundle = Bundle()
                bundle.putInt("extra_type", 0)
                viewBind.walletWxType.findNavController()
                    .navigate(R.id.action_to_wallet_detail, bundle)
            }
            viewBind.wallet100Type.setWithdrawClickedListener {
                viewModel.requestWithdraw100Balance()
            }
            // The flag is written before the guide starts, so later data refreshes, such as the
            // one in onResume, never start the guide again.
            if (!UserPref.getBoolean(SP_HAS_SHOW_WALLET_GUIDE_KEY, false)) {
                UserPref.putBoolean(SP_HAS_SHOW_WALLET_GUIDE_KEY, true)
                dealFirstGuideShow()
            }
        }
    }

    // 首次进入时依次展示三步引导，等布局完成后再取控件位置
    private fun dealFirstGuideShow() {
        viewBind.walletTvBalanceType.viewTreeObserver.let {
            it?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself on the first layout pass, so only one dialog is
                    // created even though layout callbacks repeat.
                    viewBind.walletTvBalanceType.viewTreeObserver?.removeOnGlobalLayoutListener(
                        this
                    )
                    val location = IntArray(2)
                    viewBind.walletTvBalanceType.getLocationOnScreen(location)
                    ShadowGuideDialog()
                        .setGuideElementParams(
                            intArrayOf(20),
                            location[1] - 70f.dip2px() - getStatusBarHeight(),
                            0,
                            location[0] - 18f.dip2px(),
                            0, 0, 0, 0, 0,
                            R.drawable.wallet_guide_element1
                        )
                        .setGuideOperationParams(R.drawable.icon_next_step, 93f.dip2px()) {
                            // The next step is opened before this dialog is dismissed.
                            dealSecondGuideShow()
                            it.dismiss()
                        }.show(childFragmentManager, null)
                    showingGuide = true
                }
            })
        }
    }

    /**
     * Highlights the withdraw button on the third card. The right margin is screen width minus
     * (button x + width) minus 16dp: with a 1080 screen, x 800 and width 200, that is 80px minus
     * 16dp. The bottom margin works the same way with the real screen height and 38dp.
     */
    fun dealSecondGuideShow() {
        val location = viewBind.wallet100Type.getWithdrawButtonLocation()
        val withdrawButtonWidthAndHeight = viewBind.wallet100Type.getWithdrawBtWidthAndHeight()
        ShadowGuideDialog()
            .setGuideElementParams(
                intArrayOf(12, 21),
                0,
                0,
                0,
                ScreenUtils.getScreenWidth(requireContext()) - (location[0] + withdrawButtonWidthAndHeight[0]) - 16f.dip2px(),
                0,
                ScreenUtils.getRealScreenHeight(requireContext()) - (location[1] + withdrawButtonWidthAndHeight[1]) - 38f.dip2px(),
                0,
                0,
                R.drawable.wallet_guide_element2
            )
            .setGuideOperationParams(
                R.drawable.icon_next_step,
                ScreenUtils.getRealScreenHeight(requireContext()) - location[1] + 60f.dip2px()
            ) {
                dealThirdGuideShow()
                it.dismiss()
            }
            .show(childFragmentManager, null)
    }

    /**
     * Points at the Alipay card, with the bottom margin measured from the card's top plus 50dp and
     * a further 8dp gap. The finish button ends the guide.
     */
    private fun dealThirdGuideShow() {
        val location = IntArray(2)
        viewBind.walletZfbType.getLocationOnScreen(location)
        ShadowGuideDialog()
            .setGuideElementParams(
                intArrayOf(12, 21),
                0,
                0,
                0,
                8f.dip2px(),
                0,
                ScreenUtils.getRealScreenHeight(requireContext()) - (location[1] + 50f.dip2px()) - 8f.dip2px(),
                0, 0,
                R.drawable.wallet_guide_element3
            )
            .setGuideOperationParams(
                R.drawable.icon_finish_step,
                93f.dip2px()
            ) {
                showingGuide = false
                if (needShowOpenTip) {
                    // Reads the notice data from the view model, because the tip event's own
                    // payload is not kept once the event is handled.
                    showOpenTip(viewModel.walletNoticeDataValue)
                }
                it.dismiss()
            }
            .show(childFragmentManager, null)
    }

    private fun showOpenTip(data: WalletTipData?) {
        // The flag is cleared even when data is null, so a null notice drops the pending tip.
        needShowOpenTip = false
        data?.let {
            // The open-now button starts the collection agreement screen and then dismisses the
            // dialog.
            requireContext().showTip2(it.dialogTitle, it.dialogContent, "立即开通") { fragment ->
                startActivity(CollectionAgreementActivity.newIntent(requireContext()))
                fragment?.dismiss()
            }
        }
    }

    private fun getStatusBarHeight(): Int {
        var statusBarHeight = 0
        try {
            // Looks up the platform's status_bar_height dimen. A detached activity gives 0, and a
            // failed lookup throws, is caught and also leaves 0.
            val resourceId = activity?.resources?.getIdentifier(
                "status_bar_height",
                "dimen", "android"
            ) ?: 0
            statusBarHeight = activity?.resources?.getDimensionPixelSize(resourceId) ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return statusBarHeight
    }


    companion object {
        /**
         * Stored through UserPref. Once it is true, the guide never starts again and wallet tips
         * show as soon as their event arrives.
         */
        private const val SP_HAS_SHOW_WALLET_GUIDE_KEY = "SP_HAS_SHOW_WALLET_GUIDE_KEY"
    }


}
