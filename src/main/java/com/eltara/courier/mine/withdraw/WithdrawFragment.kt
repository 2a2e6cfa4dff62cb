/*
 * Shows the withdrawable balance and payout account for the current pay channel and submits a
 * withdrawal request. After the view is created, the fragment asks the wallet view model for
 * wallet data and the withdraw view model for account info. When wallet data arrives, the amount
 * chosen by `viewModel.source` is stored as the balance, which the balance observer then renders.
 * Two text watchers keep the typed amount no larger than that balance and within digit limits. A
 * withdraw result with status "200" navigates to the result screen; any other status toasts its
 * message.
 */
package com.eltara.courier.mine.withdraw

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.bumptech.glide.Glide
import com.eltara.constants.WebHelper
import com.eltara.courier.R
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.attachLoading
import com.eltara.courier.base.ext.toDouble
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.glide.GlideCircleTransform
import com.eltara.courier.databinding.FragmentWithdrawBinding
import com.eltara.courier.mine.view.getcash.WalletViewModel
import com.eltara.courier.mine.withdraw.viewmodel.AccountInfoData
import com.eltara.courier.mine.withdraw.viewmodel.WithdrawViewModel
import timber.log.Timber

/**
 * @description: 提现页面
 */
class WithdrawFragment : Fragment() {

    private lateinit var viewBind: FragmentWithdrawBinding
    private lateinit var viewModel: WithdrawViewModel
    private lateinit var walletViewModel: WalletViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so `payway` and `source` read here are shared with other
        // fragments of the same activity; the wallet view model below belongs to this fragment
        // only.
        viewModel = ViewModelProvider(requireActivity()).get(WithdrawViewModel::class.java)
        walletViewModel = ViewModelProvider(this).get(WalletViewModel::class.java)
        // Both view models' loading states drive the activity's loading indicator.
        activity?.attachLoading(walletViewModel.globalLoading)
        activity?.attachLoading(viewModel.globalLoading)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBind = FragmentWithdrawBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requests are issued before `registerObservers` runs at the end of `initListener`;
        // LiveData hands the latest value to a newly active observer, so an early result is still
        // shown.
        initData()
        initListener()
    }


    private fun initData() {
        walletViewModel.getWalletData(true)
        viewModel.fetchAccountInfo(viewModel.payway)
    }

    private fun initListener() {
        viewBind.btnChangeAccount.setOnClickListener {
            changeAccount()
        }

        viewBind.btnWithdrawAll.setOnClickListener {
            // The balance Double becomes text as-is, e.g. 12.5 gives "12.5", then passes through
            // both watchers.
            val balance = viewModel.getBalance().toString()
            viewBind.etWithdrawInput.setText(balance)
            viewBind.etWithdrawInput.setSelection(balance.length)
        }

        viewBind.btnWithdrawRightnow.setChangeAlphaWhenPress(true)
        viewBind.btnWithdrawRightnow.setOnClickListener {
            withdraw()
        }

        /**提现金额输入限制：小于等于最大值*/
        viewBind.etWithdrawInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Clamps over-limit input to the balance, e.g. balance 50.0 and typed "80" becomes
                // "50.0". The resulting `setText` re-enters this watcher, but 50.0 is not above
                // 50.0, so it stops there.
                if (viewModel.getBalance() < s.toString().toDouble(0.0)) {
                    viewBind.etWithdrawInput.setText(viewModel.getBalance().toString())
                    viewBind.etWithdrawInput.setSelection(
                        viewBind.etWithdrawInput.text.toString().length
                    )
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        //限制最终金额合法
        viewBind.etWithdrawInput.addTextChangedListener(
            MoneyInputTextWatcher(
                viewBind.etWithdrawInput, 10, 2
            )
        )

        registerObservers()
    }

    private fun withdraw() {
        val canWithdraw = viewBind.etWithdrawInput.text.toString()

        //不能为空
        if (canWithdraw.isEmpty()) {
            ("请输入提现金额").toast()
            return
        }

        //不能为0
        if (java.lang.Double.valueOf(0.0).equals(canWithdraw.toDouble())) {
            ("请输入有效提现金额").toast()
            return
        }
        // Because the zero check compares parsed values, "0", "0.0" and "0.00" are all rejected
        // above; the text is sent as typed, together with the current `payway`.
        viewModel.withdrawNow(viewModel.payway, canWithdraw)
    }

    private fun changeAccount() {
        val payway = viewModel.payway
        // Only "WEIXIN" and "ZHIFUBAO" open the matching web page for editing the settlement
        // account; any other `payway` only shows a toast.
        if (payway == "WEIXIN") {
            WebHelper.openWeb(
                requireContext(),
                "https://m.courier-app.example/h5activities/onlineChargeOpen/#/editSettle?openPlatform=WEIXIN"
            )
        } else if (payway == "ZHIFUBAO") {
            WebHelper.openWeb(
                requireContext(),
                "https://m.courier-app.example/h5activities/onlineChargeOpen/#/editSettle?openPlatform=ZHIFUBAO"
            )
        } else {
            ("getPayway failed").toast()
        }
    }

    private fun registerObservers() {
        viewModel.accountInfo.observe(viewLifecycleOwner, NoNullObserver { showAccountInfo(it) })
        viewModel.balance.observe(viewLifecycleOwner, NoNullObserver {
            // The text reads `getBalance()` instead of the emitted value, so it shows whatever the
            // view model currently returns.
            viewBind.tvBalance.text = "￥${viewModel.getBalance()}"
        })

        viewModel.onGotWithdrawResult.observe(viewLifecycleOwner, EventObserver {
            if ("200" == it?.status)
                Navigation.findNavController(requireView()).navigate(R.id.action_to_result)
            else it?.message.toast()
        })

        walletViewModel.walletData.observe(viewLifecycleOwner, NoNullObserver {
            // Each new wallet value refreshes the balance for the current `source`, which in turn
            // fires the balance observer above.
            setAccountInfo(viewModel.source)
        })
    }

    private fun setAccountInfo(source: Int?) {
        val walletData = walletViewModel.walletDataValue
        // Maps `source` to a wallet field: 0 uses `kdAvailableAmount`, 1 WeChat and 2 Alipay; null
        // or any other value logs and sets 0.0. With a 0.0 balance, the first watcher clamps any
        // positive input to "0.0".
        when (source) {
            0 -> viewModel.setBalance(walletData?.kdAvailableAmount)
            1 -> viewModel.setBalance(walletData?.weixinAvailableAmount)
            2 -> viewModel.setBalance(walletData?.alipayAvailableAmount)
            else -> {
                Timber.d("无法获取${source}平台的账户信息")
                viewModel.setBalance(0.0)
            }
        }
    }

    private fun showAccountInfo(info: AccountInfoData?) {
        info ?: return
        viewBind.tvAccount.text = info.account
        // A null or empty icon URL falls back to the view model's local logo resource; otherwise
        // the URL is loaded with a circular crop.
        if (info.accountIcon.isNullOrEmpty())
            viewBind.ivLogo.setImageResource(viewModel.getAccountLogo())
        else Glide.with(requireContext()).load(info.accountIcon)
            .transform(GlideCircleTransform())
            .into(viewBind.ivLogo)
    }


    /**
     * Trims money input to `totalDigits` characters and `decimalDigits` decimals and normalises
     * leading "." and "0". The constructor throws unless the EditText is non-null and both counts
     * are above zero; this screen uses 10 and 2.
     */
    class MoneyInputTextWatcher(editText: EditText?, totalDigits: Int, decimalDigits: Int) : TextWatcher {
        private var editText: EditText?
        private val totalDigits: Int
        private val decimalDigits: Int

        init {
            if (editText == null)
                throw RuntimeException("editText can not be null")
            this.editText = editText
            if (totalDigits <= 0)
                throw RuntimeException("totalDigits must > 0")
            if (decimalDigits <= 0)
                throw RuntimeException("decimalDigits must > 0")
            this.totalDigits = totalDigits
            this.decimalDigits = decimalDigits
        }

        override fun beforeTextChanged(
            charSequence: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable) {
            try {
                // Detaching first keeps the `editable.replace` calls below from re-entering this
                // watcher; it is attached again at the end.
                editText!!.removeTextChangedListener(this)
                var temp = editable.toString()
                // Caps the whole text, decimal point included, at `totalDigits` characters.
                // Assigning this array replaces any filters set on the field before.
                editText!!.filters = arrayOf<InputFilter>(
                    InputFilter.LengthFilter(totalDigits)
                )
                if (temp.contains(Period)) {
                    // Counts the characters after the point, e.g. "12.345" with 2 decimals gives
                    // 6-1-2=3, which is above 2, so the text is cut to substring(0, 5), "12.34".
                    if (temp.length - 1 - temp.indexOf(".") > decimalDigits) {
                        temp = temp.substring(0, temp.indexOf(".") + decimalDigits + 1)
                        editable.replace(0, editable.length, temp.trim { it <= ' ' })
                    }
                }
                // A lone "." becomes "0.".
                if (temp.trim { it <= ' ' } == Period) {
                    temp = Zero + temp
                    editable.replace(0, editable.length, temp.trim { it <= ' ' })
                }
                // A leading zero followed by anything but a point collapses the text to "0", e.g.
                // "05" becomes "0", while "0.5" is kept.
                if (temp.startsWith(Zero)) {
                    if (temp.trim { it <= ' ' }.length > 1) {
                        val result = temp.substring(1, 2)
                        if (result != Period) {
                            editable.replace(0, editable.length, Zero)
                        }
                    }
                }
                editText!!.addTextChangedListener(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        companion object {
            /**
             * Compared as strings through `contains`, `startsWith` and `substring`, not as
             * characters.
             */
            private const val Period = "."
            private const val Zero = "0"
        }
    }

}
